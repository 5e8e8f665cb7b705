/*
 * Gson target for the encrypted response envelope; its single password field carries the
 * first-stage ciphertext.
 */
package com.dalsaria.cinema.application.network.interceptor.response;

import java.io.Serializable;

public class SignBean implements Serializable {
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
