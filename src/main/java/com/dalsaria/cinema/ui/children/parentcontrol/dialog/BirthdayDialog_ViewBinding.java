/*
 * Binds BirthdayDialog's five SelectScrollView fields to their views by id and clears them on
 * unbind. The one-argument constructor searches from the dialog window's decor view, so the
 * content view must already be set. A missing id, or a view of another class, raises an exception
 * naming the field.
 */
package com.dalsaria.cinema.ui.children.parentcontrol.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.screenhall.view.SelectScrollView;

public class BirthdayDialog_ViewBinding implements Unbinder {
    private BirthdayDialog target;

    @UiThread
    public BirthdayDialog_ViewBinding(BirthdayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BirthdayDialog_ViewBinding(BirthdayDialog target, View source) {
        this.target = target;

        // The ids match the @BindView annotations on the dialog's fields, dialog_select_date_view1
        // to view5, in field order.
        target.selectScrollView1 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view1, "field 'selectScrollView1'", SelectScrollView.class);
        target.selectScrollView2 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view2, "field 'selectScrollView2'", SelectScrollView.class);
        target.selectScrollView3 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view3, "field 'selectScrollView3'", SelectScrollView.class);
        target.selectScrollView4 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view4, "field 'selectScrollView4'", SelectScrollView.class);
        target.selectScrollView5 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view5, "field 'selectScrollView5'", SelectScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BirthdayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw at the check above.
        this.target = null;

        target.selectScrollView1 = null;
        target.selectScrollView2 = null;
        target.selectScrollView3 = null;
        target.selectScrollView4 = null;
        target.selectScrollView5 = null;
    }
}
