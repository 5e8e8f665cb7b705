/*
 * HTTP helpers that each run their request on a new background thread. get builds a query string
 * from params, reads the body of a 200 response and passes it through the ResponseParser to
 * HttpCallback; on a non-200 status or any exception it also reissues the request against a
 * fallback host when the URL's host is the primary one. post sends params as a form-style body and
 * only logs the response. Callbacks run on the worker thread, not the caller's.
 */
package com.dalsaria.update.http;

import com.dalsaria.update.parser.ResponseParser;
import com.dalsaria.update.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

public class HttpRequest {

    /**
     * params must be non-null, and parser must be non-null whenever callback is; a failure in
     * either lands in the catch below.
     */
    public static void get(final String url, final Map<String, String> params, final HttpCallback callback, final ResponseParser parser) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader in = null;
                String result = "";
                try {
                    // Pairs are joined as they are, e.g. {a=1, b=2} gives "?a=1&b=2", and an empty
                    // map still appends a bare "?".
                    String paramStr = "?";
                    String split = "";
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        paramStr += split + param.getKey() + "=" + param.getValue();
                        split = "&";
                    }
                    String urlNameString = url + paramStr;
                    Logger.info(urlNameString);
                    URL realUrl = new URL(urlNameString);
                    // 打开和URL之间的连接
                    HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                    // 设置通用的请求属性
                    connection.setRequestProperty("accept", "*/*");
                    connection.setRequestProperty("connection", "Keep-Alive");
                    connection.setRequestProperty("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
                    connection.setConnectTimeout(20 * 1000);
                    connection.setReadTimeout(20 * 1000);
                    connection.connect();
                    // The body lines are joined without their line breaks before parsing, and any
                    // exception from the parser or from onSuccess goes to the catch block.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String line;
                        while ((line = in.readLine()) != null) {
                            result += line;
                        }
                        if (callback != null) {
                            callback.onSuccess(parser.parse(result));
                        }
                    } else {
                        // The fallback request runs on its own thread, so one call can report this
                        // failure and later also the fallback's result to the same callback.
                        retryWithFallbackHost(url, params, callback, parser);
                        if (callback != null) {
                            callback.onFailure("ResponseCode:" + connection.getResponseCode());
                        }
                    }
                    // onComplete runs after both success and a non-200 status, with "" in the
                    // latter case; the exception path skips it.
                    if (callback != null) {
                        callback.onComplete(result);
                    }
                } catch (Exception e) {
                    // Exceptions also trigger the fallback before onError, so errors thrown from
                    // the callback itself cause a retry too.
                    retryWithFallbackHost(url, params, callback, parser);
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(e.toString());
                    }
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

            }
        }).start();
    }

    private static void retryWithFallbackHost(String url, Map<String, String> params, HttpCallback callback, ResponseParser parser) {
        try {
            URI uri = URI.create(url);
            String host = uri.getHost();
            if ("update.primary.example".equals(host)) {
                String path = uri.getPath();
                // Only scheme and path are kept; any query or port in url is dropped, and params
                // are appended again by get.
                String newUri = uri.getScheme() + "://" + "update.fallback.example" + path;
                HttpRequest.get(newUri, params, callback, parser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向指定URL发送POST方法的请求
     *
     * @param url   发送请求的URL
     * @param params 请求参数
     */
    public static void post(final String url, final Map<String, Object> params) {
        // Fire-and-forget POST: there is no callback, and the response is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OutputStream out = null;
                InputStream service = null;
                try {
                    // The body uses the same key=value&key=value format, without the leading "?",
                    // and is written in the platform default charset.
                    String paramStr = "";
                    String split = "";
                    for (Map.Entry<String, Object> param : params.entrySet()) {
                        paramStr += split + param.getKey() + "=" + param.getValue();
                        split = "&";
                    }
                    Logger.info("上传链接:" + url + "?" + paramStr);
                    URL realUrl = new URL(url);
                    // 打开和URL之间的连接
                    HttpURLConnection connection = (HttpURLConnection) realUrl.openConnection();
                    connection.setRequestMethod("POST");
                    // 发送POST请求必须设置如下两行
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    // 获取URLConnection对象对应的输出流
                    connection.setConnectTimeout(20 * 1000);
                    connection.setReadTimeout(20 * 1000);
                    out = connection.getOutputStream();
                    // 发送请求参数
                    out.write(paramStr.getBytes());
                    // flush输出流的缓冲
                    out.flush();

                    // 读取URL的响应
                    service = connection.getInputStream();
                    InputStreamReader isReader = new InputStreamReader(service, "UTF-8");
                    StringWriter sw = new StringWriter();
                    char[] buffer = new char[1024];
                    int len = 0;
                    // The response is decoded as UTF-8 in 1024-char chunks, with a 10 ms pause
                    // after each chunk.
                    while ((len = isReader.read(buffer)) > 0) {
                        sw.write(buffer, 0, len);
                        Thread.sleep(10);
                    }
                    Logger.debug("result:" + sw.getBuffer().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.debug(e.getMessage());
                } finally { // 使用finally块来关闭输出流、输入流
                    try {
                        if (out != null) {
                            out.close();
                        }
                        if (service != null) {
                            service.close();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * onSuccess receives whatever the ResponseParser returned, and onFailure gets the text
     * "ResponseCode:" plus the status.
     */
    public interface HttpCallback {
        <T> void onSuccess(T result);

        void onFailure(String failure);

        void onComplete(String result);

        void onError(String failure);
    }
}
