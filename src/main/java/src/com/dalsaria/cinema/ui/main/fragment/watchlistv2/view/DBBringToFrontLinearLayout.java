/*
 * A linear layout whose bringChildToFront raises a child by elevation instead of moving it within
 * the child list.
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

public class DBBringToFrontLinearLayout extends DBLinearLayout {
    public DBBringToFrontLinearLayout(Context context) {
        super(context);
    }

    public DBBringToFrontLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBBringToFrontLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DBBringToFrontLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The base ViewGroup version moves the child to the end of the list, which in a linear layout
     * would change where it sits. Here, every child gets Z 0 and the target gets Z 1, so it draws
     * above its siblings in its own place. A null child, or fewer than two children, changes
     * nothing. setZ needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void bringChildToFront(View child) {
        if(child == null){
            return;
        }
        final int childCount = getChildCount();
        if (childCount > 1) {
            setChildrenDrawingOrderEnabled(true);
            for (int i = 0; i < childCount; ++i) {
                getChildAt(i).setZ(0);
            }
            child.setZ(1);
            requestLayout();
            invalidate();
        }
    }


}
