/*
 * Binds TogetherRightItemView's six image and text fields to the views found by id in a source
 * view, and clears them on unbind.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class TogetherRightItemView_ViewBinding implements Unbinder {
    private TogetherRightItemView target;

    @UiThread
    public TogetherRightItemView_ViewBinding(TogetherRightItemView target) {
        // The tile itself is the source, because its layout is inflated into it.
        this(target, target);
    }

    @UiThread
    public TogetherRightItemView_ViewBinding(TogetherRightItemView target, View source) {
        this.target = target;

        // Required lookups throw IllegalStateException naming the field when an id is absent or
        // has another view type, so layout edits must keep these ids and types.
        target.viewFocus = Utils.findRequiredViewAsType(source, R.id.view_together_right_focus_view, "field 'viewFocus'", DBImageView.class);
        target.ivUrl = Utils.findRequiredViewAsType(source, R.id.view_together_right_url_view, "field 'ivUrl'", DBImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.view_together_right_tv, "field 'tvRight'", DBTextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.view_together_right_des, "field 'tvDes'", DBTextView.class);
        target.viewUrlBg = Utils.findRequiredViewAsType(source, R.id.view_together_right_bg_view, "field 'viewUrlBg'", DBImageView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.view_together_right_iv, "field 'ivBg'", DBImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TogetherRightItemView target = this.target;
        // A second unbind throws, because target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling all six fields releases the tile's references to its child views.
        target.viewFocus = null;
        target.ivUrl = null;

        target.tvRight = null;
        target.tvDes = null;
        target.viewUrlBg = null;
        target.ivBg = null;

    }
}
