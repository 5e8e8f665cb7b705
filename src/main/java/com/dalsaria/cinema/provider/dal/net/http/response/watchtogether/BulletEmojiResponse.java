/*
 * Wraps an HTTP response whose payload is a list of BulletEmojiEntity items, adding that list to
 * BaseHttpResponse with a plain getter and setter.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.watchtogether;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletEmojiEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

/**
 * 弹幕emoj管理
 */
public class BulletEmojiResponse extends BaseHttpResponse {
    /**
     * Stays null until set; getData returns this same list reference, so callers share it rather
     * than getting a copy.
     */
    private List<BulletEmojiEntity> data;

    public List<BulletEmojiEntity> getData() {
        return data;
    }

    public void setData(List<BulletEmojiEntity> data) {
        this.data = data;
    }
}
