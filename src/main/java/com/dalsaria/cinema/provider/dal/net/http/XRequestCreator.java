/*
 * Builds an XRequest for a given URL and sets the same fixed timeout of 300 on it.
 */
package com.dalsaria.cinema.provider.dal.net.http;

import com.wangjiegulu.dal.request.core.request.XRequest;

public class XRequestCreator {

    public XRequest createRequest(String url) {
        final XRequest request = XRequest.create(url);
        request.setTimeout(300);
        return request;
    }
}
