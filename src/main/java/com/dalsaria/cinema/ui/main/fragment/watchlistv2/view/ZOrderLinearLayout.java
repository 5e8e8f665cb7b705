/*
 * A linear layout whose bringChildToFront raises the child by elevation instead of moving it, so
 * child order, and with it the linear layout order, stays unchanged.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.layout.DBLinearLayout;

public class ZOrderLinearLayout extends DBLinearLayout {
    public ZOrderLinearLayout(Context context) {
        super(context);
    }

    public ZOrderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZOrderLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZOrderLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null child is ignored, and nothing happens with fewer than two children. Every child's z
     * is reset to 0 before the chosen one gets 1, so only the latest child brought forward stays
     * raised. The base class version is not called, so children are never reordered.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void bringChildToFront(View child) {
        if (child == null) {
            return;
        }
        int count = getChildCount();
        if (count > 1) {
            setChildrenDrawingOrderEnabled(true);
            for (int index = 0; index < count; index++) {
                View view = getChildAt(index);
                view.setZ(0);
            }
            child.setZ(1);
            requestLayout();
            invalidate();
        }

    }


}
