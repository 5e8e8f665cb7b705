package com.dalsaria.cinema.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalsaria.cinema.application.DBCinemaApplication;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * Bitmap helpers of the watch-list pages.
 */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /**
     * A blurred copy of the bitmap: scaled down by sampling, then blurred with the radius. The
     * source bitmap is not kept, so the caller may recycle it.
     */
    public static Drawable blurDrawable(Bitmap source, int radius, int sampling) {
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        if (scaled == source) {
            scaled = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        return new BitmapDrawable(DBCinemaApplication.instance.getResources(), FastBlur.blur(scaled, radius, true));
    }
}
