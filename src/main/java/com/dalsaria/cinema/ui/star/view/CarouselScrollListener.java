package com.dalsaria.cinema.ui.star.view;

import android.support.v7.widget.RecyclerView;

public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Starts true, so an idle event that arrives before any scroll does not trigger a snap.
     */
    private boolean snapDone = true;

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
     *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof CarouselLayoutManager)) {
            // 不是 CarouselLayoutManager 时不做对齐
            snapDone = true;
            return;
        }
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        // A snap only runs on the first idle after a drag or settle. The flag is cleared below on
        // those states.
        if (!snapDone && RecyclerView.SCROLL_STATE_IDLE == newState) {// 滚动停止后将最近的条目移到中间
            int offset = carouselLayoutManager.getOffsetToCenter();
            // Orientation 0 is horizontal, so the offset goes to x. Any other value scrolls along
            // y.
            if (carouselLayoutManager.getOrientation() == 0) {
                // 横向滑动
                recyclerView.smoothScrollBy(offset, 0);
            } else {
                // 竖直滑动
                recyclerView.smoothScrollBy(0, offset);
            }
            snapDone = true;
        }
        // Covers both user drags and flings or programmatic scrolls, so every kind of movement
        // gets re-centred once it stops.
        if (RecyclerView.SCROLL_STATE_DRAGGING == newState || RecyclerView.SCROLL_STATE_SETTLING == newState) {// 开始滚动，停止后需要再对齐
            snapDone = false;
        }

    }
}
