/*
 * Single-method callback that receives a HttpRequest.
 */
package com.dalsaria.alps.tools.http.callback;

import com.dalsaria.alps.tools.http.HttpRequest;

/**
 * 后台请求统一回调处理
 */
public interface HttpCallback {
    void onResult(HttpRequest result);
}
