package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The layout of a BaseGridView: lines of spanCount items, scrolling unless the grid turns it off. While the grid aligns its focused
 * item itself, focus changes and rectangle requests don't scroll here.
 */
public class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {

    private boolean scrollEnabled = true;
    private BaseGridView grid;

    public GridLayoutManager(Context context, int spanCount, int orientation) {
        super(context, spanCount, orientation, false);
    }

    public int getFirstVisibleIndex() {
        return findFirstVisibleItemPosition();
    }

    public int getLastVisibleIndex() {
        return findLastVisibleItemPosition();
    }

    void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        grid = view instanceof BaseGridView ? (BaseGridView) view : null;
    }

    /**
     * Focus the grid kept for an item it took out goes back to the selected item.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        View selected = grid != null && grid.isFocused() && !state.isPreLayout() ? findViewByPosition(grid.getSelectedPosition()) : null;
        if (selected != null) {
            selected.requestFocus();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
        if (parent instanceof BaseGridView && ((BaseGridView) parent).alignFocusedChild(child)) {
            return true;
        }
        return super.onRequestChildFocus(parent, state, child, focused);
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        if (parent instanceof BaseGridView && ((BaseGridView) parent).isAligning()) {
            return false;
        }
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }
}
