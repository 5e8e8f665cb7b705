/*
 * Scales sizes drawn on a 1920×1080 design to the real display. initScreenMetrics caches width,
 * height and scaledDensity from the application's display metrics and must run first. Until then
 * those fields are 0, so every non-zero size scales to 1 or -1. The layout helpers write the
 * scaled width, height and margins into the view's existing margin layout params.
 */
package com.dalsaria.cinema.util;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.cinema.application.DBCinemaApplication;

/**
 * 屏幕适配
 */
public class ScreenAdapter {
    private ScreenAdapter() {

    }

    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;

    private static final int DESIGN_WIDTH = 1920;
    private static final int DESIGN_HEIGHT = 1080;

    private static int screenWidth;
    private static int screenHeight;
    private static float scaledDensity;

    public static void initScreenMetrics() {
        if (DBCinemaApplication.instance != null) {
            DisplayMetrics displayMetrics = DBCinemaApplication.instance.getResources().getDisplayMetrics();
            ScreenAdapter.scaledDensity = displayMetrics.scaledDensity;
            ScreenAdapter.screenWidth = displayMetrics.widthPixels;
            // A reported height of 672 is treated as 720 and 1008 as 1080; any other height is
            // kept as is.
            ScreenAdapter.screenHeight = displayMetrics.heightPixels == 672 ? 720 : displayMetrics.heightPixels == 1008 ? 1080 :
                    displayMetrics.heightPixels;
        }
    }

    /**
     * 按设计尺寸等比换算字号
     */
    public static void adaptTextSize(View view, float textSize) {
        if (view instanceof TextView) {
            // Scales by the shorter side of both screen and design, then divides by scaledDensity
            // because setTextSize(float) takes sp. For example, on a 1280×720 screen at
            // scaledDensity 1.0, 36 becomes 36/1080*720 = 24 sp.
            float adaptTextSize = textSize / Math.min(DESIGN_WIDTH, DESIGN_HEIGHT) * Math.min(screenWidth,
                    screenHeight) / scaledDensity;
            ((TextView) view).setTextSize(adaptTextSize);
        }
    }

    public static void adaptLayout(View view, int width, int height, int marginLeft, int marginTop,
                                   int marginRight, int marginBottom) {
        // WRAP_CONTENT and MATCH_PARENT pass through unchanged; any other value is scaled on its
        // own axis.
        int adaptWidth = WRAP_CONTENT == width || MATCH_PARENT == width ? width : scaleWidth(width);
        int adaptHeight = WRAP_CONTENT == height || MATCH_PARENT == height ? height : scaleHeight(height);
        int adaptMarginLeft = scaleWidth(marginLeft);
        int adaptMarginTop = scaleHeight(marginTop);
        int adaptMarginRight = scaleWidth(marginRight);
        int adaptMarginBottom = scaleHeight(marginBottom);

        // The params must be MarginLayoutParams for this cast. With null params nothing changes,
        // and since no layout request is made here, the new sizes apply on the next layout pass.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = adaptWidth;
            layoutParams.height = adaptHeight;
            layoutParams.setMargins(adaptMarginLeft, adaptMarginTop, adaptMarginRight, adaptMarginBottom);
        }
    }

    public static void adaptMargins(View view, int width, int height,
                                    int marginLeft, int marginTop) {
        adaptLayout(view, width, height, marginLeft, marginTop, 0, 0);
    }

    public static void adaptSize(View view, int width, int height) {
        adaptMargins(view, width, height, 0, 0);
    }

    public static int scaleWidth(int width) {
        // For example, 300 on a 1280-wide screen becomes 300*1280/1920 = 200. A non-zero value
        // that rounds to 0, such as 1 on an 800-wide screen (0.42), is forced to 1 or -1 so it
        // never vanishes.
        int value = Math.round((screenWidth * width) / (float) DESIGN_WIDTH);
        if (value == 0 && width != 0) {
            value = width < 0 ? -1 : 1;
        }
        return value;
    }

    public static int scaleHeight(int height) {
        int value = Math.round((screenHeight * height) / (float) DESIGN_HEIGHT);
        if (value == 0 && height != 0) {
            value = height < 0 ? -1 : 1;
        }
        return value;
    }
}
