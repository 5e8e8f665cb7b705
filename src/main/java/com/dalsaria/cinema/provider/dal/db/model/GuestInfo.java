/*
 * Holds a guest's key, device MAC address, nickname and message as a RapidORM entity in
 * guest_info, with plain getters and setters. The key is a primitive long, so an unset guest reads
 * as id 0.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;

/**
 * 游客信息
 */
@Table(name = "guest_info")
public class GuestInfo implements Serializable {

    public static final long NO_GUEST_ID = -3377205L;
    /**
     * Shared guest carrying only NO_GUEST_ID, with the other fields null.
     */
    public static final GuestInfo NO_GUEST = new GuestInfo(NO_GUEST_ID);
    /**
     * 游客id：
     */
    @Column(primaryKey = true, name = "user_mac_id")
    long user_mac_id;
    /**
     * 用户mac
     */
    @Column(name = "mac")
    String mac;
    /**
     * 昵称
     */
    @Column(name = "nickname")
    String nickname;
    /**
     * 消息
     */
    @Column(name = "message")
    String message;

    /**
     * userId must not be null, since it is unboxed into the primitive key.
     */
    public GuestInfo(Long userId) {
        this.user_mac_id = userId;
    }

    public GuestInfo() {
    }

    public long getUser_mac_id() {
        return user_mac_id;
    }

    public void setUser_mac_id(long user_mac_id) {
        this.user_mac_id = user_mac_id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "GuestInfoEntity{" +
                "user_mac_id=" + user_mac_id +
                ", mac='" + mac + '\'' +
                ", nickname='" + nickname + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
