/*
 * Fills in MovieTicketInfoDialog's @BindView fields and clears them again.
 * ButterKnife.bind(dialog) finds this class and uses the one-argument constructor. That
 * constructor searches the dialog window's decor view, so it only works after setContentView has
 * put the layout there. unbind then sets the fields back to null, and it can only be used once.
 */
package com.dalsaria.cinema.ui.account.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;

public class MovieTicketInfoDialog_ViewBinding implements Unbinder {

    /**
     * This is null once unbind has run, and unbind relies on that to detect a second call.
     */
    private MovieTicketInfoDialog target;

    @UiThread
    public MovieTicketInfoDialog_ViewBinding(MovieTicketInfoDialog dialog) {
        // getWindow() must be non-null here, and the ids below are looked up anywhere under the
        // decor view.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public MovieTicketInfoDialog_ViewBinding(MovieTicketInfoDialog target, View view) {
        this.target = target;
        // findRequiredView throws if the id is missing from the view tree, and the quoted field
        // description is put into that error message.
        target.lookSl = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_look_sl, "field 'lookSl'", ShadowLayout.class);
        // These background views are bound as plain View, with no cast.
        target.lookBg = Utils.findRequiredView(view, R.id.dialog_movie_ticket_info_look_bg, "field 'lookBg'");
        target.tvLook = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_tv_look, "field 'tvLook'", TextView.class);
        target.cancelSl = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_cancel_sl, "field 'cancelSl'", ShadowLayout.class);
        target.cancelBg = Utils.findRequiredView(view, R.id.dialog_movie_ticket_info_cancel_bg, "field 'cancelBg'");
        target.tvCancel = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_tv_num, "field 'tvNum'", TextView.class);
        target.tvDes1 = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_tv_des1, "field 'tvDes1'", TextView.class);
        target.tvDes2 = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_tv_des2, "field 'tvDes2'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(view, R.id.dialog_movie_ticket_info_tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieTicketInfoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails at the check above
        // instead of nulling the fields twice.
        this.target = null;
        target.lookSl = null;
        target.lookBg = null;
        target.tvLook = null;
        target.cancelSl = null;
        target.cancelBg = null;
        target.tvCancel = null;
        target.tvNum = null;
        target.tvDes1 = null;
        target.tvDes2 = null;
        target.tvName = null;
    }

}
