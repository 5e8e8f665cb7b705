package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonImageView;

/**
 * The app's image view: a GonImageView.
 */
public class DBImageView extends GonImageView {

    public DBImageView(Context context) {
        super(context);
    }

    public DBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
