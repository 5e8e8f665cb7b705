/*
 * Feeds sign-in entries to a horizontal recycler row. It builds one SignInViewHolder per view and
 * passes each one the paging callback and click listener supplied by the screen. Through the
 * SignInCallback interface, the owner of the row can be asked to show the previous or next page of
 * sign-in items.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SignInEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.SignInViewHolder;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class SignInAdapter extends BaseRecyclerAdapter<WatchListV2SignInEntity> {
    DBHorizontalRecyclerView recyclerView;
    SignInCallback callback;
    View.OnKeyListener keyListener;
    View.OnClickListener clickListener;

    public SignInAdapter(DBHorizontalRecyclerView recyclerView, SignInCallback callback, View.OnClickListener clickListener) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SignInViewHolder(parent, this, keyListener, callback, clickListener);
    }


    /**
     * Handed to every holder, which can request the previous or next page through it.
     */
    public interface SignInCallback {
        void onPreviousPage();

        void onNextPage();
    }
}
