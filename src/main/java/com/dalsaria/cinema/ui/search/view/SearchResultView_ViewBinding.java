/*
 * Looks up the nine views of a SearchResultView by id, assigns them to its fields, and nulls them
 * again on unbind. The one-argument constructor searches the view's own children, which is how
 * ButterKnife.bind(this) in SearchResultView.initView reaches it after the layout is inflated into
 * the view. A missing id or a view of another type throws during construction, and a second unbind
 * throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CornerBaseRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;

public class SearchResultView_ViewBinding implements Unbinder {
  private SearchResultView target;

  @UiThread
  public SearchResultView_ViewBinding(SearchResultView target) {
    // Uses the target as its own search root, so the layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public SearchResultView_ViewBinding(SearchResultView target, View source) {
    this.target = target;

    target.tagView = Utils.findRequiredViewAsType(source, R.id.recommend_film_tag, "field 'tagView'", DBTextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.recommend_film_score, "field 'score'", DBTextView.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.recommend_film_poster, "field 'poster'", DBImageView.class);
    target.filmName = Utils.findRequiredViewAsType(source, R.id.recommend_film_name, "field 'filmName'", DBTextView.class);
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.film_play_icon, "field 'playIcon'", DBImageView.class);
    target.filmNameFocused = Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused, "field 'filmNameFocused'", DBTextView.class);
    target.filmNameFocusedSl = Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused_sl, "field 'filmNameFocusedSl'", ShadowLayout.class);
    target.posterRl = Utils.findRequiredViewAsType(source, R.id.recommend_film_poster_rl, "field 'posterRl'", CornerBaseRelativeLayout.class);
    // The progress bar is required as well, and initView reads its bottom margin right after
    // binding.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", DBProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultView target = this.target;
    // The first call nulls target, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's bound fields are null, so calling bind or onFocusChanged on it would
    // throw NullPointerException.
    target.tagView = null;
    target.score = null;
    target.poster = null;
    target.filmName = null;
    target.playIcon = null;
    target.filmNameFocused = null;
    target.filmNameFocusedSl = null;
    target.posterRl = null;
    target.mProgressBar = null;
  }
}
