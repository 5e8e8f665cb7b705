package com.wangjie.seizerecyclerview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for seizerecyclerview's view holder factory (library not served): makes the holders of
 * one view type of a {@link SeizeListAdapter}.
 */
public abstract class SeizeViewHolderFactory {
    protected final Context context;

    public SeizeViewHolderFactory(Context context) {
        this.context = context;
    }

    public abstract SeizeViewHolder createViewHolder(ViewGroup parent);
}
