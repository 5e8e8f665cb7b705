/*
 * OkHttp interceptor that signs requests to the pay server. For GET it signs the query string, and
 * for POST the form fields. In each case it sorts the names, joins name=value pairs with &,
 * appends the app secret from HttpUtil and takes an MD5 hex digest, which goes out in the sign
 * header next to appId. Requests with other methods pass through unchanged. Both the request and
 * its final headers are logged as JSON through Gson.
 */
package com.dalsaria.unitpay.base.http;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Log.i("PayInit", new Gson().toJson(request));
        if ("GET".equals(request.method())) {
            // add appends, so any existing appId or sign header stays beside the new one. The
            // appId and the secret come from HttpUtil and must be set before any request goes out.
            Headers.Builder builder = request.headers().newBuilder();
            // 获取appid
            builder.add("appId", HttpUtil.getInstance().getAppId());
            // 获取签名
            builder.add("sign", signGetParams(request));
            Headers headers = builder.build();
            request = request.newBuilder().headers(headers).build();

        } else if ("POST".equals(request.method())) {
            Headers.Builder builder = request.headers().newBuilder();
            builder.add("appId", HttpUtil.getInstance().getAppId());
            builder.add("sign", addPostParams(request));
            Headers headers = builder.build();
            request = request.newBuilder().headers(headers).build();

        }
        // 结果日志
        Log.i("PayInit", new Gson().toJson(request.headers()));
        return chain.proceed(request);
    }

    /**
     * 对url中的参数签名，签名加于header中
     */
    private String signGetParams(Request request) {
        StringBuilder sb = new StringBuilder();

        HttpUrl url = request.url();
        Set<String> stringSet = url.queryParameterNames();
        String[] sArray = new String[stringSet.size()];
        int i = 0;
        for (String s : stringSet) {
            sArray[i++] = s;
        }

        // Sorting makes the signature independent of query order; for example, ?b=2&a=1 signs
        // "a=1&b=2" followed by the secret.
        Arrays.sort(sArray);
        for (int m = 0; m < sArray.length; m++) {
            // Only the first value of a repeated name is signed, and OkHttp returns that value
            // already decoded.
            if (null != url.queryParameterValues(sArray[m])) {
                if (url.queryParameterValues(sArray[m]).size() > 0) {
                    sb.append(sArray[m])
                            .append("=")
                            .append(url.queryParameterValues(sArray[m]).get(0))
                            .append("&");
                }
            }
        }
        String params = sb.toString();

        // Drops the & appended after the last pair.
        if (sb.lastIndexOf("&") == sb.length() - 1) {
            params = sb.substring(0, sb.lastIndexOf("&"));
        }

        String sign = new StringBuilder(params)
                .append(HttpUtil.getInstance().getAppSecret()).toString();

        return MD5Util.md5(sign);
    }

    /**
     * 对body中的参数签名，非表单请求返回空字符串
     */
    private String addPostParams(Request request) throws UnsupportedEncodingException {
        // Any other body type gets an empty sign header.
        if (request.body() instanceof FormBody) {
            FormBody body = ((FormBody) request.body());
            Map<String, String> params = new HashMap<>();

            List<String> strings = new ArrayList<>();
            for (int i = 0; i < body.size(); i++) {
                strings.add(body.encodedName(i));
                // Values are URL-decoded so the signature covers the raw text, while names stay in
                // encoded form. A repeated name is listed twice, but both entries read the last
                // value put in the map.
                params.put(body.encodedName(i),
                        URLDecoder.decode(body.encodedValue(i), "UTF-8"));
            }
            Collections.sort(strings);

            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strings.size(); i++) {
                // The & goes before every pair except the first, so no trailing separator is
                // produced.
                if (i == 0) {
                    sb.append(strings.get(i)).append("=");
                    sb.append(params.get(strings.get(i)));
                } else {
                    sb.append("&");
                    sb.append(strings.get(i)).append("=");
                    sb.append(params.get(strings.get(i)));
                }

            }

            String param = new StringBuilder()
                    .append(sb.toString())
                    .append(HttpUtil.getInstance().getAppSecret()).toString();

            return MD5Util.md5(param);
        }
        return "";

    }

}
