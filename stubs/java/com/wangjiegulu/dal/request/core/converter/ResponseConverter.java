/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * under the (partly obfuscated) names its callers use. Turns a response body into the response class.
 */
package com.wangjiegulu.dal.request.core.converter;

import com.wangjiegulu.dal.request.core.request.Request;

import java.lang.reflect.Type;

public interface ResponseConverter {
    <T> T convert(Request request, byte[] data, Type responseType) throws RuntimeException;
}
