package com.dalsaria.cinema.provider.dal.db.model;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

/**
 * One stored preference: a text value under a text key.
 */
@c
public class UserPreference implements Serializable {

    @a_2(b = true)
    String key;

    @a_2
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
