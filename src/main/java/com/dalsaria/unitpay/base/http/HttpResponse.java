package com.dalsaria.unitpay.base.http;

/** The pay centre's envelope: {code, data}. */
public class HttpResponse<T> {
    int code;
    private T data;

    public T getData() {
        return data;
    }
}
