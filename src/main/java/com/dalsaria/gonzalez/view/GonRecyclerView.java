package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.IGonView;

/**
 * A RecyclerView sized in design units.
 */
public class GonRecyclerView extends RecyclerView implements IGonView {

    public GonRecyclerView(Context context) {
        super(context);
    }

    public GonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
