/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * with plain names where the library's own are not known. Set-up shared by all requests: the OkHttp
 * client, the converter, the interceptors and the common parameters and headers (the application sets
 * them).
 */
package com.wangjiegulu.dal.request;

import com.wangjiegulu.dal.request.core.interceptor.ResponseDataInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.ResultInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.RetryInterceptor;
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
    private static final List<ResponseDataInterceptor> dataInterceptors = new CopyOnWriteArrayList<>();
    private static final List<ResultInterceptor> resultInterceptors = new CopyOnWriteArrayList<>();
    private static final List<RetryInterceptor> retryInterceptors = new CopyOnWriteArrayList<>();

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
    public static void setInterceptors(List<ResponseDataInterceptor> data, List<ResultInterceptor> result, List<RetryInterceptor> retry) {
        dataInterceptors.clear();
        dataInterceptors.addAll(data);
        resultInterceptors.clear();
        resultInterceptors.addAll(result);
        retryInterceptors.clear();
        retryInterceptors.addAll(retry);
    }

    public static List<ResponseDataInterceptor> dataInterceptors() {
        return dataInterceptors;
    }

    public static List<ResultInterceptor> resultInterceptors() {
        return resultInterceptors;
    }

    public static List<RetryInterceptor> retryInterceptors() {
        return retryInterceptors;
    }
}
