/*
 * Binds the views of AddFilmViewHolder, which uses the same item layout ids as the
 * recommended-film card. The constructor assigns each of its nine view fields from the source
 * view, using the id, a string naming the field and the expected view class. Here the progress bar
 * field is named mDBProgressBar. unbind clears those fields and the stored holder, and it may run
 * once.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist.adapter;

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

public class AddFilmViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null means the bindings are already cleared.
   */
  private AddFilmViewHolder target;

  @UiThread
  public AddFilmViewHolder_ViewBinding(AddFilmViewHolder target, View source) {
    this.target = target;

    // Each id and class must match the corresponding @BindView in AddFilmViewHolder.
    target.score = Utils.b(source, R.id.recommend_film_score, "field 'score'", DBTextView.class);
    target.poster = Utils.b(source, R.id.recommend_film_poster, "field 'poster'", DBImageView.class);
    target.playIcon = Utils.b(source, R.id.film_play_icon, "field 'playIcon'", DBImageView.class);
    target.filmName = Utils.b(source, R.id.recommend_film_name, "field 'filmName'", DBTextView.class);
    target.filmNameFocused = Utils.b(source, R.id.recommend_film_name_focused, "field 'filmNameFocused'", DBTextView.class);
    target.posterRl = Utils.b(source, R.id.recommend_film_poster_rl, "field 'posterRl'", CornerBaseRelativeLayout.class);
    target.filmNameFocusedSl = Utils.b(source, R.id.recommend_film_name_focused_sl, "field 'filmNameFocusedSl'", ShadowLayout.class);
    // The description string follows this holder's own field name, not the one used by the
    // recommended-film holder.
    target.mDBProgressBar = Utils.b(source, R.id.pb, "field 'mDBProgressBar'", DBProgressBar.class);
    target.tag = Utils.b(source, R.id.recommend_film_tag, "field 'tag'", DBTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFilmViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind reaches the exception above.
    this.target = null;

    // Dropping these references lets the item's views be garbage-collected while the holder
    // remains reachable.
    target.score = null;
    target.poster = null;
    target.playIcon = null;
    target.filmName = null;
    target.filmNameFocused = null;
    target.posterRl = null;
    target.filmNameFocusedSl = null;
    target.mDBProgressBar = null;
    target.tag = null;
  }
}
