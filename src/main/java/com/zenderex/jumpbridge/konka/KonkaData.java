/*
 * Serializable shape of the order-sign server reply that KonkaPayChannel parses with Gson; the
 * JSON keys must match the field names sign, msg and code.
 */
package com.zenderex.jumpbridge.konka;

import java.io.Serializable;

public class KonkaData implements Serializable {
    private String sign;
    private String msg;
    private String code;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
