/*
 * Connects PickMovieActivity's view fields to views found by id under a root view, which defaults
 * to the window's decor view, and disconnects them on unbind. Each lookup fails when its id is
 * missing or the view has the wrong type, so the layout must keep these ids and types. A binding
 * can be unbound only once.
 */
package com.dalsaria.cinema.ui.screenhall.pick;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.search.view.SearchKeyBoardView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class PickMovieActivity_ViewBinding implements Unbinder {
  private PickMovieActivity target;

  @UiThread
  public PickMovieActivity_ViewBinding(PickMovieActivity target) {
    // The decor view is the root of the whole window, so views set through setContentView are
    // found under it. This means the content must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickMovieActivity_ViewBinding(PickMovieActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is absent or its type does not match, and the
    // quoted text names the field in that error.
    target.searchKeyBoardView = Utils.findRequiredViewAsType(source, R.id.activity_pick_movie_keyboard, "field 'searchKeyBoardView'", SearchKeyBoardView.class);
    target.llNoDataView = Utils.findRequiredViewAsType(source, R.id.search_ll_no_data, "field 'llNoDataView'", DBLinearLayout.class);
    target.gonLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.search_no_result_lv, "field 'gonLottieAnimationView'", GonLottieAnimationView.class);
    target.rvFilmSearch = Utils.findRequiredViewAsType(source, R.id.search_rv_result_film, "field 'rvFilmSearch'", DBVerticalRecyclerView.class);
    target.rlSearchListBody = Utils.findRequiredViewAsType(source, R.id.search_ll_body, "field 'rlSearchListBody'", DBRelativeLayout.class);
    target.rlTopMask = Utils.findRequiredViewAsType(source, R.id.search_rl_top_mask, "field 'rlTopMask'", DBRelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.activity_pick_movie_title_layout, "field 'titleLayout'", ViewGroup.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_movie_title_tv, "field 'titleTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.activity_pick_movie_tip_tv, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickMovieActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null and must not be used.
    target.searchKeyBoardView = null;
    target.llNoDataView = null;
    target.gonLottieAnimationView = null;
    target.rvFilmSearch = null;
    target.rlSearchListBody = null;
    target.rlTopMask = null;
    target.titleLayout = null;
    target.titleTv = null;
    target.tipTv = null;
  }
}
