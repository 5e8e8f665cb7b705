/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * under the (partly obfuscated) names its callers use. Retry interceptor: whether a failed request is sent again (retryCount counts from 1).
 */
package com.wangjiegulu.dal.request.a.c;

import com.wangjiegulu.dal.request.a.d.b;

public interface d {
    boolean a(b request, Integer retryCount, Throwable throwable) throws Exception;
}
