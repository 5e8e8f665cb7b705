/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * with plain names where the library's own are not known. Error helpers: isNetworkError(t) tells a
 * network failure (worth retrying) from other errors.
 */
package com.wangjiegulu.dal.request.util;

import java.io.IOException;

public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static boolean isNetworkError(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) return true;
        }
        return false;
    }
}
