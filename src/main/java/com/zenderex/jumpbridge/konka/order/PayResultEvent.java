/*
 * Bus message carrying a payment status string: "0" success, "1" failure, "2" cancel.
 */
package com.zenderex.jumpbridge.konka.order;

public class PayResultEvent {
    private String result;

    public PayResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
