package com.dalsaria.cinema.ui.star.view;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items out in one row (orientation 0) or column (1) with the item at the scroll offset
 * in the middle of the list; the transformer scales and moves each item by its distance from the
 * middle. With circleLayout the items repeat without end. The item nearest the middle is the
 * selected one, reported to the OnItemSelectionListener when it changes.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    private static final int SIDE_ITEMS = 3;

    private final int orientation;
    private final boolean circleLayout;
    private ItemTransformer transformer;
    private OnItemSelectionListener selectionListener;
    private int itemGap;
    private int itemWidth;
    private int itemHeight;
    /**
     * Scroll position in pixels: item i is in the middle at i * step.
     */
    private int scrollOffset;
    private int selectedPosition = -1;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        this.orientation = orientation;
        this.circleLayout = circleLayout;
    }

    public interface ItemTransformer {
        ItemTransformation transformPage(@NonNull View view, float position, int orientation);
    }

    public interface OnItemSelectionListener {
        void onItemSelected(int position);
    }

    public void setTransformer(ItemTransformer transformer) {
        this.transformer = transformer;
    }

    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
    }

    public void setOnItemSelectionListener(OnItemSelectionListener listener) {
        this.selectionListener = listener;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Keeps the middle item where it is and makes it count as the given position; in a circle
     * layout an item and its repeats look the same, so nothing moves.
     */
    public void setCurrentPosition(int position) {
        int step = step();
        if (step > 0) {
            scrollOffset -= (Math.round(scrollOffset / (float) step) - position) * step;
        }
    }

    /**
     * Pixels to scroll so that the nearest item stands in the middle.
     */
    public int getOffsetToCenter() {
        int step = step();
        return step == 0 ? 0 : Math.round(scrollOffset / (float) step) * step - scrollOffset;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == 0;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == 1;
    }

    private int step() {
        return (orientation == 0 ? itemWidth : itemHeight) + itemGap;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            selectedPosition = -1;
            return;
        }
        if (itemWidth == 0 || itemHeight == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int step = step();
        float middle = step == 0 ? 0 : scrollOffset / (float) step;
        int centre = Math.round(middle);
        // The farthest items go first, so the middle one is drawn on top.
        for (int distance = SIDE_ITEMS; distance >= 0; distance--) {
            for (int sign = -1; sign <= 1; sign += 2) {
                if (distance == 0 && sign > 0) {
                    break;
                }
                int index = centre + sign * distance;
                int position = circleLayout ? ((index % count) + count) % count : index;
                if (position < 0 || position >= count) {
                    continue;
                }
                layoutItem(recycler.getViewForPosition(position), index - middle, step);
            }
        }
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
        int selected = circleLayout ? ((centre % count) + count) % count : Math.max(0, Math.min(count - 1, centre));
        if (selected != selectedPosition) {
            selectedPosition = selected;
            if (selectionListener != null) {
                selectionListener.onItemSelected(selected);
            }
        }
    }

    private void layoutItem(View view, float relative, int step) {
        addView(view);
        measureChildWithMargins(view, 0, 0);
        int left = (getWidth() - itemWidth) / 2;
        int top = (getHeight() - itemHeight) / 2;
        if (orientation == 0) {
            left += Math.round(relative * step);
        } else {
            top += Math.round(relative * step);
        }
        layoutDecorated(view, left, top, left + itemWidth, top + itemHeight);
        if (transformer != null) {
            ItemTransformation transformation = transformer.transformPage(view, relative, orientation);
            view.setScaleX(transformation.scaleX);
            view.setScaleY(transformation.scaleY);
            view.setTranslationX(transformation.translationX);
            view.setTranslationY(transformation.translationY);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || step() == 0) {
            return 0;
        }
        int target = scrollOffset + delta;
        if (!circleLayout) {
            target = Math.max(0, Math.min((getItemCount() - 1) * step(), target));
        }
        int consumed = target - scrollOffset;
        scrollOffset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = position * step();
        requestLayout();
    }
}
