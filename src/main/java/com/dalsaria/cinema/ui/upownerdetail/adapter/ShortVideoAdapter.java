/*
 * Supplies the short-video rows of an uploader's detail page, each a ShortVideoViewHolder inflated
 * into the parent. Holders read their items from here, and when clicked they read the owner entity
 * set through setOwnerEntity.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.ShortVideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ShortVideoAdapter extends BaseRecyclerAdapter<ShortVideoEntity> {


    public UpOwnerEntity getOwnerEntity() {
        return ownerEntity;
    }

    public void setOwnerEntity(UpOwnerEntity ownerEntity) {
        this.ownerEntity = ownerEntity;
    }

    /**
     * Stays null until setOwnerEntity is called; it is only read for click statistics.
     */
    private UpOwnerEntity ownerEntity;

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder registers its own focus and click listeners, so this adapter needs no
        // listener of its own.
        return new ShortVideoViewHolder(parent, this);
    }
}
