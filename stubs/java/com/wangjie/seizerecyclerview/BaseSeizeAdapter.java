package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for seizerecyclerview's sub-adapter (library not served): one section of a
 * {@link SeizeRecyclerAdapter}, an optional header view, its data rows and an optional footer view. Holds the data
 * list; creates the row holders (a(ViewGroup, int)); tells its parent of changes in its own
 * positions. d(int) reads an item, j() the list, b(List) sets it, k() is the row count
 * (overridable, e.g. endless lists), n() the list size; j_(), f_(int), q(int), a(int, int),
 * b(int, int) notify all, one changed, one removed, a range changed, a range inserted.
 */
public abstract class BaseSeizeAdapter<T> {
    private List<T> list = new ArrayList<>();
    private View header;
    private View footer;
    private SeizeRecyclerAdapter parent;

    public abstract SeizeViewHolder a(ViewGroup parent, int viewType);

    void attach(SeizeRecyclerAdapter parent) {
        this.parent = parent;
    }

    public SeizeRecyclerAdapter getParentAdapter() {
        return parent;
    }

    public T d(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public List<T> j() {
        return list;
    }

    public BaseSeizeAdapter<T> b(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        return this;
    }

    public int k() {
        return n();
    }

    public int n() {
        return list.size();
    }

    /** View type of the row at a data index. */
    public int i_(int position) {
        return o_(position);
    }

    public int o_(int position) {
        return 0;
    }

    public long e(int position) {
        return -1;
    }

    public void addHeaderView(View header) {
        this.header = header;
        j_();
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
        j_();
    }

    public View getFooter() {
        return footer;
    }

    int footerCount() {
        return footer == null ? 0 : 1;
    }

    public void j_() {
        if (parent != null) {
            parent.notifyDataSetChanged();
        }
    }

    public void f_(int position) {
        if (parent != null) {
            parent.notifyItemChanged(parent.sourcePosition(this, position));
        }
    }

    public void q(int position) {
        if (parent != null) {
            parent.notifyItemRemoved(parent.sourcePosition(this, position));
        }
    }

    public void a(int positionStart, int itemCount) {
        if (parent != null) {
            parent.notifyItemRangeChanged(parent.sourcePosition(this, positionStart), itemCount);
        }
    }

    public void b(int positionStart, int itemCount) {
        if (parent != null) {
            parent.notifyItemRangeInserted(parent.sourcePosition(this, positionStart), itemCount);
        }
    }
}
