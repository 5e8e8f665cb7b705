/*
 * Binds the child views of a SelectFilmView to its fields by resource id, then clears them again.
 * The constructor performs every lookup at once, so the fields are usable as soon as it returns.
 * unbind() releases them and may run only once per binding.
 */
package com.dalsaria.cinema.ui.main.fragment.selectfilm.view;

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

public class SelectFilmView_ViewBinding implements Unbinder {
  private SelectFilmView target;

  @UiThread
  public SelectFilmView_ViewBinding(SelectFilmView target) {
    // The SelectFilmView itself serves as the root that is searched, since it is passed in the
    // View parameter as well.
    this(target, target);
  }

  @UiThread
  public SelectFilmView_ViewBinding(SelectFilmView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the found view has another type. The quoted field
    // name goes into the error message, so a layout that no longer matches is reported here at
    // bind time.
    target.searchKeyBoardView = Utils.findRequiredViewAsType(source, R.id.search_keyborad, "field 'searchKeyBoardView'", SearchKeyBoardView.class);
    target.llRecommendListView = Utils.findRequiredViewAsType(source, R.id.search_ll_recommend_list, "field 'llRecommendListView'", DBLinearLayout.class);
    target.rvLikeList = Utils.findRequiredViewAsType(source, R.id.search_rv_like_list, "field 'rvLikeList'", DBVerticalRecyclerView.class);
    target.rvHotList = Utils.findRequiredViewAsType(source, R.id.search_rv_hot_list, "field 'rvHotList'", DBVerticalRecyclerView.class);
    target.llNoDataView = Utils.findRequiredViewAsType(source, R.id.search_ll_no_data, "field 'llNoDataView'", DBLinearLayout.class);
    target.gonLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.search_no_result_lv, "field 'gonLottieAnimationView'", GonLottieAnimationView.class);
    target.rvFilmSearch = Utils.findRequiredViewAsType(source, R.id.search_rv_result_film, "field 'rvFilmSearch'", DBVerticalRecyclerView.class);
    target.rlSearchListBody = Utils.findRequiredViewAsType(source, R.id.search_ll_body, "field 'rlSearchListBody'", DBRelativeLayout.class);
    target.rvTypeList = Utils.findRequiredViewAsType(source, R.id.search_rl_head_type, "field 'rvTypeList'", DBHorizontalRecyclerView.class);
    target.rlTopMask = Utils.findRequiredViewAsType(source, R.id.search_rl_top_mask, "field 'rlTopMask'", DBRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFilmView target = this.target;
    // target is cleared before the fields, so a second unbind() fails with this exception instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the view references, so the SelectFilmView holds none of them
    // after unbinding.
    target.searchKeyBoardView = null;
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
