/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * with plain names where the library's own are not known. Turns a response body into the response
 * class.
 */
package com.wangjiegulu.dal.request.core.converter;

import com.wangjiegulu.dal.request.core.request.Request;

import java.lang.reflect.Type;

public interface ResponseConverter {
    <T> T convert(Request request, byte[] data, Type responseType) throws RuntimeException;
}
