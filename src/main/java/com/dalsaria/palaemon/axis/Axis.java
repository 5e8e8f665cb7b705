package com.dalsaria.palaemon.axis;

import com.dalsaria.gonzalez.AutoLayoutHelper;

/**
 * Design units (1920x1080) to screen pixels along each axis.
 */
public class Axis {

    public static int scaleX(int x) {
        return AutoLayoutHelper.getInstance().scaleX(x);
    }

    public static int scaleY(int y) {
        return AutoLayoutHelper.getInstance().scaleY(y);
    }
}
