package com.dalsaria.palaemon.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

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

    private static int idOf(View view) {
        if (view.getId() == NO_ID) {
            view.setId(generateViewId());
        }
        return view.getId();
    }
}
