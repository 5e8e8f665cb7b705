/*
 * Binds and clears the four view fields of a DivideContainerViewHolder by resource id. The
 * constructor looks up each view in source and casts it to its type. unbind sets the fields and
 * the target to null, so a second unbind throws IllegalStateException.
 */
package com.dalsaria.cinema.ui.container.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;

public class DivideContainerViewHolder_ViewBinding implements Unbinder {
    private DivideContainerViewHolder target;

    @UiThread
    public DivideContainerViewHolder_ViewBinding(DivideContainerViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
        // given class. The quoted field name is used in that error message.
        target.tv = Utils.findRequiredViewAsType(source, R.id.item_divide_container_menu_tv, "field 'tv'", CTextView.class);
        target.viewBg = Utils.findRequiredViewAsType(source, R.id.item_divide_container_menu_view_bg, "field 'viewBg'", CView.class);
        target.viewSelect = Utils.findRequiredViewAsType(source, R.id.item_divide_container_menu_view_select, "field 'viewSelect'", CView.class);
        target.viewNull = Utils.findRequiredViewAsType(source, R.id.item_divide_container_menu_view_select_null, "field 'viewNull'", CView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DivideContainerViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv = null;
        target.viewBg = null;
        target.viewSelect = null;
        target.viewNull = null;
    }
}
