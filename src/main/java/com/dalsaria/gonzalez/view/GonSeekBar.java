package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.dalsaria.gonzalez.IGonView;

/**
 * A SeekBar sized in design units.
 */
public class GonSeekBar extends SeekBar implements IGonView {

    public GonSeekBar(Context context) {
        super(context);
    }

    public GonSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
