/*
 * Looks up the four SelectScrollView fields of SelectDateDialog by view id and sets them, then
 * sets them back to null on unbind.
 */
package com.dalsaria.cinema.ui.screenhall.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.screenhall.view.SelectScrollView;

public class SelectDateDialog_ViewBinding implements Unbinder {

    private SelectDateDialog target;

    @UiThread
    public SelectDateDialog_ViewBinding(SelectDateDialog target) {
        // Searches the dialog window's decor view, so the layout must already be set with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectDateDialog_ViewBinding(SelectDateDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type; the field name
        // in the string appears in that error.
        target.selectScrollView1 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view1, "field 'selectScrollView1'", SelectScrollView.class);
        target.selectScrollView2 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view2, "field 'selectScrollView2'", SelectScrollView.class);
        target.selectScrollView3 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view3, "field 'selectScrollView3'", SelectScrollView.class);
        target.selectScrollView4 = Utils.findRequiredViewAsType(source, R.id.dialog_select_date_view4, "field 'selectScrollView4'", SelectScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectDateDialog target = this.target;
        // Bindings can be cleared only once, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so the null check above catches any later unbind.
        this.target = null;

        target.selectScrollView1 = null;
        target.selectScrollView2 = null;
        target.selectScrollView3 = null;
        target.selectScrollView4 = null;
    }
}
