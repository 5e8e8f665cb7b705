package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.AutoLayoutHelper;

/**
 * A button whose top drawable is given in design pixels (1920x1080), scaled to the screen.
 */
public class XButton extends CButton {

    public XButton(Context context) {
        super(context);
    }

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGonDrawableTop(Drawable drawable, int padding, int width, int height) {
        AutoLayoutHelper helper = AutoLayoutHelper.getInstance();
        if (drawable != null) {
            drawable.setBounds(0, 0, helper.scaleWidth(width), helper.scaleHeight(height));
        }
        setCompoundDrawablePadding(helper.scaleHeight(padding));
        setCompoundDrawables(null, drawable, null, null);
    }
}
