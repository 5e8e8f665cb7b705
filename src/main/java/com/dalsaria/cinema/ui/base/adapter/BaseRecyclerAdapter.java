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
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return super.getItemCount();
    }

    public T getItem(int position) {
        return getListItem(position);
    }

    public List<T> getData() {
        return getList();
    }

    public List<T> getItems() {
        return getList();
    }

    public void setData(List<T> data) {
        setList(data);
    }

    public void addList(List<T> list) {
        if (list != null) {
            getList().addAll(list);
        }
    }

    public void addData(List<T> data) {
        int start = getListSize();
        addList(data);
        notifyItemRangeInserted(start, getListSize() - start);
    }

    public int getDataCount() {
        return getListSize();
    }

    public int getDataSize() {
        return getListSize();
    }

    public void notifyDataSetChanged() {
        notifyAllItemsChanged();
    }

    public void notifyDataChanged() {
        notifyAllItemsChanged();
    }

    public void notifyAllChanged() {
        notifyAllItemsChanged();
    }

    public void refresh() {
        notifyAllItemsChanged();
    }

    public void refreshAll() {
        notifyAllItemsChanged();
    }

    public void refreshItems() {
        notifyAllItemsChanged();
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void notifyRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    public void onDataChanged() {
        notifyAllItemsChanged();
    }

    /** The item at position was replaced or removed: the rows from there on are shown again. */
    public void onItemMoved(int position) {
        notifyItemRangeChanged(position, Math.max(0, getItemCount() - position));
    }

    public void onItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    public void release() {
        onRelease();
    }

    public void onRelease() {
    }
}
