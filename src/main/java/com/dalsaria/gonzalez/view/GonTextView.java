package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.IGonView;

/**
 * A TextView sized in design units, with its text size and maximum width in design
 * units too.
 */
public class GonTextView extends TextView implements IGonView {

    public GonTextView(Context context) {
        super(context);
    }

    public GonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGonTextSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutHelper.getInstance().scaleTextSize(size));
    }

    public void setGonMaxWidth(int maxWidth) {
        setMaxWidth(AutoLayoutHelper.getInstance().scaleX(maxWidth));
    }
}
