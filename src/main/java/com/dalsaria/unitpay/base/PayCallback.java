/*
 * Receives a payment outcome: onSuccess, or onFailure with a code and message.
 */
package com.dalsaria.unitpay.base;

public interface PayCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
