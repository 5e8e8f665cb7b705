package com.dalsaria.cinema.application.network.interceptor.response;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.NetworkUtil;
import com.wangjiegulu.dal.request.a.c.d;
import com.wangjiegulu.dal.request.a.d.b;

public class ResponseAuthInterceptor implements d {

    @Override
    public boolean a(b request, Integer retryCount, Throwable throwable) throws Exception {
        // 网络可用时标记为需要重新鉴权
        if (NetworkUtil.isNetworkAvailable(AppContext.getInstance().getContext())) {
            AppContext.setNeedReauth(true);
        }
        return retryCount <= request.g() && com.wangjiegulu.dal.request.c.a_2.a(throwable);
    }
}
