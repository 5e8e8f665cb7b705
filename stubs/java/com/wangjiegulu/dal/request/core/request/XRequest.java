/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * with plain names where the library's own are not known. A request: XRequest.create(url) makes one;
 * get() GET, post() POST; addParameter adds parameters; observe/execute/parseAs/observable send it and
 * convert the answer.
 */
package com.wangjiegulu.dal.request.core.request;

import com.google.gson.Gson;
import com.wangjiegulu.dal.request.RequestConfig;
import com.wangjiegulu.dal.request.core.interceptor.ResponseDataInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.ResultInterceptor;
import com.wangjiegulu.dal.request.core.interceptor.RetryInterceptor;
import com.wangjiegulu.dal.request.core.converter.ResponseConverter;
import com.wangjiegulu.dal.request.gson.GsonProvider;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class XRequest extends Request {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final String url;
    private String method = "Get";
    private final Map<String, Object> params = new LinkedHashMap<>();
    private boolean json;
    private boolean cacheable;
    private boolean newApi;
    private boolean legacySign;
    private boolean commonParams = true;
    private boolean headers = true;
    private boolean encrypt = true;
    private int retryCount;
    private int timeoutSeconds;

    private XRequest(String url) {
        this.url = url;
    }

    public static XRequest create(String url) {
        return new XRequest(url);
    }

    /** Timeout of the whole call, in seconds. */
    public XRequest setTimeout(int seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    public XRequest get() {
        method = "Get";
        return this;
    }

    public XRequest post() {
        method = "Post";
        return this;
    }

    public XRequest addParameter(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public XRequest setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public XRequest setUseNewApi(boolean newApi) {
        this.newApi = newApi;
        return this;
    }

    public XRequest setNewApi(boolean newApi) {
        return setUseNewApi(newApi);
    }

    public XRequest setLegacyApi(boolean legacy) {
        return setUseNewApi(!legacy);
    }

    public XRequest setLegacySign(boolean legacySign) {
        this.legacySign = legacySign;
        return this;
    }

    public XRequest setCommonParamsEnabled(boolean enabled) {
        commonParams = enabled;
        return this;
    }

    public XRequest setCommonParams(boolean enabled) {
        return setCommonParamsEnabled(enabled);
    }

    public XRequest withCommonParams(boolean enabled) {
        return setCommonParamsEnabled(enabled);
    }

    public XRequest withHeaders(boolean enabled) {
        headers = enabled;
        return this;
    }

    /** "json" sends the parameters as a JSON body, else as a form (POST) or query (GET). */
    public XRequest setFormat(String format) {
        json = format != null && format.toLowerCase().contains("json");
        return this;
    }

    public XRequest setBodyFormat(String format) {
        return setFormat(format);
    }

    public XRequest setBodyType(String type) {
        return setFormat(type);
    }

    public XRequest setContentType(String type) {
        return setFormat(type);
    }

    public XRequest setEncryptEnabled(boolean enabled) {
        encrypt = enabled;
        return this;
    }

    public XRequest setRetryCount(long count) {
        retryCount = (int) count;
        return this;
    }

    /** The url. */
    public String getUrl() {
        return url;
    }

    /** The method: "Get" or "Post". */
    public String getMethod() {
        return method;
    }

    /** How many times a failed request may be sent again. */
    public int getRetryCount() {
        return retryCount;
    }

    /** True when the answer is plain (not to be decrypted). */
    public boolean isEncryptDisabled() {
        return !encrypt;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public String getDescription() {
        return method + " " + url + " " + params;
    }

    public <T> Observable<T> observe(Class<T> type) {
        return Observable.fromCallable(() -> {
            try {
                return this.<T>call(type);
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }).retry(this::shouldRetry);
    }

    public <T> Observable<T> execute(Class<T> type) {
        return observe(type);
    }

    public <T> Observable<T> parseAs(Class<T> type) {
        return observe(type);
    }

    public <T> Observable<T> observable(Class<T> type) {
        return observe(type);
    }

    private boolean shouldRetry(Integer count, Throwable throwable) throws Exception {
        for (RetryInterceptor interceptor : RequestConfig.retryInterceptors()) {
            if (interceptor.shouldRetry(this, count, throwable)) return true;
        }
        return false;
    }

    private <T> T call(Type type) throws Throwable {
        Map<String, Object> all = new LinkedHashMap<>();
        if (commonParams && RequestConfig.getCommonParams() != null) {
            all.putAll(RequestConfig.getCommonParams().get());
        }
        all.putAll(params);
        // org.json values go as their JSON text, as in a form (Gson would write their fields)
        all.replaceAll((k, v) -> v instanceof org.json.JSONArray || v instanceof org.json.JSONObject ? v.toString() : v);
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        if (headers && RequestConfig.getHeaders() != null) {
            for (Map.Entry<String, String> h : RequestConfig.getHeaders().get().entrySet()) {
                if (h.getValue() != null) builder.header(h.getKey(), h.getValue());
            }
        }
        if ("Post".equals(method)) {
            RequestBody body;
            if (json) {
                body = RequestBody.create(JSON, GsonProvider.getGson().toJson(all));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, Object> p : all.entrySet()) {
                    if (p.getValue() != null) form.add(p.getKey(), String.valueOf(p.getValue()));
                }
                body = form.build();
            }
            builder.url(url).post(body);
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> p : all.entrySet()) {
                if (p.getValue() != null) query.addQueryParameter(p.getKey(), String.valueOf(p.getValue()));
            }
            builder.url(query.build()).get();
        }
        OkHttpClient client = RequestConfig.getClient();
        if (timeoutSeconds > 0) {
            client = client.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        }
        byte[] data;
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code() + " " + getDescription());
            }
            data = response.body() != null ? response.body().bytes() : new byte[0];
        }
        for (ResponseDataInterceptor interceptor : RequestConfig.dataInterceptors()) {
            data = interceptor.intercept(this, data);
        }
        ResponseConverter converter = RequestConfig.getConverter();
        T result = converter != null ? converter.<T>convert(this, data, type)
                : GsonProvider.getGson().<T>fromJson(new String(data, "UTF-8"), type);
        for (ResultInterceptor interceptor : RequestConfig.resultInterceptors()) {
            interceptor.intercept(this, result);
        }
        return result;
    }
}
