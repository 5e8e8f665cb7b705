package com.wangjie.seizerecyclerview.holder;

import android.view.View;

import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * Stand-in for seizerecyclerview's holder with two bind steps (library not served): b(..), named
 * bind(..) too, fills what the row needs at once; c(..) fills the rest (here right after b);
 * unbind(..) runs when the row is recycled. f() is the data index of the row last bound; a is the
 * row's view.
 */
public class BaseSeizeViewHolder extends SeizeViewHolder {
    public View a;

    public BaseSeizeViewHolder(View itemView) {
        super(itemView);
        a = itemView;
    }

    @Override
    public void a(SeizeViewHolder holder, SeizePosition position) {
        b(holder, position);
        c(holder, position);
    }

    public void b(SeizeViewHolder holder, SeizePosition position) {
        bind(holder, position);
    }

    public void bind(SeizeViewHolder holder, SeizePosition position) {
    }

    public void c(SeizeViewHolder holder, SeizePosition position) {
    }

    @Override
    public void onViewRecycled(SeizeViewHolder holder, SeizePosition position) {
        unbind(holder, position);
    }

    public void unbind(SeizeViewHolder holder, SeizePosition position) {
    }

    public int f() {
        return r_() == null ? -1 : r_().getSubPosition();
    }
}
