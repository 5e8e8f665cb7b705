package com.dalsaria.xlog;

/**
 * A log sink, one method per level and form, as CinemaLogger implements it: a/b info, b/c debug,
 * c/d error, d/e warn, a(tag, tr) warn, e/f verbose, f/b(tag, tr) wtf, g plain log.
 */
public interface c {
    void a(String tag, String message, Throwable tr);

    void a(String tag, Throwable tr);

    void b(String tag, String message);

    void b(String tag, String message, Throwable tr);

    void b(String tag, Throwable tr);

    void c(String tag, String message);

    void c(String tag, String message, Throwable tr);

    void d(String tag, String message);

    void d(String tag, String message, Throwable tr);

    void e(String tag, String message);

    void e(String tag, String message, Throwable tr);

    void f(String tag, String message);

    void f(String tag, String message, Throwable tr);

    void g(String tag, String message);
}
