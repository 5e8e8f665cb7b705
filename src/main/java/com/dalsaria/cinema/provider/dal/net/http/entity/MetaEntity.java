package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class MetaEntity implements Serializable {

    private Integer status_code;
    private String message;

    public Integer getStatus_code() {
        return status_code;
    }

    public void setStatus_code(Integer status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
