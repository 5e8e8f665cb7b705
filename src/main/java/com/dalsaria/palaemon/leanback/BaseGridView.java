package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.gonzalez.IGonView;

import java.util.ArrayList;

/**
 * A RecyclerView for D-pad use, after leanback's grid: it keeps a selected position, tells
 * listeners when focus selects another item and again when the item is scrolled into place,
 * scrolls the focused item to the window alignment point (FOCUS_SCROLL_ALIGNED) or just into view
 * (FOCUS_SCROLL_ITEM), brings focus back to the selected item when focus enters again, draws the
 * focused item on top, keeps focus in a row at its ends, and puts spacing between items and
 * lines. Content never scrolls past its first or last item.
 */
public abstract class BaseGridView extends RecyclerView implements IGonView {

    public static final int FOCUS_SCROLL_ALIGNED = 0;
    public static final int FOCUS_SCROLL_ITEM = 1;

    /**
     * Sees every key event before the grid; true consumes it.
     */
    public interface OnKeyInterceptListener {
        boolean onInterceptKeyEvent(KeyEvent event);
    }

    private final int orientation;
    private final ArrayList<OnChildViewHolderSelectedListener> selectedListeners = new ArrayList<>();
    private OnChildSelectedListener childSelectedListener;
    private OnKeyInterceptListener keyInterceptListener;

    private int selectedPosition = NO_POSITION;
    private boolean selectionPending;
    private boolean retainingFocus;
    private boolean positionedPending;

    private int focusScrollStrategy = FOCUS_SCROLL_ALIGNED;
    private int windowAlignmentOffset;
    private float windowAlignmentOffsetPercent = 50f;
    private int itemAlignmentOffset;
    private float itemAlignmentOffsetPercent = 50f;
    private boolean itemAlignmentOffsetWithPadding;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int focusUpId = View.NO_ID;
    private int focusDownId = View.NO_ID;
    private int focusLeftId = View.NO_ID;

    protected BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        this.orientation = orientation;
        setLayoutManager(new GridLayoutManager(context, 1, orientation));
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                int position = parent.getChildLayoutPosition(view);
                if (position == NO_POSITION) {
                    return;
                }
                int span = spanCount();
                boolean newCell = position % span > 0;
                boolean newLine = position >= span;
                if (BaseGridView.this.orientation == VERTICAL) {
                    outRect.set(newCell ? horizontalSpacing : 0, newLine ? verticalSpacing : 0, 0, 0);
                } else {
                    outRect.set(newLine ? horizontalSpacing : 0, newCell ? verticalSpacing : 0, 0, 0);
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    dispatchPositioned();
                }
            }
        });
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListeners.clear();
        if (listener != null) {
            selectedListeners.add(listener);
        }
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        selectedListeners.add(listener);
    }

    public void setOnChildSelectedListener(OnChildSelectedListener listener) {
        childSelectedListener = listener;
    }

    public void setOnKeyInterceptListener(OnKeyInterceptListener listener) {
        keyInterceptListener = listener;
    }

    public void setFocusScrollStrategy(int strategy) {
        focusScrollStrategy = strategy;
    }

    /**
     * Every mode aligns the same way here: content never scrolls past its first or last item.
     */
    public void setWindowAlignment(int windowAlignment) {
    }

    /**
     * Distance in pixels of the window alignment point from the start edge (from the end edge
     * when negative), added to the percent point.
     */
    public void setWindowAlignmentOffset(int offset) {
        windowAlignmentOffset = offset;
    }

    /**
     * Percent of the grid's size where the alignment point lies; -1 for none.
     */
    public void setWindowAlignmentOffsetPercent(float percent) {
        windowAlignmentOffsetPercent = percent;
    }

    public void setItemAlignmentOffset(int offset) {
        itemAlignmentOffset = offset;
    }

    public void setItemAlignmentOffsetPercent(float percent) {
        itemAlignmentOffsetPercent = percent;
    }

    public void setItemAlignmentOffsetWithPadding(boolean withPadding) {
        itemAlignmentOffsetWithPadding = withPadding;
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setScrollEnabled(boolean enabled) {
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setScrollEnabled(enabled);
        }
    }

    /**
     * Where focus goes when it leaves the grid upwards, downwards or to the left. A row keeps
     * focus at its ends otherwise.
     */
    public void setFocusUpId(int id) {
        focusUpId = id;
    }

    public void setFocusDownId(int id) {
        focusDownId = id;
    }

    public void setFocusLeftId(int id) {
        focusLeftId = id;
    }

    public void setFocusUpView(View view) {
        if (view.getId() == View.NO_ID) {
            view.setId(generateViewId());
        }
        focusUpId = view.getId();
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View found = super.focusSearch(focused, direction);
        int id = direction == FOCUS_UP ? focusUpId : direction == FOCUS_DOWN ? focusDownId : direction == FOCUS_LEFT ? focusLeftId : View.NO_ID;
        if (found != null && isDescendant(found) || focused == null || !isDescendant(focused)) {
            return found;
        }
        if (id != View.NO_ID) {
            View target = getRootView().findViewById(id);
            if (target != null) {
                return target;
            }
        }
        if (orientation == HORIZONTAL && (direction == FOCUS_LEFT || direction == FOCUS_RIGHT)) {
            return focused;
        }
        return found;
    }

    private boolean isDescendant(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == this) {
                return true;
            }
        }
        return false;
    }

    public int getSelectedPosition() {
        // as leanback's: with items and nothing selected yet, the first one
        return selectedPosition == NO_POSITION && getAdapter() != null && getAdapter().getItemCount() > 0 ? 0 : selectedPosition;
    }

    /**
     * Selects the item and scrolls to it; it takes focus if the grid has focus. Applied once the
     * adapter holds the position.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        selectionPending = true;
        if (getAdapter() != null && position >= 0 && position < getAdapter().getItemCount()) {
            scrollToPosition(position);
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!selectionPending) {
            return;
        }
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder == null) {
            if (getChildCount() > 0 && getAdapter() != null && selectedPosition >= 0
                    && selectedPosition < getAdapter().getItemCount()) {
                // a layout asked for during this one is lost: scroll after it
                post(() -> scrollToPosition(selectedPosition));
            }
            return;
        }
        selectionPending = false;
        // an item that takes focus is aligned as focus reaches it
        if (!hasFocus() || holder.itemView.hasFocus() || !holder.itemView.requestFocus()) {
            scrollBy(alignmentDelta(holder.itemView, true), alignmentDelta(holder.itemView, false));
        }
        dispatchSelected(holder.itemView);
    }

    boolean isAligning() {
        return focusScrollStrategy == FOCUS_SCROLL_ALIGNED;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            dispatchSelected(child);
        }
    }

    /**
     * Called by the grid's own layout when a child takes focus: aligns it, unless the strategy
     * leaves scrolling to the layout (then returns false).
     */
    boolean alignFocusedChild(View child) {
        if (!isAligning()) {
            return false;
        }
        int dx = alignmentDelta(child, true);
        int dy = alignmentDelta(child, false);
        if (dx != 0 || dy != 0) {
            smoothScrollBy(dx, dy);
        }
        return true;
    }

    private int alignmentDelta(View child, boolean horizontal) {
        if (horizontal != (orientation == HORIZONTAL)) {
            return 0;
        }
        int size = horizontal ? getWidth() : getHeight();
        int windowPoint = windowAlignmentOffset >= 0 ? windowAlignmentOffset : size + windowAlignmentOffset;
        if (windowAlignmentOffsetPercent >= 0) {
            windowPoint += Math.round(size * windowAlignmentOffsetPercent / 100f);
        }
        int itemPoint = (horizontal ? child.getLeft() : child.getTop()) + itemAlignmentOffset;
        if (itemAlignmentOffsetWithPadding) {
            itemPoint += horizontal ? child.getPaddingLeft() : child.getPaddingTop();
        }
        if (itemAlignmentOffsetPercent >= 0) {
            itemPoint += Math.round((horizontal ? child.getWidth() : child.getHeight()) * itemAlignmentOffsetPercent / 100f);
        }
        return itemPoint - windowPoint;
    }

    private void dispatchSelected(View child) {
        ViewHolder holder = getChildViewHolder(child);
        for (OnChildViewHolderSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onChildViewHolderSelected(this, holder, selectedPosition, 0);
        }
        if (childSelectedListener != null) {
            childSelectedListener.onChildSelected(this, child, selectedPosition, holder.getItemId());
        }
        positionedPending = true;
        post(() -> {
            if (getScrollState() == SCROLL_STATE_IDLE) {
                dispatchPositioned();
            }
        });
    }

    private void dispatchPositioned() {
        if (!positionedPending) {
            return;
        }
        positionedPending = false;
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        if (holder == null) {
            return;
        }
        for (OnChildViewHolderSelectedListener listener : new ArrayList<>(selectedListeners)) {
            listener.onChildViewHolderSelectedAndPositioned(this, holder, selectedPosition, 0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyInterceptListener != null && keyInterceptListener.onInterceptKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event) || event.getAction() == KeyEvent.ACTION_DOWN && selectUnlaidNext(event.getKeyCode());
    }

    /**
     * D-pad along the grid from its focused item to one that is not laid out yet (focus search
     * sees only laid-out items) selects that item: the grid scrolls on and it takes focus.
     */
    private boolean selectUnlaidNext(int keyCode) {
        int step = keyCode == (orientation == HORIZONTAL ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_DOWN) ? spanCount()
                : keyCode == (orientation == HORIZONTAL ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_UP) ? -spanCount() : 0;
        int position = getFocusedChild() == null ? NO_POSITION : getChildAdapterPosition(getFocusedChild());
        if (step == 0 || position == NO_POSITION || position + step < 0 || position + step >= getAdapter().getItemCount()
                || findViewHolderForAdapterPosition(position + step) != null) {
            return false;
        }
        setSelectedPosition(position + step);
        return true;
    }

    private int spanCount() {
        return getLayoutManager() instanceof android.support.v7.widget.GridLayoutManager
                ? ((android.support.v7.widget.GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
    }

    /**
     * Focus entering from outside goes to the selected item.
     */
    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        if (!hasFocus() && selectedPosition != NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null && holder.itemView.getVisibility() == VISIBLE) {
                int count = views.size();
                holder.itemView.addFocusables(views, direction, focusableMode);
                if (views.size() > count) {
                    return;
                }
            }
        }
        super.addFocusables(views, direction, focusableMode);
    }

    /**
     * A focused item taken out (a refresh recycles it) leaves focus on the grid, not elsewhere in
     * the window; the layout gives it back to the selected item, as leanback's grid does.
     */
    @Override
    public void removeViewAt(int index) {
        retainingFocus = getChildAt(index).hasFocus();
        if (retainingFocus) {
            requestFocus();
        }
        super.removeViewAt(index);
        retainingFocus = false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (retainingFocus) {
            return false;
        }
        ViewHolder holder = selectedPosition == NO_POSITION ? null : findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && holder.itemView.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    /**
     * The grid taking focus itself hands it on to the selected item, as leanback's grid does.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        ViewHolder holder = gainFocus && !retainingFocus ? findViewHolderForAdapterPosition(getSelectedPosition()) : null;
        if (holder != null) {
            holder.itemView.requestFocus();
        }
    }

    /**
     * The focused child is drawn last, over its neighbours.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focused = getFocusedChild();
        int focusedIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusedIndex < 0 || i < focusedIndex) {
            return i;
        }
        return i < childCount - 1 ? i + 1 : focusedIndex;
    }
}
