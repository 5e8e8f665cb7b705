/*
 * Finds five views in the inflated history layout and assigns them to the fragment's fields, then
 * clears those fields again on unbind. ButterKnife.bind in the fragment's onCreateView is what
 * fills these fields.
 */
package com.dalsaria.cinema.ui.mywatchlist.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class MyHistoryFragment_ViewBinding implements Unbinder {
    private MyHistoryFragment target;

    @UiThread
    public MyHistoryFragment_ViewBinding(MyHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.myHistoryRv = Utils.findRequiredViewAsType(source, R.id.my_favourite_rv, "field 'myHistoryRv'", DBVerticalRecyclerView.class);
        target.menuHint = Utils.findRequiredViewAsType(source, R.id.menu_hint, "field 'menuHint'", DBTextView.class);
        target.noHistoryIv = Utils.findRequiredViewAsType(source, R.id.default_iv, "field 'noHistoryIv'", GonLottieAnimationView.class);
        target.emptyRl = Utils.findRequiredViewAsType(source, R.id.empty_connent_rl, "field 'emptyRl'", DBRelativeLayout.class);
        target.watchTv = Utils.findRequiredViewAsType(source, R.id.jump_to_watch_tv_sl, "field 'watchTv'", ShadowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHistoryFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views while the fragment
        // object itself lives on.
        target.myHistoryRv = null;
        target.menuHint = null;
        target.noHistoryIv = null;
        target.emptyRl = null;
        target.watchTv = null;
    }
}
