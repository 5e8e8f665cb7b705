/*
 * Backs a list of strings for the divide container menu and creates a DivideContainerViewHolder
 * for each row, using the adapter's layout type. It keeps a checked flag per position, which view
 * holders read on key presses, and hands its callback to them through getCallback.
 */
package com.dalsaria.cinema.ui.container.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.dalsaria.cinema.ui.container.viewholder.DivideContainerViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.HashMap;

public class DivideContainerAdapter extends BaseRecyclerAdapter<String> {
    private int layoutType;
    private DivideContainerCallback callback;
    /**
     * Flags are keyed by adapter position, not by item, so a flag stays with its position if items
     * move or are removed.
     */
    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    @Override
    @Nullable
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same kind of holder.
        return new DivideContainerViewHolder(parent, this, this.layoutType);
    }

    public DivideContainerAdapter(DivideContainerCallback callback, int layoutType) {
        this.callback = callback;
        this.layoutType = layoutType;
    }

    public DivideContainerCallback getCallback() {
        return this.callback;
    }

    public boolean isChecked(int position) {
        // Positions that have never been set count as unchecked.
        if (!this.checkedStates.containsKey(position) || this.checkedStates.get(position) == null) {
            return false;
        }
        return this.checkedStates.get(position);
    }

    public void setChecked(int position, boolean isChecked) {
        // A later call for the same position replaces the earlier flag.
        this.checkedStates.put(position, isChecked);
    }
}
