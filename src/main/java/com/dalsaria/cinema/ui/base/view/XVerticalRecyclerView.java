/*
 * Vertical list that lets children draw outside its bounds and padding, and turns off item change
 * animations. It offers two ways to set how items align in the window.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class XVerticalRecyclerView extends DBVerticalRecyclerView {
    public XVerticalRecyclerView(Context context) {
        super(context);
        init();
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XVerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        //支持子View超出RecyclerView的尺寸
        setClipChildren(false);
        setClipToPadding(false);
        setItemAnimator(null);
    }

    /**
     * Aligns by pixel offset from the window, with both percentages set to -1. alignCenter later
     * changes only the percentages and the window alignment, so the offsets set here stay in
     * place.
     */
    public void setAlignment(int alignment) {
        setItemAlignmentOffset(0);
        setItemAlignmentOffsetPercent(-1);
        setItemAlignmentOffsetWithPadding(true);
        setWindowAlignmentOffset(alignment);
        setWindowAlignmentOffsetPercent(-1);
        setWindowAlignment(0);
    }

    public void alignCenter() {
        setItemAlignmentOffsetPercent(50);
        setWindowAlignmentOffsetPercent(50);
        setWindowAlignment(0);
    }
}
