/*
 * Entity for one row of the Event table, mapped by EventTableConfig. The fields are
 * package-private so that config can read and write them without the accessors. Each is boxed, so
 * a missing value is stored and read back as SQL NULL.
 */
package com.dalsaria.alps.tools.database.entity;

import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;

/**
 * 数据库表字段类
 */

@Table
public class Event implements Serializable {

    /**
     * Autoincrement primary key; left null on a new entity, in which case bindPkValues binds NULL.
     */
    @Column(primaryKey = true, autoincrement = true)
    Integer id;

    /**
     * EventDaoImpl selects rows by the values 1, 2 and 3.
     */
    @Column
    Integer status;

    /**
     * Bound with bindLong and read with getLong, so the full 64-bit value round-trips.
     */
    @Column
    Long insertTime;

    @Column
    String className;

    @Column
    String content;

    @Column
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
