/*
 * Holds a BulletListEntity payload for a chat details response, extending BaseHttpResponse with
 * one field and its accessors.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.watchtogether;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletListEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 直播聊天详情管理
 */
public class ChatResponse extends BaseHttpResponse {
    /**
     * Has no default value, so getData returns null when nothing was set.
     */
    private BulletListEntity data;

    public BulletListEntity getData() {
        return data;
    }

    public void setData(BulletListEntity data) {
        this.data = data;
    }
}
