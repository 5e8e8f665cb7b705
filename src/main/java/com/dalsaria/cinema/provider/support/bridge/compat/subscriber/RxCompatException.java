package com.dalsaria.cinema.provider.support.bridge.compat.subscriber;

/**
 * An error of a request or of its response envelope, with the code the subscribers branch on.
 */
public class RxCompatException extends RuntimeException {

    private final int code;

    public RxCompatException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
