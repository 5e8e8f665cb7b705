package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.dalsaria.gonzalez.IGonView;

/**
 * The app's image button, sized in design units.
 */
public class DBImageButton extends ImageButton implements IGonView {

    public DBImageButton(Context context) {
        super(context);
    }

    public DBImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
