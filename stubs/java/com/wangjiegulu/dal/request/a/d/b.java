/*
 * Stand-in for the dal request library (com.wangjiegulu.dal.request, not served by any registry):
 * HTTP requests over OkHttp 3 with interceptors and Gson conversion, as RxJava 2 Observables,
 * under the (partly obfuscated) names its callers use. A request: b.e(url) makes one; e()/get() GET, f()/post() POST; b(..)/addParameter add
 * parameters; a(Class)/observe/execute/parseAs/observable send it and convert the answer.
 */
package com.wangjiegulu.dal.request.a.d;

import com.google.gson.Gson;
import com.wangjiegulu.dal.request.RequestConfig;
import com.wangjiegulu.dal.request.a.c.a_2;
import com.wangjiegulu.dal.request.a.c.c;
import com.wangjiegulu.dal.request.a.c.d;
import com.wangjiegulu.dal.request.core.converter.ResponseConverter;
import com.wangjiegulu.dal.request.core.request.Request;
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

public class b extends Request {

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

    private b(String url) {
        this.url = url;
    }

    public static b e(String url) {
        return new b(url);
    }

    /** Timeout of the whole call, in seconds. */
    public b a(int seconds) {
        timeoutSeconds = seconds;
        return this;
    }

    public b e() {
        return get();
    }

    public b f() {
        return post();
    }

    public b get() {
        method = "Get";
        return this;
    }

    public b post() {
        method = "Post";
        return this;
    }

    public b a(boolean cacheable) {
        return setCacheable(cacheable);
    }

    public b c(boolean enabled) {
        return setCommonParamsEnabled(enabled);
    }

    public b e(boolean newApi) {
        return setUseNewApi(newApi);
    }

    public b f(String format) {
        return setFormat(format);
    }

    public b b(String name, Object value) {
        return addParameter(name, value);
    }

    public b addParameter(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public b setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public b setUseNewApi(boolean newApi) {
        this.newApi = newApi;
        return this;
    }

    public b setNewApi(boolean newApi) {
        return setUseNewApi(newApi);
    }

    public b setLegacyApi(boolean legacy) {
        return setUseNewApi(!legacy);
    }

    public b setLegacySign(boolean legacySign) {
        this.legacySign = legacySign;
        return this;
    }

    public b setCommonParamsEnabled(boolean enabled) {
        commonParams = enabled;
        return this;
    }

    public b setCommonParams(boolean enabled) {
        return setCommonParamsEnabled(enabled);
    }

    public b withCommonParams(boolean enabled) {
        return setCommonParamsEnabled(enabled);
    }

    public b withHeaders(boolean enabled) {
        headers = enabled;
        return this;
    }

    /** "json" sends the parameters as a JSON body, else as a form (POST) or query (GET). */
    public b setFormat(String format) {
        json = format != null && format.toLowerCase().contains("json");
        return this;
    }

    public b setBodyFormat(String format) {
        return setFormat(format);
    }

    public b setBodyType(String type) {
        return setFormat(type);
    }

    public b setContentType(String type) {
        return setFormat(type);
    }

    public b setEncryptEnabled(boolean enabled) {
        encrypt = enabled;
        return this;
    }

    public b setRetryCount(long count) {
        retryCount = (int) count;
        return this;
    }

    /** The url. */
    public String a() {
        return url;
    }

    /** The method: "Get" or "Post". */
    public String b() {
        return method;
    }

    /** How many times a failed request may be sent again. */
    public int g() {
        return retryCount;
    }

    /** True when the answer is plain (not to be decrypted). */
    public boolean n() {
        return !encrypt;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    @Override
    public String getDescription() {
        return method + " " + url + " " + params;
    }

    public <T> Observable<T> a(Class<T> type) {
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

    public <T> Observable<T> observe(Class<T> type) {
        return a(type);
    }

    public <T> Observable<T> execute(Class<T> type) {
        return a(type);
    }

    public <T> Observable<T> parseAs(Class<T> type) {
        return a(type);
    }

    public <T> Observable<T> observable(Class<T> type) {
        return a(type);
    }

    private boolean shouldRetry(Integer count, Throwable throwable) throws Exception {
        for (d interceptor : RequestConfig.retryInterceptors()) {
            if (interceptor.a(this, count, throwable)) return true;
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
        for (a_2 interceptor : RequestConfig.dataInterceptors()) {
            data = interceptor.a(this, data);
        }
        ResponseConverter converter = RequestConfig.getConverter();
        T result = converter != null ? converter.<T>convert(this, data, type)
                : GsonProvider.getGson().<T>fromJson(new String(data, "UTF-8"), type);
        for (c interceptor : RequestConfig.resultInterceptors()) {
            interceptor.a(this, result);
        }
        return result;
    }
}
