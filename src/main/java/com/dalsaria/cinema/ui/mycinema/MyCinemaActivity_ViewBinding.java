/*
 * ButterKnife binding for MyCinemaActivity. It finds the list, the empty-state animation, the
 * empty text and the line view by id, stores them in the activity's fields, and unbind nulls them
 * again.
 */
package com.dalsaria.cinema.ui.mycinema;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class MyCinemaActivity_ViewBinding implements Unbinder {
    @UiThread
    public MyCinemaActivity_ViewBinding(MyCinemaActivity target) {
        // Looks views up under the window's decor view, so the content view must already be set;
        // onCreate binds after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCinemaActivity_ViewBinding(MyCinemaActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is of another type; the quoted text
        // names the field in that error.
        target.rv = Utils.findRequiredViewAsType(source, R.id.my_cinema_rv, "field 'rv'", DBVerticalRecyclerView.class);
        target.avEmpty = Utils.findRequiredViewAsType(source, R.id.my_cinema_av_empty, "field 'avEmpty'", GonLottieAnimationView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.my_cinema_tv_empty, "field 'tvEmpty'", CTextView.class);
        target.viewLine = Utils.findRequiredViewAsType(source, R.id.my_cinema_view, "field 'viewLine'", CView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCinemaActivity target = this.target;
        // A second unbind fails instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.avEmpty = null;
        target.tvEmpty = null;
        target.viewLine = null;
    }

    private MyCinemaActivity target;
}
