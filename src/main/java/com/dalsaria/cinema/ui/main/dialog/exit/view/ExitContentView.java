/*
 * Base layout for the exit dialog's content views; it adds only a single ExitContentViewListener
 * slot. Subclasses read the listener through the getter at click time to close the recommendation.
 * ExitContentType2View also copies its own listener into each child card during setData.
 */
package com.dalsaria.cinema.ui.main.dialog.exit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.ui.main.dialog.exit.listener.ExitContentViewListener;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;

public class ExitContentView extends GonRelativeLayout {

    private ExitContentViewListener exitContentViewListener;

    public ExitContentView(Context context) {
        super(context);
    }

    public ExitContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier listener. With null, the click handlers skip their close call.
     */
    public void setExitContentViewListener(ExitContentViewListener exitContentViewListener) {
        this.exitContentViewListener = exitContentViewListener;
    }

    public ExitContentViewListener getExitContentViewListener() {
        return exitContentViewListener;
    }

}
