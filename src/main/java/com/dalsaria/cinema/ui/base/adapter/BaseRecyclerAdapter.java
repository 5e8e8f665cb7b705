package com.dalsaria.cinema.ui.base.adapter;

import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

/**
 * Base of the screens' list adapters: a sub-adapter over a list of T, put on a RecyclerView through
 * {@link AdapterWrapper}. A subclass makes its holders in whichever of onCreateViewHolder,
 * createViewHolder, createItemHolder or onCreateItemViewHolder it overrides, and may change the
 * row count through getItemCount or getCount (endless lists).
 */
public abstract class BaseRecyclerAdapter<T> extends SeizeAdapter<T> {

    @Override
    public SeizeViewHolder a(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public SeizeViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SeizeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no view holder");
    }

    @Override
    public int i_(int position) {
        return getItemViewType(position);
    }

    public int getItemViewType(int position) {
        return super.i_(position);
    }

    @Override
    public BaseRecyclerAdapter<T> b(List<T> list) {
        super.b(list);
        return this;
    }

    @Override
    public int k() {
        return getItemCount();
    }

    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return super.k();
    }

    public T getItem(int position) {
        return d(position);
    }

    public List<T> getList() {
        return j();
    }

    public List<T> getData() {
        return j();
    }

    public List<T> getItems() {
        return j();
    }

    public void setList(List<T> list) {
        b(list);
    }

    public void setData(List<T> data) {
        b(data);
    }

    public void addList(List<T> list) {
        if (list != null) {
            j().addAll(list);
        }
    }

    public void addData(List<T> data) {
        int start = n();
        addList(data);
        b(start, n() - start);
    }

    public int getDataCount() {
        return n();
    }

    public int getDataSize() {
        return n();
    }

    public int getListSize() {
        return n();
    }

    public void notifyDataSetChanged() {
        j_();
    }

    public void notifyDataChanged() {
        j_();
    }

    public void notifyAllChanged() {
        j_();
    }

    public void notifyAllItemsChanged() {
        j_();
    }

    public void refresh() {
        j_();
    }

    public void refreshAll() {
        j_();
    }

    public void refreshItems() {
        j_();
    }

    public void refreshItem(int position) {
        f_(position);
    }

    public void notifyRangeChanged(int positionStart, int itemCount) {
        a(positionStart, itemCount);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        b(positionStart, itemCount);
    }

    public void onDataChanged() {
        j_();
    }

    /** The item at position was replaced or removed: the rows from there on are shown again. */
    public void onItemMoved(int position) {
        a(position, Math.max(0, k() - position));
    }

    public void onItemRemoved(int position) {
        q(position);
    }

    public void release() {
        onRelease();
    }

    public void onRelease() {
    }
}
