/*
 * Base view whose constructors each call init, an empty package-private hook. Because init runs
 * during construction, an override would run before the subclass's own field initializers.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBView;

public class XView extends DBView {

    public XView(Context context) {
        super(context);
        init();
    }

    public XView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    void init(){

    }

}
