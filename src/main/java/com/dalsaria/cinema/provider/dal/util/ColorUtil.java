/*
 * Parses color strings into ARGB ints with a fallback value, and applies a saturation color filter
 * to image views.
 */
package com.dalsaria.cinema.provider.dal.util;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.widget.ImageView;

public class ColorUtil {
    public static final String TAG = "c";

    public static int parseColor(final String color) {
        // Falls back to opaque white.
        return parseColorOrDefault(color, 0xffffffff);
    }

    public static int parseColorOrDefault(final String color, final int defaultColor) {
        if (TextUtils.isEmpty(color)) return defaultColor;
        // A missing leading # is added, so "ff0000" and "#ff0000" parse the same. Strings that
        // Color.parseColor rejects return the default.
        String mark = color.startsWith("#") ? color : String.format("#%s", color);
        try {
            return Color.parseColor(mark);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static void setSaturation(ImageView imageView, float saturation) {
        // Saturation 0 renders grayscale and 1 leaves colors unchanged. The new filter replaces
        // any filter already on the view.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
        imageView.setColorFilter(cmcf);
    }

}
