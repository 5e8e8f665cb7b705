package com.dalsaria.cinema.provider.dal.net.http;

import com.wangjiegulu.dal.request.a.d.b;

public class XRequestCreator {

    /**
     * Each call starts a new request from the given url and passes 300 to it before returning.
     */
    public b createRequest(String url) {
        final b request = b.e(url);
        request.a(300);
        return request;
    }
}
