/*
 * Serializable holder of one name string, set in the constructor and replaceable later through
 * setName.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import java.io.Serializable;

/**
 * 描述：页面退出事件
 */
public class PageFinishEvent implements Serializable {

    private String name;

    public PageFinishEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
