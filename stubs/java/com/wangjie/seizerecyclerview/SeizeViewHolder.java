package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for seizerecyclerview's view holder (library not served). The adapter sets the
 * {@link SeizePosition} of each bind and calls a(..), which hands on to onBindViewHolder(..) and
 * then bindData(..): a subclass overrides the one its code names.
 */
public class SeizeViewHolder extends RecyclerView.ViewHolder {
    private SeizePosition seizePosition;

    public SeizeViewHolder(View itemView) {
        super(itemView);
    }

    void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }

    public SeizePosition r_() {
        return seizePosition;
    }

    public void a(SeizeViewHolder holder, SeizePosition position) {
        onBindViewHolder(holder, position);
    }

    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        bindData(holder, position);
    }

    public void bindData(SeizeViewHolder holder, SeizePosition position) {
    }

    /** Called when the row leaves the screen and its holder is recycled. */
    public void onViewRecycled(SeizeViewHolder holder, SeizePosition position) {
    }
}
