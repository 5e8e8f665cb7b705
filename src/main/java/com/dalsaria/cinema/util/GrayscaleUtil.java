package com.dalsaria.cinema.util;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

/**
 * Draws a view and its children in shades of grey.
 */
public final class GrayscaleUtil {
    private static final GrayscaleUtil INSTANCE = new GrayscaleUtil();

    private final Paint paint = new Paint();

    private GrayscaleUtil() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static GrayscaleUtil getInstance() {
        return INSTANCE;
    }

    public void setGrayscale(View view) {
        if (view != null) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
