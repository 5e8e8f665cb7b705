/*
 * Connects eight view fields of a FilmSelectViewHolder to views found by id under a given root
 * view, and clears those fields again on unbind. Each lookup throws at construction if the id is
 * absent or the view has a different type, so the layout must contain all eight. unbind may run
 * only once: it drops its holder reference first, and any later call throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CornerBaseRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class FilmSelectViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards marks the bindings as already
     * cleared.
     */
    private FilmSelectViewHolder target;

    @UiThread
    public FilmSelectViewHolder_ViewBinding(FilmSelectViewHolder target, View source) {
        this.target = target;

        // The quoted field description is used only to build the exception message when the view
        // is missing or has the wrong type.
        target.score = Utils.findRequiredViewAsType(source, R.id.recommend_film_score, "field 'score'", DBTextView.class);
        target.poster = Utils.findRequiredViewAsType(source, R.id.recommend_film_poster, "field 'poster'", DBImageView.class);
        target.posterMask = Utils.findRequiredViewAsType(source, R.id.poster_mask, "field 'posterMask'", DBImageView.class);
        target.filmName = Utils.findRequiredViewAsType(source, R.id.recommend_film_name, "field 'filmName'", DBTextView.class);
        target.filmNameFocused = Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused, "field 'filmNameFocused'", DBTextView.class);
        target.filmNameFocusedSl = Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused_sl, "field 'filmNameFocusedSl'", ShadowLayout.class);
        target.posterRl = Utils.findRequiredViewAsType(source, R.id.recommend_film_poster_rl, "field 'posterRl'", CornerBaseRelativeLayout.class);
        target.selectedAanimation = Utils.findRequiredViewAsType(source, R.id.selected_animation, "field 'selectedAanimation'", GonLottieAnimationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the holder into a local before nulling the field, so the holder's own view fields
        // can still be cleared below.
        FilmSelectViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the views be collected even if the holder object itself
        // stays reachable.
        target.score = null;
        target.poster = null;
        target.posterMask = null;
        target.filmName = null;
        target.filmNameFocused = null;
        target.filmNameFocusedSl = null;
        target.posterRl = null;
        target.selectedAanimation = null;
    }
}
