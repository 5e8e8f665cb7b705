/*
 * Clips a view to a rounded outline through RoundedRectHelperApi21, using either the
 * item_corner_radius dimension or a given pixel radius. On KITKAT_WATCH and below, both methods do
 * nothing and the view keeps square corners.
 */
package com.dalsaria.cinema.util;

import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.leanback.RoundedRectHelperApi21;

/**
 * 圆角
 */
public final class RoundedCornerUtils {

    public static void setRoundedCorners(@NonNull View view) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            RoundedRectHelperApi21.setClipToRoundedOutline(view, true,
                    view.getResources().getDimensionPixelSize(R.dimen.item_corner_radius));
        }
    }

    public static void setRoundedCornersWithRadius(@NonNull View view, int radius) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            RoundedRectHelperApi21.setClipToRoundedOutline(view, true, radius);
        }
    }

}
