/*
 * ButterKnife view binding for ForbiddenHintActivity. The constructors look up each required view
 * by id and assign it to the activity's package-visible fields, and unbind sets those fields back
 * to null. A binding can be unbound only once.
 */
package com.dalsaria.cinema.ui.children.forbidden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class ForbiddenHintActivity_ViewBinding implements Unbinder {
    private ForbiddenHintActivity target;

    @UiThread
    public ForbiddenHintActivity_ViewBinding(ForbiddenHintActivity target) {
        // Searches from the window's decor view, so the content view must already be set, as
        // onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForbiddenHintActivity_ViewBinding(ForbiddenHintActivity target, View view) {
        this.target = target;
        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // instead of leaving a null field.
        target.countdownTv = Utils.findRequiredViewAsType(view, R.id.forbidden_time_tv, "field 'countdownTv'", CTextView.class);
        target.countdownHintTv = Utils.findRequiredViewAsType(view, R.id.countdown_hint_tv, "field 'countdownHintTv'", DBTextView.class);
        target.haveRestHintTv = Utils.findRequiredViewAsType(view, R.id.forbidden_watching_hint_tv, "field 'haveRestHintTv'", DBTextView.class);
        target.backToHomeSl = Utils.findRequiredViewAsType(view, R.id.back_to_home_sl, "field 'backToHomeSl'", ShadowLayout.class);
        target.unlockSl = Utils.findRequiredViewAsType(view, R.id.unlock_sl, "field 'unlockSl'", ShadowLayout.class);
        target.unlockSlFoc = Utils.findRequiredViewAsType(view, R.id.unlock_foc, "field 'unlockSlFoc'", DBView.class);
        target.backToHomeSlFoc = Utils.findRequiredViewAsType(view, R.id.back_to_home_foc, "field 'backToHomeSlFoc'", DBView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForbiddenHintActivity target = this.target;
        // The target reference is cleared on the first unbind, so a second call reaches this
        // throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.countdownTv = null;
        target.countdownHintTv = null;
        target.haveRestHintTv = null;
        target.backToHomeSl = null;
        target.unlockSl = null;
        target.unlockSlFoc = null;
        target.backToHomeSlFoc = null;
    }
}
