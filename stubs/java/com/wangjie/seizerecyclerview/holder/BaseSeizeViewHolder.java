package com.wangjie.seizerecyclerview.holder;

import android.view.View;

import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * Stand-in for seizerecyclerview's holder with two bind steps (library not served): bind(..) fills
 * what the row needs at once; bindRest(..) fills the rest (here right after bind); unbind(..) runs
 * when the row is recycled.
 */
public class BaseSeizeViewHolder extends SeizeViewHolder {

    public BaseSeizeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        bind(holder, position);
        bindRest(holder, position);
    }

    public void bind(SeizeViewHolder holder, SeizePosition position) {
    }

    public void bindRest(SeizeViewHolder holder, SeizePosition position) {
    }

    @Override
    public void onViewRecycled(SeizeViewHolder holder, SeizePosition position) {
        unbind(holder, position);
    }

    public void unbind(SeizeViewHolder holder, SeizePosition position) {
    }
}
