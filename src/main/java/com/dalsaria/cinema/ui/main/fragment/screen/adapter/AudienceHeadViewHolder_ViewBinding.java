/*
 * Connects AudienceHeadViewHolder's two view fields to their views in the inflated row, and
 * disconnects them again. The constructor looks up each required view by id and expected type,
 * failing with the field description when the view is missing. unbind nulls the fields and can
 * succeed only once.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;

public class AudienceHeadViewHolder_ViewBinding implements Unbinder {
    private AudienceHeadViewHolder target;

    @UiThread
    public AudienceHeadViewHolder_ViewBinding(AudienceHeadViewHolder target, View source) {
        this.target = target;

        target.audienceHead = Utils.findRequiredViewAsType(source, R.id.screen_audience_head, "field 'audienceHead'", DBImageView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.screen_audience_indicator, "field 'indicator'", DBView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudienceHeadViewHolder target = this.target;
        // A second unbind throws, because the first call clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audienceHead = null;
        target.indicator = null;
    }
}
