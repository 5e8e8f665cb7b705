/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * under the (partly obfuscated) names its callers use. Interceptor of the converted response object.
 */
package com.wangjiegulu.dal.request.a.c;

import com.wangjiegulu.dal.request.a.d.b;

public interface c {
    void a(b request, Object requestResult) throws Throwable;
}
