/*
 * List adapter for recommended films. It hands each new row holder a shared key listener and
 * itself, and the holder reads the item and the search keyword back through the adapter.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendFilmEntity;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 推荐影片list适配器
 */

public class RecommendFilmAdapter extends BaseRecyclerAdapter<RecommendFilmEntity> {
    private View.OnKeyListener keyListener;
    private String keyword;

    /**
     * The keyword is kept only so row clicks can send it as the detail page's source.
     */
    public RecommendFilmAdapter(View.OnKeyListener keyListener, String keyword) {
        this.keyListener = keyListener;
        this.keyword = keyword;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // Every holder gets a null play callback and this adapter for item lookup.
        return new RecommendFilmViewHolder(viewGroup, keyListener, null, this);
    }

    public String getKeyword() {
        return keyword;
    }
}
