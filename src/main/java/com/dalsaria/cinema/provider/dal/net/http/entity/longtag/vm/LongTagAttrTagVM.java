package com.dalsaria.cinema.provider.dal.net.http.entity.longtag.vm;

import java.io.Serializable;

public class LongTagAttrTagVM implements Serializable {

    private String name;
    private String backcolor_begin;
    private String backcolor_end;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackcolor_begin() {
        return backcolor_begin;
    }

    public void setBackcolor_begin(String backcolor_begin) {
        this.backcolor_begin = backcolor_begin;
    }

    public String getBackcolor_end() {
        return backcolor_end;
    }

    public void setBackcolor_end(String backcolor_end) {
        this.backcolor_end = backcolor_end;
    }

}
