package com.wangjie.seizerecyclerview;

import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Stand-in for seizerecyclerview's list adapter built from holder factories (library not served):
 * setViewTypeOf(..) tells each item's view type, registerFactory(..) registers the factory that
 * makes the holders of that type.
 */
public class SeizeListAdapter<T> extends SeizeAdapter<T> {
    public interface ViewTypeOf<T> {
        int viewType(T item);
    }

    private ViewTypeOf<T> viewTypeOf;
    private final SparseArray<SeizeViewHolderFactory> factories = new SparseArray<>();

    public void setViewTypeOf(ViewTypeOf<T> viewTypeOf) {
        this.viewTypeOf = viewTypeOf;
    }

    public void registerFactory(int viewType, SeizeViewHolderFactory factory) {
        factories.put(viewType, factory);
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypeOf == null ? 0 : viewTypeOf.viewType(getListItem(position));
    }

    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return factories.get(viewType).createViewHolder(parent);
    }
}
