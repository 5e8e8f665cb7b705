/*
 * Binds the two view fields of AllCommentsActivity to views found by id and clears them on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * any root it is given. Each lookup is required and typed, so a missing id or a view of another
 * class throws during binding.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class AllCommentsActivity_ViewBinding implements Unbinder {
    private AllCommentsActivity target;

    @UiThread
    public AllCommentsActivity_ViewBinding(AllCommentsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCommentsActivity_ViewBinding(AllCommentsActivity target, View source) {
        this.target = target;

        target.allCommentsCount = Utils.findRequiredViewAsType(source, R.id.all_comments_count, "field 'allCommentsCount'", DBTextView.class);
        target.commentsRv = Utils.findRequiredViewAsType(source, R.id.all_comments_rv, "field 'commentsRv'", CVerticalRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCommentsActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allCommentsCount = null;
        target.commentsRv = null;
    }
}
