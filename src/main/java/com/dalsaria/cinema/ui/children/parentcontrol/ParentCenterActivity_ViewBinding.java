/*
 * Connects the fields of a ParentCenterActivity to views found by resource id, and later lets them
 * go. The constructor looks up sixteen views (six DBRelativeLayout groups, four DBTextView labels
 * and six DBView views whose ids end in _foc) and assigns each to its field. unbind clears them,
 * so the activity no longer holds the view tree. Construction comes first, and unbind may run only
 * once.
 */
package com.dalsaria.cinema.ui.children.parentcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class ParentCenterActivity_ViewBinding implements Unbinder {
    private ParentCenterActivity target;

    @UiThread
    public ParentCenterActivity_ViewBinding(ParentCenterActivity target) {
        // With no explicit root, the search starts at the window's decor view, so the activity's
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentCenterActivity_ViewBinding(ParentCenterActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing from source or the
        // view is not of the requested class. A layout that drops one of these ids therefore fails
        // here, not later as a null field.
        target.childNickName = Utils.findRequiredViewAsType(source, R.id.child_nickname_gp, "field 'childNickName'", DBRelativeLayout.class);
        target.childBirthday = Utils.findRequiredViewAsType(source, R.id.child_birth_gp, "field 'childBirthday'", DBRelativeLayout.class);
        target.onceWatchingTime = Utils.findRequiredViewAsType(source, R.id.child_once_watching_time_gp, "field 'onceWatchingTime'", DBRelativeLayout.class);
        target.firbiddenWatchintTime = Utils.findRequiredViewAsType(source, R.id.child_forbidden_time_gp, "field 'firbiddenWatchintTime'", DBRelativeLayout.class);
        target.suggestion = Utils.findRequiredViewAsType(source, R.id.suggestion_gp, "field 'suggestion'", DBRelativeLayout.class);
        target.protocol = Utils.findRequiredViewAsType(source, R.id.protocol_gp, "field 'protocol'", DBRelativeLayout.class);
        target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.child_nickname_tv, "field 'nicknameTv'", DBTextView.class);
        target.onceWatchingTimeTv = Utils.findRequiredViewAsType(source, R.id.once_watching_time, "field 'onceWatchingTimeTv'", DBTextView.class);
        target.forbiddenTimeTv = Utils.findRequiredViewAsType(source, R.id.forbidden_time, "field 'forbiddenTimeTv'", DBTextView.class);
        target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_setting, "field 'birthdayTv'", DBTextView.class);
        target.childNickNameFoc = Utils.findRequiredViewAsType(source, R.id.child_nickname_gp_foc, "field 'childNickNameFoc'", DBView.class);
        target.childBirthdayFoc = Utils.findRequiredViewAsType(source, R.id.child_birth_gp_foc, "field 'childBirthdayFoc'", DBView.class);
        target.onceWatchingTimeFoc = Utils.findRequiredViewAsType(source, R.id.child_once_watching_time_gp_foc, "field 'onceWatchingTimeFoc'", DBView.class);
        target.firbiddenWatchintTimeFoc = Utils.findRequiredViewAsType(source, R.id.child_forbidden_time_gp_foc, "field 'firbiddenWatchintTimeFoc'", DBView.class);
        target.suggestionFoc = Utils.findRequiredViewAsType(source, R.id.suggestion_gp_foc, "field 'suggestionFoc'", DBView.class);
        target.protocolFoc = Utils.findRequiredViewAsType(source, R.id.protocol_gp_foc, "field 'protocolFoc'", DBView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target into a local before clearing the field lets the method detect a repeated
        // call and still null the activity's fields.
        ParentCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind hits the check above and throws
        // instead of running again.
        this.target = null;

        target.childNickName = null;
        target.childBirthday = null;
        target.onceWatchingTime = null;
        target.firbiddenWatchintTime = null;
        target.suggestion = null;
        target.protocol = null;
        target.nicknameTv = null;
        target.onceWatchingTimeTv = null;
        target.forbiddenTimeTv = null;
        target.birthdayTv = null;
        target.childNickNameFoc = null;
        target.childBirthdayFoc = null;
        target.onceWatchingTimeFoc = null;
        target.firbiddenWatchintTimeFoc = null;
        target.suggestionFoc = null;
        target.protocolFoc = null;
    }
}
