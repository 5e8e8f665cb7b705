/*
 * List adapter for search link tiles. It passes a focus target view and an outer click listener to
 * each holder, and it keeps a Nav that the holders read for click statistics.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.util.statistics.Nav;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class SearchLinkAdapter extends BaseRecyclerAdapter<SearchLinkResponse.SearchLinkBean>{
    private View.OnClickListener clickListener;
    private View view;

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    /**
     * Must be set before any tile is clicked, since holder clicks read its id, name and position.
     */
    private Nav nav;

    /**
     * view is the target that receives focus when the user presses up from the top positions.
     */
    public SearchLinkAdapter(View view,View.OnClickListener clickListener) {
        this.view = view;
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        // Each holder gets this adapter, so items and nav are looked up on demand.
        return new SearchLinkViewHolder(viewGroup,this,view,clickListener);
    }
}
