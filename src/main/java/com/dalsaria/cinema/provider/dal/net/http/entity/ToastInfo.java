/*
 * Wraps a single toast_info string in a Serializable bean; the value is null until setToast_info
 * runs.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class ToastInfo implements Serializable {
    private String toast_info;

    public String getToast_info() {
        return toast_info;
    }

    public void setToast_info(String toast_info) {
        this.toast_info = toast_info;
    }
}
