package com.dalsaria.alps.tools.database.entity;

import com.wangjie.rapidorm.a.a.a_2;
import com.wangjie.rapidorm.a.a.c;

import java.io.Serializable;

/**
 * 数据库表字段类
 */

@c
public class Event implements Serializable {

    /**
     * EventTableConfig reads and writes these package-private fields directly, so renaming one
     * means updating it there too. createTable declares id as INTEGER PRIMARY KEY AUTOINCREMENT,
     * and insert binding skips id, so SQLite assigns it.
     */
    @a_2(b = true, c = true)
    Integer id;

    @a_2
    Integer status;

    /**
     * The value is stored in a column declared LONG, and a null value is bound through the
     * one-argument p.a call.
     */
    @a_2
    Long insertTime;

    @a_2
    String className;

    @a_2
    String content;

    @a_2
    String action;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(Long insertTime) {
        this.insertTime = insertTime;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    @Override
    public String toString() {
        return "Event{" +
                "id=" + id +
                ", status=" + status +
                ", insertTime=" + insertTime +
                ", className='" + className + '\'' +
                ", content='" + content + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
