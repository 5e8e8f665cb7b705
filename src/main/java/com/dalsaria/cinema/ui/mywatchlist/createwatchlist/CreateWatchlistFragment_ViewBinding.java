/*
 * Butter Knife binding that, on construction, looks up nine views in the given source by id and
 * stores them in the fragment's fields, and that releases them on unbind. The constructor needs a
 * fully inflated layout, and unbind may run at most once.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class CreateWatchlistFragment_ViewBinding implements Unbinder {
  private CreateWatchlistFragment target;

  @UiThread
  public CreateWatchlistFragment_ViewBinding(CreateWatchlistFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class, and names the field in its message. A layout change therefore shows up here rather
    // than as a later null.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.watch_list_sv, "field 'mScrollView'", NestedScrollView.class);
    target.editWatchlist = Utils.findRequiredViewAsType(source, R.id.watch_list_edit_watchlist_sl, "field 'editWatchlist'", ShadowLayout.class);
    target.shareWatchlist = Utils.findRequiredViewAsType(source, R.id.watch_list_share_sl, "field 'shareWatchlist'", ShadowLayout.class);
    target.deleteWatchlist = Utils.findRequiredViewAsType(source, R.id.watch_list_delete_watchlist_sl, "field 'deleteWatchlist'", ShadowLayout.class);
    target.addFilmsRv = Utils.findRequiredViewAsType(source, R.id.watch_list_films_added_rv, "field 'addFilmsRv'", DBVerticalRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.watch_list_title, "field 'title'", DBTextView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.watch_list_tag, "field 'tag'", DBTextView.class);
    target.introduction = Utils.findRequiredViewAsType(source, R.id.watch_list_introduction, "field 'introduction'", DBTextView.class);
    target.publicState = Utils.findRequiredViewAsType(source, R.id.public_state, "field 'publicState'", DBImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWatchlistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call hits the check above and
    // throws instead of running again.
    this.target = null;

    // Nulling each field lets the fragment drop its view references once its layout is torn down.
    target.mScrollView = null;
    target.editWatchlist = null;
    target.shareWatchlist = null;
    target.deleteWatchlist = null;
    target.addFilmsRv = null;
    target.title = null;
    target.tag = null;
    target.introduction = null;
    target.publicState = null;
  }
}
