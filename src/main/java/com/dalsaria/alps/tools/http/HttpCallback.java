/*
 * Receives one request's outcome: the response text, or the exception.
 */
package com.dalsaria.alps.tools.http;

public interface HttpCallback {
    void onSuccess(String result) throws Exception;

    void onError(Exception e) throws Exception;
}
