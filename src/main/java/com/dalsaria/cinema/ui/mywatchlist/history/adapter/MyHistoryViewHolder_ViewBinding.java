/*
 * Finds the child views of one history list row by resource id and stores them into the holder's
 * fields, then drops them again on unbind. The constructor fills every field at once. unbind works
 * only once: it releases this binding before clearing the views, so a second call finds no holder
 * and throws.
 */
package com.dalsaria.cinema.ui.mywatchlist.history.adapter;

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

public class MyHistoryViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose view fields are filled. It is set in the constructor and nulled by unbind, so a
     * null here marks the binding as already released.
     */
    private MyHistoryViewHolder target;

    @as
    public MyHistoryViewHolder_ViewBinding(MyHistoryViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with the id or the view has a different type.
        // The quoted field name goes into that error, so a layout mismatch fails when the row is
        // bound rather than later.
        target.score = Utils.findRequiredViewAsType(source, R.id.recommend_film_score, "field 'score'", DBTextView.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.recommend_film_poster, "field 'poster'", DBImageView.class);
        target.playIcon = Utils.findRequiredViewAsType(source, R.id.film_play_icon, "field 'playIcon'", DBImageView.class);
        target.filmName = Utils.findRequiredViewAsType(source, R.id.recommend_film_name, "field 'filmName'", DBTextView.class);
        target.filmNameFocused = Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused, "field 'filmNameFocused'", DBTextView.class);
        target.posterRl = Utils.findRequiredViewAsType(source, R.id.recommend_film_poster_rl, "field 'posterRl'", CornerBaseRelativeLayout.class);
        target.filmNameFocusedSl = Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused_sl, "field 'filmNameFocusedSl'", ShadowLayout.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.recommend_film_tag, "field 'tag'", DBTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", DBProgressBar.class);
    }

    @i
    @Override
    public void unbind() {
        // The holder is copied to a local before the field is cleared, so its view fields can
        // still be nulled after the binding is marked released.
        MyHistoryViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping every view reference lets a detached row's views be collected. The holder's
        // fields stay null afterward and must not be read until a new binding fills them.
        target.score = null;
        target.poster = null;
        target.playIcon = null;
        target.filmName = null;
        target.filmNameFocused = null;
        target.posterRl = null;
        target.filmNameFocusedSl = null;
        target.tag = null;
        target.mProgressBar = null;
    }
}
