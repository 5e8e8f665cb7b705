package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.dalsaria.palaemon.leanback.BaseGridView;

/**
 * A grid of numColumns columns (one by default) that scrolls vertically.
 */
public class DBVerticalRecyclerView extends BaseGridView {

    public DBVerticalRecyclerView(Context context) {
        this(context, null);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        if (getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(numColumns);
        }
    }
}
