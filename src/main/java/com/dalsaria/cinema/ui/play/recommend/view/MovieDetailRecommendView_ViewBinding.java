/*
 * Looks up the five child views of MovieDetailRecommendView by ID, stores them in its
 * package-visible fields, and clears them again on unbind. The one-argument constructor searches
 * the view itself, which matches initView binding against the layout inflated into that view.
 */
package com.dalsaria.cinema.ui.play.recommend.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;

public class MovieDetailRecommendView_ViewBinding implements Unbinder {
    private MovieDetailRecommendView target;


    @UiThread
    public MovieDetailRecommendView_ViewBinding(MovieDetailRecommendView target) {
        this(target, target);
    }

    @UiThread
    public MovieDetailRecommendView_ViewBinding(MovieDetailRecommendView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing from source or the view has another
        // type, so a layout that drops one of these IDs fails at bind time.
        target.rvLabel = Utils
                .findRequiredViewAsType(source, R.id.view_movie_detail_label_rv, "field 'rvLabel'", DBHorizontalRecyclerView.class);
        target.rvHighLights = Utils
                .findRequiredViewAsType(source, R.id.view_movie_detail_high_rv, "field 'rvHighLights'", DBHorizontalRecyclerView.class);
        target.rvRec = Utils
                .findRequiredViewAsType(source, R.id.view_movie_detail_rec_rv, "field 'rvRec'", DBHorizontalRecyclerView.class);
        target.tvHigh = Utils
                .findRequiredViewAsType(source, R.id.view_movie_detail_high_tv, "field 'tvHigh'", DBTextView.class);
        target.tvRec = Utils
                .findRequiredViewAsType(source, R.id.view_movie_detail_recommend_tv, "field 'tvRec'", DBTextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MovieDetailRecommendView target = this.target;
        // target doubles as the bound marker: it is nulled before the fields are cleared, so a
        // second unbind throws instead of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rvLabel = null;
        target.rvHighLights = null;
        target.rvRec = null;
        target.tvHigh = null;
        target.tvRec = null;
    }
}
