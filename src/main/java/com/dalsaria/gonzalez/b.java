package com.dalsaria.gonzalez;

/**
 * AutoLayoutHelper under its short name: d() screen width, e() screen height, e(x) scaleX,
 * f(y) scaleY.
 */
public class b extends AutoLayoutHelper {

    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    public int d() {
        return metrics().widthPixels;
    }

    public int e() {
        return metrics().heightPixels;
    }

    public int e(int x) {
        return scaleX(x);
    }

    public int f(int y) {
        return scaleY(y);
    }
}
