/*
 * Collects the settings for one HTTP call (method, URL, timeouts, form parameters, device fields
 * and extras) through chained setters, then execute() passes itself and the callback to an
 * HttpRequestTask on the Alps executor. The task reads these fields back and writes its common
 * fields into this same formParams map, so running a request changes it. Method defaults to GET
 * and both timeouts to 10 000 ms.
 */
package com.dalsaria.alps.tools.http;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.tools.database.entity.DefinedParams;

import java.util.HashMap;

public class HttpRequest {
    /**
     * Lower-case tokens that HttpRequestTask matches in switch statements and with equals; only
     * these three values are handled there.
     */
    static final String METHOD_GET = "get";
    static final String METHOD_POST = "post";
    static final String METHOD_HEAD = "head";

    /**
     * http 请求方式
     */
    private String method = METHOD_GET;

    /**
     * 连接超时时间
     */
    private int connectTimeout = 10 * 1000;

    /**
     * 读取时间
     */
    private int readTimeout = 10 * 1000;

    /**
     * 请求地址
     */
    private String url;

    /**
     * 请求参数
     */
    private HashMap<String, String> formParams;
    /**
     * 特殊字段
     */
    private DefinedParams params;

    /**
     * 其它特殊参数
     */
    private HashMap<String, String> extras;

    /**
     * Both maps start empty so addParam and the task's puts never meet null; params stays null
     * unless setParams is called, and then the task adds no device, app or ext fields.
     */
    public HttpRequest() {
        extras = new HashMap<>();
        this.formParams = new HashMap<>();
    }

    /**
     * 使用 get 请求
     *
     * @return HttpRequest
     */
    public HttpRequest useGet() {
        method = METHOD_GET;
        return this;
    }


    /**
     * 使用 post 请求
     *
     * @return HttpRequest
     */
    public HttpRequest usePost() {
        method = METHOD_POST;
        return this;
    }

    /**
     * HEAD keeps the URL as set and sends no body, because the task only writes a body for POST.
     */
    public HttpRequest useHead() {
        method = METHOD_HEAD;
        return this;
    }


    /**
     * 添加请求参数
     *
     * @param key   key
     * @param value value
     * @return HttpRequest
     */
    public HttpRequest addParam(String key, String value) {
        // A repeated key replaces the earlier value; when device fields are set, the task's own
        // keys such as sign or mac overwrite same-named entries added here.
        formParams.put(key, value);
        return this;
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public HashMap<String, String> getFormParams() {
        return formParams;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public DefinedParams getParams() {
        return params;
    }

    public void setParams(DefinedParams params) {
        this.params = params;
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, String> extras) {
        this.extras = extras;
    }

    /**
     * 执行网络请求
     */
    public void execute(HttpCallback httpCallback) {
        // Returns at once; the request and both callback methods run on the executor's thread, not
        // the caller's.
        Alps.getInstance().getExecutor().execute(new HttpRequestTask(this, httpCallback));
    }
}
