/*
 * Retry policy for failed requests. It first flags the app for re-authentication whenever the
 * network is up, then decides whether the request may be tried again.
 */
package com.dalsaria.cinema.application.network.interceptor.response;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.NetworkUtil;
import com.wangjiegulu.dal.request.core.interceptor.RetryInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class ResponseAuthInterceptor implements RetryInterceptor {

    @Override
    public boolean shouldRetry(XRequest request, Integer retryCount, Throwable throwable) throws Exception {
        // 网络可用时标记为需要重新鉴权
        if (NetworkUtil.isNetworkAvailable(AppContext.getInstance().getContext())) {
            // The flag is set on every call while the network is available, even when no retry
            // follows.
            AppContext.setNeedReauth(true);
        }
        // A retry needs both a count within the request's limit and a network error. With
        // getRetryCount() of 2, counts 1 and 2 retry and count 3 stops.
        return retryCount <= request.getRetryCount() && com.wangjiegulu.dal.request.util.ErrorUtils.isNetworkError(throwable);
    }
}
