package com.dalsaria.palaemon.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.gonzalez.layout.GonFrameLayout;

/**
 * The app's frame layout: a GonFrameLayout whose left and right keys can lead to given views.
 */
public class DBFrameLayout extends GonFrameLayout {

    public DBFrameLayout(Context context) {
        super(context);
    }

    public DBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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

    private static int idOf(View view) {
        if (view.getId() == NO_ID) {
            view.setId(generateViewId());
        }
        return view.getId();
    }
}
