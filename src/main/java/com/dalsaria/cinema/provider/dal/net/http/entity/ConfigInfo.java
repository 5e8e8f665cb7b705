package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class ConfigInfo implements Serializable {

    private String field;
    private String value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
