package com.wangjie.seizerecyclerview;

import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Stand-in for seizerecyclerview's list adapter built from holder factories (library not served):
 * a(ViewTypeOf) tells each item's view type, a(int, SeizeViewHolderFactory) registers the factory
 * that makes the holders of that type.
 */
public class SeizeListAdapter<T> extends SeizeAdapter<T> {
    public interface ViewTypeOf<T> {
        int viewType(T item);
    }

    private ViewTypeOf<T> viewTypeOf;
    private final SparseArray<SeizeViewHolderFactory> factories = new SparseArray<>();

    public void a(ViewTypeOf<T> viewTypeOf) {
        this.viewTypeOf = viewTypeOf;
    }

    public void a(int viewType, SeizeViewHolderFactory factory) {
        factories.put(viewType, factory);
    }

    @Override
    public int i_(int position) {
        return viewTypeOf == null ? 0 : viewTypeOf.viewType(d(position));
    }

    @Override
    public SeizeViewHolder a(ViewGroup parent, int viewType) {
        return factories.get(viewType).createViewHolder(parent);
    }
}
