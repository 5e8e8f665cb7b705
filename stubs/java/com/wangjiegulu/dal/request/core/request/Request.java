/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * with plain names where the library's own are not known. The request as the converter sees it.
 */
package com.wangjiegulu.dal.request.core.request;

public abstract class Request {
    public abstract String getDescription();
}
