/*
 * Single-method callback for one value; HttpUtil passes null to it on failure.
 */
package com.dalsaria.unitpay.base.http;

public interface Fun0<T> {

    void call(T t);
}
