/*
 * Butterknife view binding for ChildrenLockActivity: the constructor looks up each layout view by
 * id and assigns it to the matching package-private field of the activity, and unbind nulls those
 * fields again. The lookups only succeed once the activity's content view is set, which is why
 * ButterKnife.bind follows setContentView there.
 */
package com.dalsaria.cinema.ui.children.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBView;

public class ChildrenLockActivity_ViewBinding implements Unbinder {
    private ChildrenLockActivity target;

    @UiThread
    public ChildrenLockActivity_ViewBinding(ChildrenLockActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildrenLockActivity_ViewBinding(ChildrenLockActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class; the
        // quoted field name goes into the exception Butterknife raises when a required view is
        // absent.
        target.questionTv = Utils.findRequiredViewAsType(source, R.id.question, "field 'questionTv'", CTextView.class);
        target.choose1Gp = Utils.findRequiredViewAsType(source, R.id.choose_1_gp, "field 'choose1Gp'", DBRelativeLayout.class);
        target.choose2Gp = Utils.findRequiredViewAsType(source, R.id.choose_2_gp, "field 'choose2Gp'", DBRelativeLayout.class);
        target.choose3Gp = Utils.findRequiredViewAsType(source, R.id.choose_3_gp, "field 'choose3Gp'", DBRelativeLayout.class);
        target.choose4Gp = Utils.findRequiredViewAsType(source, R.id.choose_4_gp, "field 'choose4Gp'", DBRelativeLayout.class);
        target.choose1bg = Utils.findRequiredViewAsType(source, R.id.choose_1_bg, "field 'choose1bg'", DBView.class);
        target.choose2bg = Utils.findRequiredViewAsType(source, R.id.choose_2_bg, "field 'choose2bg'", DBView.class);
        target.choose3bg = Utils.findRequiredViewAsType(source, R.id.choose_3_bg, "field 'choose3bg'", DBView.class);
        target.choose4bg = Utils.findRequiredViewAsType(source, R.id.choose_4_bg, "field 'choose4bg'", DBView.class);
        target.choose1Tv = Utils.findRequiredViewAsType(source, R.id.choose_1, "field 'choose1Tv'", CTextView.class);
        target.choose2Tv = Utils.findRequiredViewAsType(source, R.id.choose_2, "field 'choose2Tv'", CTextView.class);
        target.choose3Tv = Utils.findRequiredViewAsType(source, R.id.choose_3, "field 'choose3Tv'", CTextView.class);
        target.choose4Tv = Utils.findRequiredViewAsType(source, R.id.choose_4, "field 'choose4Tv'", CTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildrenLockActivity target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are cleared, so this binding no longer
        // holds the activity afterward.
        this.target = null;

        target.questionTv = null;
        target.choose1Gp = null;
        target.choose2Gp = null;
        target.choose3Gp = null;
        target.choose4Gp = null;
        target.choose1bg = null;
        target.choose2bg = null;
        target.choose3bg = null;
        target.choose4bg = null;
        target.choose1Tv = null;
        target.choose2Tv = null;
        target.choose3Tv = null;
        target.choose4Tv = null;
    }
}
