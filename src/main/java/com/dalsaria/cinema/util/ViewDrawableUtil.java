package com.dalsaria.cinema.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A picture of a view as it is drawn now.
 */
public final class ViewDrawableUtil {

    private ViewDrawableUtil() {
    }

    /**
     * The view drawn into a bitmap of its size; an empty drawable for a view not laid out yet.
     */
    public static Drawable createDrawable(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return new ColorDrawable(0);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDrawable(view.getResources(), bitmap);
    }
}
