/*
 * Binds MainActivity's view fields by id through ButterKnife and clears them again on unbind. The
 * one-argument constructor looks views up under the window's decor view, the two-argument one
 * under any given root. Binding must happen after the layout is set, since each lookup is required
 * and throws if the id is missing or the view has another type.
 */
package com.dalsaria.cinema.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.CViewPager;
import com.dalsaria.cinema.ui.main.title.MainTitleView;
import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.tabRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_home_tab_rv, "field 'tabRecyclerView'", DBHorizontalRecyclerView.class);
        target.mainTitleBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_home_title_bar, "field 'mainTitleBar'", MainTitleView.class);
        target.topMask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_home_top_bg, "field 'topMask'", DBView.class);
        target.rootViewGroup = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'rootViewGroup'", GonFrameLayout.class);
        target.containerViewPager = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_home_container_vp, "field 'containerViewPager'", CViewPager.class);
        target.ivNoviceGuide = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.main_home_novice_guide, "field 'ivNoviceGuide'", DBImageView.class);
    }

    /**
     * Subclasses overriding unbind must call this one, as CallSuper marks.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and then nulled, so a second unbind call finds null and
        // throws instead of clearing twice.
        MainActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The activity's view fields are nulled so it no longer holds these views after
            // unbinding.
            target.tabRecyclerView = null;
            target.mainTitleBar = null;
            target.topMask = null;
            target.rootViewGroup = null;
            target.containerViewPager = null;
            target.ivNoviceGuide = null;
        }
    }
}
