package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalsaria.gonzalez.IGonView;

/**
 * The app's text field, sized in design units.
 */
public class DBEditText extends EditText implements IGonView {

    public DBEditText(Context context) {
        super(context);
    }

    public DBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
