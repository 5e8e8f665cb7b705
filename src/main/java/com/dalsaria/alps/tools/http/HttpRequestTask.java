/*
 * Performs one HttpRequest: it notifies the global request listener, merges encrypted device and
 * app fields into the request's form map, opens an HttpURLConnection, puts the form data in the
 * URL for GET or in the body for POST, and reads the whole response. Response lines are joined and
 * passed to onSuccess; any exception on the way, including one thrown by onSuccess, goes to
 * onError. Common fields must be added before resolveUrl and buildPostBody, because both read that
 * same map.
 */
package com.dalsaria.alps.tools.http;

import android.net.Uri;
import android.text.TextUtils;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.tools.database.entity.DefinedParams;
import com.dalsaria.alps.tools.http.api.DomainManager;
import com.dalsaria.alps.util.DesCipher;
import com.dalsaria.alps.util.Logger;
import com.dalsaria.alps.util.Parsers;
import com.dalsaria.alps.util.RandomUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestTask implements Runnable {
    private HttpRequest request;
    private HttpCallback httpCallback;
    /**
     * Fetched once in the constructor and used for logging switches, app identity and the set of
     * extra keys to encrypt.
     */
    private DeviceConfig config;

    public HttpRequestTask(HttpRequest request, HttpCallback callback) {
        this.httpCallback = callback;
        this.request = request;
        config = Alps.getInstance().getConfig();
    }

    @Override
    public void run() {
        // 请求开始前通知监听者
        com.dalsaria.alps.tools.http.callback.HttpCallback requestListener = Alps.getInstance().getRequestListener();
        // At the time of this call the form map holds only caller-added entries, since common
        // fields are merged afterwards.
        if (requestListener != null) {
            requestListener.onResult(request);
        }
        HttpURLConnection conn = null;
        DataOutputStream outputStream = null;
        BufferedReader reader = null;

        try {
            addCommonParams(request.getParams());

            // Runs after addCommonParams so that a GET URL already carries the device fields.
            conn = (HttpURLConnection) new URL(resolveUrl()).openConnection();

            // 设置请求方式
            configureMethod(conn);
            // Post 请求不能使用缓存
            conn.setUseCaches(false);
            // Matches the key=value&... form that buildPostBody produces.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // 设置本次连接是否自动处理重定向
            conn.setInstanceFollowRedirects(false);
            // 设置超时
            conn.setReadTimeout(request.getReadTimeout());
            conn.setConnectTimeout(request.getConnectTimeout());

            // 建立连接(请求资源)
            conn.connect();
            //连接/参数
            String params = buildPostBody();
            if (config.isLoggingEnabled()) {
                Logger.debug("yl", getClass().getName() + "--------------alps_request "
                        + DomainManager.buildUrl("index/statistics") + "?" + params);
            }
            // 通过输出流来提交参数
            if (!TextUtils.isEmpty(params) && request.getMethod().equals(HttpRequest.METHOD_POST)) {
                outputStream = new DataOutputStream(conn.getOutputStream());
                outputStream.writeBytes(params);
                outputStream.flush();
                outputStream.close();
            }

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

            StringBuilder response = new StringBuilder();

            String line;
            // readLine strips line terminators, so a response "a\nb" arrives as "ab".
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
            if (config.isLoggingEnabled()) {
                Logger.debug("yl", getClass().getName() + "-------------alps_response: " + response.toString());
            }
            reader.close();

            conn.disconnect();

            // Inside the try, so an exception from onSuccess is caught below and reported through
            // onError.
            if (httpCallback != null) {
                httpCallback.onSuccess(response.toString());
            }
        } catch (Exception e) {
            // Exceptions from onError are printed and dropped, so run() does not throw out to the
            // executor.
            try {
                if (httpCallback != null) {
                    httpCallback.onError(e);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } finally {
            //关闭连接释放资源函数
            try {
                // On the success path these may already be closed; repeating the calls here covers
                // paths where an exception skipped them.
                if (outputStream != null) {
                    outputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 公共参数
     *
     * @param definedParams params
     * @throws Exception 构建参数出错
     */
    private void addCommonParams(DefinedParams definedParams) throws Exception {
        // With no device fields, nothing is added: no sign, packagename, appname or ext.
        if (definedParams == null) {
            return;
        }
        // Device fields and extras are put first and the app fields after, so packagename, appname
        // and ext overwrite any extra with the same key.
        HashMap<String, String> formParams = request.getFormParams();

        /* 添加其它属性 */
        addSpecificParams(definedParams);

        /** 系统的公共参数 */
        formParams.put("packagename", DesCipher.getInstance().encrypt(config.getAppKey()));
        // The ext value set next is URL-encoded JSON of the request's extras; buildPostBody or
        // buildGetUrl encodes it once more, so it is sent encoded twice.
        formParams.put("appname", DesCipher.getInstance().encrypt(config.getAppId()));
        //额外的参数 扩展字段
        formParams.put("ext", URLEncoder.encode(Parsers.toJson(request.getExtras()), "UTF-8"));

        if (Logger.enabled) {
            Logger.debug("yl", getClass().getSimpleName() + "------------buildTheParams: " + formParams);
        }
    }

    /**
     * 添加自定义参数
     */
    private void addSpecificParams(final DefinedParams params) throws Exception {
        if (Logger.enabled) {
            Logger.debug("yl", getClass().getSimpleName() + "------------" + params);
        }
        HashMap<String, String> formParams = request.getFormParams();
        if (Logger.enabled) {
            Logger.debug("yl", getClass().getSimpleName() + "-----------specific params");
        }
        // The same time and random string feed sign and are also sent encrypted as times and
        // randstr, so both must come from these single values.
        long times = System.currentTimeMillis();
        String randstr = RandomUtils.randomString(5);

        // Sent unencrypted, unlike the other device fields.
        formParams.put("deviceEid", params.getDeviceEid());
        formParams.put("sign", RandomUtils.sign(params.getVname(), String.valueOf(times), randstr));
        formParams.put("brand", DesCipher.getInstance().encrypt(params.getBrand()));
        formParams.put("rommodel", DesCipher.getInstance().encrypt(params.getRommodel()));
        formParams.put("rommodelnumber", DesCipher.getInstance().encrypt(params.getRommodelnumber()));
        formParams.put("romvercode", DesCipher.getInstance().encrypt(params.getRomvercode()));
        formParams.put("romvername", DesCipher.getInstance().encrypt(params.getRomvername()));
        formParams.put("channel", DesCipher.getInstance().encrypt(params.getChannel()));
        formParams.put("vcode", DesCipher.getInstance().encrypt(params.getVcode()));
        formParams.put("vname", DesCipher.getInstance().encrypt(params.getVname()));
        formParams.put("mac", DesCipher.getInstance().encrypt(params.getMac()));
        formParams.put("times", DesCipher.getInstance().encrypt(String.valueOf(times)));
        formParams.put("randstr", DesCipher.getInstance().encrypt(randstr));
        HashMap<String, String> extra = params.getHashMap();
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // Entries with a null key or value are skipped entirely.
                if (key == null || null == value) {
                    continue;
                }
                // Keys listed in the config's field keys are encrypted, others sent as given;
                // since these puts come after the standard fields, an extra named brand or mac
                // replaces them.
                if (config.getFieldKeys().contains(key)) {
                    formParams.put(key, DesCipher.getInstance().encrypt(value));
                } else {
                    formParams.put(key, value);
                }
            }
        }
    }

    /**
     * 处理请求地址
     */
    private String resolveUrl() {
        String url = request.getUrl();

        // POST and HEAD keep the URL unchanged; only GET appends the form map, and an unmatched
        // method string would also fall through unchanged.
        switch (request.getMethod()) {
            case HttpRequest.METHOD_POST:
                break;
            case HttpRequest.METHOD_HEAD:

                break;
            case HttpRequest.METHOD_GET:
                url = buildGetUrl();
                break;
        }

        return url;
    }

    /**
     * 配置 HttpURLConnection 请求方式
     *
     * @param conn HttpURLConnection
     * @throws ProtocolException 异常
     */
    private void configureMethod(HttpURLConnection conn) throws ProtocolException {
        // Only POST enables output, which the body write in run() relies on.
        switch (request.getMethod()) {
            case HttpRequest.METHOD_POST:
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                break;
            case HttpRequest.METHOD_HEAD:
                conn.setRequestMethod("HEAD");
                break;
            case HttpRequest.METHOD_GET:
                conn.setRequestMethod("GET");
                break;
        }
    }

    /**
     * 生成 http get 请求的 url
     *
     * @return url
     */
    private String buildGetUrl() {
        // With base "b" and {a=1, c=x y} this gives "b?a=1&c=x%20y" in HashMap iteration order;
        // keys are not encoded, and an empty map leaves a trailing "?" since only "&" is trimmed.
        String url = request.getUrl() + "?";
        HashMap<String, String> requestParams = request.getFormParams();
        // 拼凑 get 请求的 URL 字符串
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            url += entry.getKey() + "=" + Uri.encode(entry.getValue()) + "&";
        }
        if (url.endsWith("&")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * 生成post 请求的body
     *
     * @return Post RequestBody
     */
    private String buildPostBody() throws UnsupportedEncodingException {
        String params = "";
        HashMap<String, String> requestParams = request.getFormParams();
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            // The separator goes before every entry but the first, so {a=1, c=x y} gives
            // "a=1&c=x+y"; URLEncoder writes spaces as "+", unlike Uri.encode in buildGetUrl.
            if (!"".equals(params)) {
                params += "&";
            }
            params += entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "utf-8");
            if (Alps.getInstance().isLogEnabled()) {
                Alps.getInstance().log(5, 1, "参数: " + entry.getKey() + " " + entry.getValue());
            }
        }
        if (Logger.enabled) {
            Logger.debug("yl", getClass().getSimpleName() + "-------------post params " + request.getUrl() + "?" + params);
        }
        return params;
    }
}
