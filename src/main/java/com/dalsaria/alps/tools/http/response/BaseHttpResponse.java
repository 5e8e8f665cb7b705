/*
 * Common response envelope of a numeric code and a message, which concrete response types extend.
 */
package com.dalsaria.alps.tools.http.response;

import java.io.Serializable;

public class BaseHttpResponse implements Serializable {
    /**
     * Package-private fields without annotations, so Gson maps them from the "code" and "message"
     * keys.
     */
    int code;
    String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
