/*
 * Feeds an endless, self-scrolling review list. A non-empty list reports Integer.MAX_VALUE rows;
 * the first five map to no review, and the rest cycle through the list. After each data change the
 * RecyclerView is rewound to row 0, and autoScroller scrolls it one pixel every 16 ms, reposting
 * itself until it is removed. FadingReviewViewHolder reads the loop flag, the scroll delay and the
 * review for each row from here.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.lookaround.review.FadingReviewViewHolder;
import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class LoopingReviewAdapter extends BaseRecyclerAdapter {

    private GonRecyclerView recyclerView;
    private boolean loop = false;
    private int emptyCount = 5;
    private int scrollDelay = 16;
    private int scrollStep = 1;

    public LoopingReviewAdapter(GonRecyclerView recyclerView, boolean loop) {
        super();
        this.recyclerView = recyclerView;
        this.loop=loop;
    }

    @Nullable
    @Override
    public SeizeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new FadingReviewViewHolder(parent, this);
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean vip) {
        this.loop = vip;
    }

    @Override
    public int getCount() {
        if (super.getCount() == 0) {
            return 0;
        }
        // Integer.MAX_VALUE rows let the list keep scrolling for practical purposes without end.
        // An empty list gives zero rows, so there is nothing to scroll.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return getReview(position);
    }

    public LookAroundReviewResponse.LookAroundReviewInfo getReview(int position) {
        if (position < emptyCount) {
            return null;
        }
        // Example with three reviews: rows 0 to 4 give null, row 5 gives item 0, row 7 gives item
        // 2, and row 8 wraps back to item 0.
        return (LookAroundReviewResponse.LookAroundReviewInfo) super.getItem((position-emptyCount) % super.getCount());
    }

    @Override
    public void notifyDataChanged() {
        super.notifyDataChanged();
        stopAutoScroll();
        // With no data the scroller stays stopped; otherwise the list is rewound and scrolling
        // starts again from the top.
        if (getList() == null || getList().size() == 0) {
            return;
        } else {
            recyclerView.smoothScrollToPosition(0);
            restartAutoScroll();
        }
    }

    private void restartAutoScroll() {
        if (null != recyclerView) {
            recyclerView.removeCallbacks(autoScroller);
            scheduleAutoScroll();
        }
    }

    private void stopAutoScroll() {
        recyclerView.removeCallbacks(autoScroller);
    }

    private void scheduleAutoScroll() {
        recyclerView.postDelayed(autoScroller, scrollDelay);
    }

    /**
     * Each run scrolls scrollStep pixels and queues the next run scrollDelay ms later, so it
     * continues until removeCallbacks takes it off the queue.
     */
    Runnable autoScroller = new Runnable() {
        @Override
        public void run() {
            recyclerView.scrollBy(0, scrollStep);
            scheduleAutoScroll();
        }
    };

    public GonRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getScrollDelay() {
        return scrollDelay;
    }

    public int getEmptyCount() {
        return emptyCount;
    }
}
