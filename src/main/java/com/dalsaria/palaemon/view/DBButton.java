package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.dalsaria.gonzalez.IGonView;

/**
 * The app's button, sized in design units.
 */
public class DBButton extends Button implements IGonView {

    public DBButton(Context context) {
        super(context);
    }

    public DBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
