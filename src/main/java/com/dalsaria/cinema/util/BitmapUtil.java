package com.dalsaria.cinema.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dalsaria.cinema.application.DBCinemaApplication;

/**
 * Blurred copies of pictures for backgrounds: the picture is shrunk by a factor, then each pixel
 * takes the mean of the square of the given radius around it. The source is left untouched.
 */
public final class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap scaledBlur(Bitmap source, int radius, int scaleDown) {
        int width = Math.max(1, source.getWidth() / Math.max(1, scaleDown));
        int height = Math.max(1, source.getHeight() / Math.max(1, scaleDown));
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int r = Math.max(1, Math.min(radius, Math.max(width, height)));
        pixels = boxBlur(pixels, width, height, r, true);
        pixels = boxBlur(pixels, width, height, r, false);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        if (small != source) {
            small.recycle();
        }
        return blurred;
    }

    public static Drawable blurDrawable(Bitmap source, int radius, int scaleDown) {
        return new BitmapDrawable(DBCinemaApplication.instance.getResources(), scaledBlur(source, radius, scaleDown));
    }

    /** One pass of a box blur along rows (horizontal) or columns, channel by channel. */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, green = 0, blue = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * width + k : k * width + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                out[horizontal ? line * width + i : i * width + line] = (int) (a / count) << 24
                        | (int) (red / count) << 16 | (int) (green / count) << 8 | (int) (blue / count);
            }
        }
        return out;
    }
}
