package com.dalsaria.statistics.report;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    String primaryHost;
    List<String> hosts;
    int maxRetries = 3;

    public RetryInterceptor(String primaryHost, List<String> hosts) {
        this.primaryHost = primaryHost;
        this.hosts = hosts;
        this.maxRetries = 3;
    }

    public RetryInterceptor(String primaryHost, List<String> hosts, int maxRetries) {
        this.primaryHost = primaryHost;
        this.hosts = hosts;
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Exception[] failure = new Exception[1];
        Response response = proceedRecording(chain, request, failure);

        String newUrl = request.url().toString();
        int repeat = 0;
        while (repeat < maxRetries && (response == null || !response.isSuccessful())) {
            newUrl = rewriteHost(newUrl);
            if (response != null) {
                response.close();
            }
            // retry the request
            response = proceedRecording(chain, request.newBuilder().url(newUrl).build(), failure);
            repeat++;
        }

        if (response != null) {
            return response;
        } else {
            throw new IOException(failure[0]);
        }
    }

    private Response proceedRecording(Chain chain, Request request, Exception[] failure) {
        try {
            return chain.proceed(request);
        } catch (Exception e) {
            failure[0] = e;
            return null;
        }
    }

    // switches between the primary host and the first differing fallback host
    private String rewriteHost(String originUrl) {
        if (originUrl.contains(primaryHost)) {
            for (String h: hosts) {
                if (!primaryHost.equals(h)) {
                    return originUrl.replace(primaryHost, h);
                }
            }
        }
        else  {
            for (String h: hosts) {
                if (originUrl.contains(h)) {
                    return originUrl.replace(h, primaryHost);
                }
            }
        }
        return originUrl;
    }
}
