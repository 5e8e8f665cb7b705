package com.dalsaria.palaemon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonTextView;

/**
 * The app's text view: a GonTextView whose left and right keys can lead to given views.
 */
public class DBTextView extends GonTextView {

    public DBTextView(Context context) {
        super(context);
    }

    public DBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Left and right keys lead to the given views.
     */
    public void setFocusLeftView(View view) {
        setNextFocusLeftId(idOf(view));
    }

    public void setFocusRightView(View view) {
        setNextFocusRightId(idOf(view));
    }

    /**
     * Scrolls a text too long for the view, as TextView does for a selected marquee text.
     */
    @Override
    public void startMarquee() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
        super.startMarquee();
    }

    @Override
    public void stopMarquee() {
        setSelected(false);
        super.stopMarquee();
    }

    /**
     * A left drawable given in design pixels, scaled to the screen, at the given padding from the text.
     */
    public void setGonDrawableLeft(Drawable drawable, int padding, int width, int height) {
        AutoLayoutHelper helper = AutoLayoutHelper.getInstance();
        if (drawable != null) {
            drawable.setBounds(0, 0, helper.scaleWidth(width), helper.scaleHeight(height));
        }
        setCompoundDrawablePadding(helper.scaleWidth(padding));
        setCompoundDrawables(drawable, null, null, null);
    }

    private static int idOf(View view) {
        if (view.getId() == NO_ID) {
            view.setId(generateViewId());
        }
        return view.getId();
    }
}
