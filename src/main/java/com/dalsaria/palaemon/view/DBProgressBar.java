package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.dalsaria.gonzalez.IGonView;

/**
 * The app's progress bar, sized in design units.
 */
public class DBProgressBar extends ProgressBar implements IGonView {

    public DBProgressBar(Context context) {
        super(context);
    }

    public DBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
