package com.dalsaria.xlog;

/**
 * Short-named static facade: a info (or error for a throwable), b debug, c warn, f error. Goes
 * through Logger's switch.
 */
public class b {

    public static void a(String tag, String msg) {
        Logger.i(tag, msg);
    }

    public static void a(String tag, Throwable tr) {
        Logger.e(tag, tr);
    }

    public static void b(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void c(String tag, String msg) {
        Logger.w(tag, msg);
    }

    public static void f(String tag, String msg) {
        Logger.e(tag, msg);
    }
}
