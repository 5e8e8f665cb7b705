package com.dalsaria.cinema.ui.watchtogether.layoutmanager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Linear layout of the room's user list: items stand itemSpacing apart after a first offset of
 * itemOffset, and the list is sized for visibleCount items.
 */
public class FocusLayoutManager extends LinearLayoutManager {
    private final float itemSpacing;
    private final float itemOffset;
    private final int visibleCount;
    private RecyclerView.ItemDecoration decoration;

    private FocusLayoutManager(Context context, Builder builder) {
        super(context, builder.orientation == VERTICAL ? VERTICAL : HORIZONTAL, false);
        this.itemSpacing = builder.itemSpacing;
        this.itemOffset = builder.itemOffset;
        this.visibleCount = builder.visibleCount;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View child, RecyclerView parent, RecyclerView.State state) {
                int gap = Math.round(parent.getChildAdapterPosition(child) == 0 ? itemOffset : itemSpacing);
                if (getOrientation() == VERTICAL) {
                    outRect.top = gap;
                } else {
                    outRect.left = gap;
                }
            }
        };
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (decoration != null) {
            view.removeItemDecoration(decoration);
            decoration = null;
        }
    }

    public int getFirstVisiblePosition() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisiblePosition() {
        int last = findLastVisibleItemPosition();
        return visibleCount > 0 && last >= 0 ? Math.min(last, getFirstVisiblePosition() + visibleCount - 1) : last;
    }

    public static class Builder {
        private float itemSpacing;
        private float itemOffset;
        private int orientation = VERTICAL;
        private int visibleCount;

        public Builder setItemSpacing(float itemSpacing) {
            this.itemSpacing = itemSpacing;
            return this;
        }

        public Builder setItemOffset(float itemOffset) {
            this.itemOffset = itemOffset;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setVisibleCount(int visibleCount) {
            this.visibleCount = visibleCount;
            return this;
        }

        public FocusLayoutManager build() {
            return new FocusLayoutManager(com.dalsaria.cinema.application.DBCinemaApplication.instance, this);
        }
    }
}
