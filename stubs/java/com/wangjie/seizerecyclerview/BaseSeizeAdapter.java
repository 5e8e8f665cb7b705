package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for seizerecyclerview's sub-adapter (library not served): one section of a
 * {@link SeizeRecyclerAdapter}, an optional header view, its data rows and an optional footer view. Holds the data
 * list; creates the row holders (onCreateViewHolder); tells its parent of changes in its own
 * positions. getItemCount() is the row count (overridable, e.g. endless lists), getListSize() the
 * list size; getListItem(int) reads an item of the list, or null past its ends.
 */
public abstract class BaseSeizeAdapter<T> {
    private List<T> list = new ArrayList<>();
    private View header;
    private View footer;
    private SeizeRecyclerAdapter parent;

    public abstract SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void attach(SeizeRecyclerAdapter parent) {
        this.parent = parent;
    }

    public SeizeRecyclerAdapter getParentAdapter() {
        return parent;
    }

    public T getListItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public int getItemCount() {
        return getListSize();
    }

    public int getListSize() {
        return list.size();
    }

    /** View type of the row at a data index. */
    public int getItemViewType(int position) {
        return 0;
    }

    public long getItemId(int position) {
        return -1;
    }

    public void addHeaderView(View header) {
        this.header = header;
        notifyAllItemsChanged();
    }

    public View getHeader() {
        return header;
    }

    int headerCount() {
        return header == null ? 0 : 1;
    }

    /** A view shown after the items (such as a "load more" row). */
    public void addFooterView(View footer) {
        this.footer = footer;
        notifyAllItemsChanged();
    }

    public View getFooter() {
        return footer;
    }

    int footerCount() {
        return footer == null ? 0 : 1;
    }

    public void notifyAllItemsChanged() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    public void notifyItemChanged(int position) {
        if (parent != null) {
            parent.notifyItemChanged(parent.sourcePosition(this, position));
        }
    }

    public void notifyItemRemoved(int position) {
        if (parent != null) {
            parent.notifyItemRemoved(parent.sourcePosition(this, position));
        }
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        if (parent != null) {
            parent.notifyItemRangeChanged(parent.sourcePosition(this, positionStart), itemCount);
        }
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (parent != null) {
            parent.notifyItemRangeInserted(parent.sourcePosition(this, positionStart), itemCount);
        }
    }
}
