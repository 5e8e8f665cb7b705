/*
 * Finds the search button, its shadow container and the link grid by id in the given root view and
 * stores them on the fragment. findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind nulls those fields and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class SearchFilmFragment_ViewBinding implements Unbinder {
    private SearchFilmFragment target;

    @UiThread
    public SearchFilmFragment_ViewBinding(SearchFilmFragment target, View source) {
        this.target = target;

        target.searchBt = Utils.findRequiredViewAsType(source, R.id.search_bt, "field 'searchBt'", DBTextView.class);
        target.searchBtSl = Utils.findRequiredViewAsType(source, R.id.search_bt_sl, "field 'searchBtSl'", ShadowLayout.class);
        target.recyLink = Utils.findRequiredViewAsType(source, R.id.secrch_film_recycle_link, "field 'recyLink'", DBVerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFilmFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBt = null;
        target.searchBtSl = null;
        target.recyLink = null;
    }
}
