/*
 * A LinearSmoothScroller with no overrides; SmoonLinearLayoutManager builds one for each smooth
 * scroll.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.adapter;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

public class ReviewSmoothScroller extends LinearSmoothScroller {
    public ReviewSmoothScroller(Context context) {
        super(context);
    }

}
