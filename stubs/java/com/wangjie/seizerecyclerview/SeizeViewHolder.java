package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for seizerecyclerview's view holder (library not served). The adapter sets the
 * {@link SeizePosition} of each bind and calls onBindViewHolder(..), which a subclass overrides.
 */
public class SeizeViewHolder extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public SeizeViewHolder(View itemView) {
        super(itemView);
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }

    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
    }

    /** Called when the row leaves the screen and its holder is recycled. */
    public void onViewRecycled(SeizeViewHolder holder, SeizePosition position) {
    }
}
