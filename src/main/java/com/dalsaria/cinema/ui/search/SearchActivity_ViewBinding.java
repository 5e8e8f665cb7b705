/*
 * Finds SearchActivity's views by resource id in a root view and stores each in the activity's
 * matching field, so the activity can use them without its own lookups. A binding is made in the
 * constructor and lasts until unbind(), which nulls every field it set. One binding object holds
 * one target, so it can be unbound only once.
 */
package com.dalsaria.cinema.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.search.view.SearchKeyBoardView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the window's decor view as the search root, so ids are found anywhere in the
        // activity's window; this needs the content view to be set before the binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not the given
        // class. The quoted field name only appears in that exception's message.
        target.searchKeyBoardView = Utils.findRequiredViewAsType(source, R.id.search_keyborad, "field 'searchKeyBoardView'", SearchKeyBoardView.class);
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.search_root_rl, "field 'rlRoot'", DBRelativeLayout.class);
        target.llRecommendListView = Utils.findRequiredViewAsType(source, R.id.search_ll_recommend_list, "field 'llRecommendListView'", DBLinearLayout.class);
        target.rvLikeList = Utils.findRequiredViewAsType(source, R.id.search_rv_like_list, "field 'rvLikeList'", DBVerticalRecyclerView.class);
        target.rvHotList = Utils.findRequiredViewAsType(source, R.id.search_rv_hot_list, "field 'rvHotList'", DBVerticalRecyclerView.class);
        target.llNoDataView = Utils.findRequiredViewAsType(source, R.id.search_ll_no_data, "field 'llNoDataView'", DBLinearLayout.class);
        target.gonLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.search_no_result_lv, "field 'gonLottieAnimationView'", GonLottieAnimationView.class);
        target.rvFilmSearch = Utils.findRequiredViewAsType(source, R.id.search_rv_result_film, "field 'rvFilmSearch'", DBVerticalRecyclerView.class);
        target.rlSearchListBody = Utils.findRequiredViewAsType(source, R.id.search_ll_body, "field 'rlSearchListBody'", DBRelativeLayout.class);
        // rvTypeList is the only horizontal list here; every other list field is a vertical
        // recycler view.
        target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.search_rl_head_type, "field 'rvTypeList'", DBHorizontalRecyclerView.class);
        target.rlTopMask = Utils.findRequiredViewAsType(source, R.id.search_rl_top_mask, "field 'rlTopMask'", DBRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind() throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are, so the binding itself no longer holds the
        // activity.
        this.target = null;

        // Nulling each field drops the activity's references to the bound views; code that touches
        // them after unbind() gets null.
        target.searchKeyBoardView = null;
        target.rlRoot = null;
        target.llRecommendListView = null;
        target.rvLikeList = null;
        target.rvHotList = null;
        target.llNoDataView = null;
        target.gonLottieAnimationView = null;
        target.rvFilmSearch = null;
        target.rlSearchListBody = null;
        target.rvTypeList = null;
        target.rlTopMask = null;
    }
}
