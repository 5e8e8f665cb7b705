/*
 * Supplies the cinema rows of an uploader's detail page. Each row is a CinemaViewHolder that reads
 * its entity from this adapter's items and, when clicked, reads the owner entity stored here. The
 * key listener given at construction is attached to every row the adapter creates.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class CinemaAdapter extends BaseRecyclerAdapter<UpCinemaEntity> {

    public UpOwnerEntity getOwnerEntity() {
        return ownerEntity;
    }

    public void setOwnerEntity(UpOwnerEntity ownerEntity) {
        this.ownerEntity = ownerEntity;
    }

    /**
     * Stays null until setOwnerEntity is called; holders pass it into the click statistics as it
     * is.
     */
    private UpOwnerEntity ownerEntity;
    private View.OnKeyListener keyListener;


    public CinemaAdapter(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only for its context, because the holder builds its own play-bill
        // view instead of inflating into the parent.
        return new CinemaViewHolder(parent, keyListener,this);
    }
}
