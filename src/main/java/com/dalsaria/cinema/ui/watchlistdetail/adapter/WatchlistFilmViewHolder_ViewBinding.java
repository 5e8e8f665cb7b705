/*
 * Connects a WatchlistFilmViewHolder to the views of one inflated item layout. The constructor
 * fills nine of the holder's view fields from the source view by resource id, and unbind empties
 * them again. Each instance serves one holder, and unbind may run only once after construction.
 */
package com.dalsaria.cinema.ui.watchlistdetail.adapter;

import android.support.annotation.as;
import android.support.annotation.i;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CornerBaseRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;

public class WatchlistFilmViewHolder_ViewBinding implements Unbinder {
    private WatchlistFilmViewHolder target;

    @as
    public WatchlistFilmViewHolder_ViewBinding(WatchlistFilmViewHolder target, View source) {
        // Kept so unbind knows which holder to clear; it stays set until unbind runs.
        this.target = target;

        // One assignment per bound field, each tied to its own layout id; a view added to the
        // holder needs a matching line here and in unbind.
        target.score = Utils.b(source, R.id.recommend_film_score, "field 'score'", DBTextView.class);
        target.poster = Utils.b(source, R.id.recommend_film_poster, "field 'poster'", DBImageView.class);
        target.filmName = Utils.b(source, R.id.recommend_film_name, "field 'filmName'", DBTextView.class);
        target.playIcon = Utils.b(source, R.id.film_play_icon, "field 'playIcon'", DBImageView.class);
        target.filmNameFocused = Utils.b(source, R.id.recommend_film_name_focused, "field 'filmNameFocused'", DBTextView.class);
        target.filmNameFocusedSl = Utils.b(source, R.id.recommend_film_name_focused_sl, "field 'filmNameFocusedSl'", ShadowLayout.class);
        target.posterRl = Utils.b(source, R.id.recommend_film_poster_rl, "field 'posterRl'", CornerBaseRelativeLayout.class);
        target.mProgressBar = Utils.b(source, R.id.pb, "field 'mProgressBar'", DBProgressBar.class);
        target.tag = Utils.b(source, R.id.recommend_film_tag, "field 'tag'", DBTextView.class);
    }

    @Override
    @i
    public void unbind() {
        WatchlistFilmViewHolder target = this.target;
        // A second call fails here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference means the holder no longer keeps the old layout's views
        // reachable.
        target.score = null;
        target.poster = null;
        target.filmName = null;
        target.playIcon = null;
        target.filmNameFocused = null;
        target.filmNameFocusedSl = null;
        target.posterRl = null;
        target.mProgressBar = null;
        target.tag = null;
    }
}
