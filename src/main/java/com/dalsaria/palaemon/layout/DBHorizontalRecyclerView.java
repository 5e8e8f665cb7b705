package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.leanback.BaseGridView;

/**
 * A one-line grid that scrolls horizontally.
 */
public class DBHorizontalRecyclerView extends BaseGridView {

    /**
     * Sees each key event with the focused item before the row; true consumes it.
     */
    public interface OnPalHorizontalRvKeyListener {
        boolean onKey(KeyEvent event, View focusedChild);
    }

    private OnPalHorizontalRvKeyListener keyListener;

    public DBHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, HORIZONTAL);
    }

    public void setOnPalHorizontalRvKeyListener(OnPalHorizontalRvKeyListener listener) {
        keyListener = listener;
    }

    /**
     * Items keep their place in the line; gravity has no effect on this row.
     */
    public void setGravity(int gravity) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyListener != null && keyListener.onKey(event, getFocusedChild())) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
