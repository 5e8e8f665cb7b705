/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * under the (partly obfuscated) names its callers use. Set-up shared by all requests: the OkHttp client, the converter, the interceptors and the
 * common parameters and headers (the application sets them).
 */
package com.wangjiegulu.dal.request;

import com.wangjiegulu.dal.request.a.c.a_2;
import com.wangjiegulu.dal.request.a.c.c;
import com.wangjiegulu.dal.request.a.c.d;
import com.wangjiegulu.dal.request.core.converter.ResponseConverter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

public final class RequestConfig {

    /** Values added to requests: common parameters or headers. */
    public interface Values {
        Map<String, String> get();
    }

    private static OkHttpClient client = new OkHttpClient();
    private static ResponseConverter converter;
    private static Values commonParams;
    private static Values headers;
    private static final List<a_2> dataInterceptors = new CopyOnWriteArrayList<>();
    private static final List<c> resultInterceptors = new CopyOnWriteArrayList<>();
    private static final List<d> retryInterceptors = new CopyOnWriteArrayList<>();

    private RequestConfig() {
    }

    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static void setConverter(ResponseConverter responseConverter) {
        converter = responseConverter;
    }

    public static ResponseConverter getConverter() {
        return converter;
    }

    public static void setCommonParams(Values values) {
        commonParams = values;
    }

    public static Values getCommonParams() {
        return commonParams;
    }

    public static void setHeaders(Values values) {
        headers = values;
    }

    public static Values getHeaders() {
        return headers;
    }

    /** Replaces the interceptors: response body, converted result, retry. */
    public static void setInterceptors(List<a_2> data, List<c> result, List<d> retry) {
        dataInterceptors.clear();
        dataInterceptors.addAll(data);
        resultInterceptors.clear();
        resultInterceptors.addAll(result);
        retryInterceptors.clear();
        retryInterceptors.addAll(retry);
    }

    public static List<a_2> dataInterceptors() {
        return dataInterceptors;
    }

    public static List<c> resultInterceptors() {
        return resultInterceptors;
    }

    public static List<d> retryInterceptors() {
        return retryInterceptors;
    }
}
