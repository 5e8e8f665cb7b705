/*
 * A LinearLayoutManager whose smooth scrolls run through a new ReviewSmoothScroller aimed at the
 * requested position; its constructors pass straight to the parent.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SmoonLinearLayoutManager extends LinearLayoutManager {

    public SmoonLinearLayoutManager(Context context) {
        super(context);
    }
    public SmoonLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public SmoonLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // ReviewSmoothScroller overrides nothing, so speed and alignment follow
        // LinearSmoothScroller's defaults. The state argument is not used.
        ReviewSmoothScroller smoothScroller = new ReviewSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
