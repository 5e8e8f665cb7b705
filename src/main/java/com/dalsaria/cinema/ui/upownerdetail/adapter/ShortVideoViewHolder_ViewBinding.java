/*
 * Fills the six view fields of a ShortVideoViewHolder from an inflated item view and clears them
 * again. The constructor looks up each id in the source view and casts it to the field's type. Per
 * ButterKnife, the lookup throws if a view is missing or has the wrong type. unbind nulls every
 * field, and it works only once: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.dalsaria.cinema.ui.upownerdetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class ShortVideoViewHolder_ViewBinding implements Unbinder {
    /**
     * The reference is non-null from construction until unbind, and doubles as the flag that
     * detects a repeated unbind.
     */
    private ShortVideoViewHolder target;

    @UiThread
    public ShortVideoViewHolder_ViewBinding(ShortVideoViewHolder target, View source) {
        this.target = target;

        // Each quoted field description only names the field in the error raised when the lookup
        // fails.
        target.poster = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.short_video_poster, "field 'poster'", DBImageView.class);
        target.name = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.short_video_name, "field 'name'", DBTextView.class);
        target.playIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.film_play_icon, "field 'playIcon'", DBImageView.class);
        target.filmNameFocused = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused, "field 'filmNameFocused'", DBTextView.class);
        target.filmNameFocusedSl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recommend_film_name_focused_sl, "field 'filmNameFocusedSl'", ShadowLayout.class);
        target.duration = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'duration'", DBTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoViewHolder target = this.target;
        // A second unbind finds the target already cleared and fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the item's views.
        target.poster = null;
        target.name = null;
        target.playIcon = null;
        target.filmNameFocused = null;
        target.filmNameFocusedSl = null;
        target.duration = null;
    }
}
