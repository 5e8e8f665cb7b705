/*
 * Connects TogetherHeadItemView's @BindView fields to the views found in a source view, and clears
 * them on unbind; ButterKnife.bind(this, inflated) reaches it through the two-argument
 * constructor.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class TogetherHeadItemView_ViewBinding implements Unbinder {
    private TogetherHeadItemView target;

    @UiThread
    public TogetherHeadItemView_ViewBinding(TogetherHeadItemView target) {
        // With no separate source, the item view itself is searched, which holds its inflated
        // layout.
        this(target, target);
    }

    @UiThread
    public TogetherHeadItemView_ViewBinding(TogetherHeadItemView target, View source) {
        this.target = target;

        // Each lookup finds a view by id and casts it to the field's type; findRequiredViewAsType
        // throws IllegalStateException naming the field if the id is absent or the view has
        // another type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_cover_iv, "field 'ivCover'", DBImageView.class);
        target.loPlay = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_play_lottie, "field 'loPlay'", GonLottieAnimationView.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_title_tv, "field 'tvTitle'", DBTextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_number_tv, "field 'tvNumber'", DBTextView.class);

        target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_bg_iv, "field 'ivBg'", DBView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_status_iv, "field 'ivStatus'", DBImageView.class);

        target.flRoot = Utils.findRequiredViewAsType(source, R.id.view_together_head_item_root_fl, "field 'flRoot'", DBFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TogetherHeadItemView target = this.target;
        // unbind works once: target is cleared first, so a second call throws instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the seven fields drops the item view's references to its child views.
        target.ivCover = null;
        target.loPlay = null;

        target.tvTitle = null;
        target.tvNumber = null;

        target.ivBg = null;
        target.ivStatus = null;

        target.flRoot = null;

    }
}
