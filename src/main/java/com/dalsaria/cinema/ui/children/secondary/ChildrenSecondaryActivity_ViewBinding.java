/*
 * ButterKnife binding that, when constructed, finds children_secondary_rv under the given root and
 * stores it in the activity's mRecyclerView; unbind clears that field and the stored target.
 */
package com.dalsaria.cinema.ui.children.secondary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;

public class ChildrenSecondaryActivity_ViewBinding implements Unbinder {
    private ChildrenSecondaryActivity target;

    @UiThread
    public ChildrenSecondaryActivity_ViewBinding(ChildrenSecondaryActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildrenSecondaryActivity_ViewBinding(ChildrenSecondaryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing instead of leaving the field null.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.children_secondary_rv, "field 'mRecyclerView'", CVerticalRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ChildrenSecondaryActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
