/*
 * Fills PermissionDialog's four view fields by finding each id under a root view and casting it,
 * and clears them on unbind. The one-argument constructor uses the dialog window's decor view as
 * root, so the content must already be set. findRequiredViewAsType fails when an id is missing or
 * has the wrong type, naming the field in its message.
 */
package com.dalsaria.cinema.ui.main.dialog.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.widget.PermissionWidget;

public class PermissionDialog_ViewBinding implements Unbinder {
    private PermissionDialog target;

    @UiThread
    public PermissionDialog_ViewBinding(PermissionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
        this.target = target;
        target.storageWidget = Utils.findRequiredViewAsType(source, R.id.permission_storage, "field 'storageWidget'", PermissionWidget.class);
        target.stateWidget = Utils.findRequiredViewAsType(source, R.id.permission_state, "field 'stateWidget'", PermissionWidget.class);
        target.locationWidget = Utils.findRequiredViewAsType(source, R.id.permission_location, "field 'locationWidget'", PermissionWidget.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.dialog_permission_btn, "field 'confirmBtn'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PermissionDialog target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.storageWidget = null;
        target.stateWidget = null;
        target.locationWidget = null;
        target.confirmBtn = null;
    }
}
