package com.dalsaria.gonzalez;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Scales sizes of the 1920x1080 design to the screen: x values by screen width / 1920, y values
 * by screen height / 1080, sizes and text by the smaller of the two. A non-zero value never
 * scales to 0 (it keeps at least 1 pixel, with its sign).
 */
public class AutoLayoutHelper {

    public static final int DESIGN_WIDTH = 1920;
    public static final int DESIGN_HEIGHT = 1080;

    private static final AutoLayoutHelper INSTANCE = new AutoLayoutHelper();

    public static AutoLayoutHelper getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    private float factorX() {
        return metrics().widthPixels / (float) DESIGN_WIDTH;
    }

    private float factorY() {
        return metrics().heightPixels / (float) DESIGN_HEIGHT;
    }

    private static int round(int value, float factor) {
        int scaled = Math.round(value * factor);
        if (scaled == 0 && value != 0) {
            scaled = value < 0 ? -1 : 1;
        }
        return scaled;
    }

    public int scaleX(int x) {
        return round(x, factorX());
    }

    public int scaleY(int y) {
        return round(y, factorY());
    }

    public int scaleWidth(int width) {
        return scaleX(width);
    }

    public int scaleHeight(int height) {
        return scaleY(height);
    }

    public int toPxWidth(int width) {
        return scaleX(width);
    }

    public int toPxHeight(int height) {
        return scaleY(height);
    }

    public int scale(int size) {
        return round(size, Math.min(factorX(), factorY()));
    }

    public int scaleSize(int size) {
        return scale(size);
    }

    public int scaleTextSize(int size) {
        return scale(size);
    }
}
