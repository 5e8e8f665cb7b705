/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * under the (partly obfuscated) names its callers use. Error helpers: a(t) tells a network failure (worth retrying) from other errors.
 */
package com.wangjiegulu.dal.request.c;

import java.io.IOException;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof IOException) return true;
        }
        return false;
    }
}
