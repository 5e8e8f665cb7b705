package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dalsaria.gonzalez.IGonView;

/**
 * A ScrollView sized in design units.
 */
public class GonScrollView extends ScrollView implements IGonView {

    public GonScrollView(Context context) {
        super(context);
    }

    public GonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
