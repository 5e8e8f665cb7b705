package com.dalsaria.xlog;

/**
 * A log sink, one method per level and form, as CinemaLogger implements it: i info, d debug,
 * e error, w warn, v verbose, wtf for what should never happen, logPlain the sink's plain log.
 */
public interface LogSink {
    void i(String tag, String message, Throwable tr);

    void w(String tag, Throwable tr);

    void i(String tag, String message);

    void d(String tag, String message, Throwable tr);

    void wtf(String tag, Throwable tr);

    void d(String tag, String message);

    void e(String tag, String message, Throwable tr);

    void e(String tag, String message);

    void w(String tag, String message, Throwable tr);

    void w(String tag, String message);

    void v(String tag, String message, Throwable tr);

    void v(String tag, String message);

    void wtf(String tag, String message, Throwable tr);

    void logPlain(String tag, String message);
}
