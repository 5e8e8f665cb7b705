/*
 * Single-line text view that scrolls its text as a marquee without stopping. Each constructor
 * applies the same settings, and always reporting focus keeps the scroll running even when another
 * view holds focus.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

public class MarqueeTextView extends CTextView {

    public MarqueeTextView(Context context) {
        super(context);
        initClickHelper();
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClickHelper();
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initClickHelper();
    }

    private void initClickHelper() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setHorizontallyScrolling(false);
        // A repeat limit of -1 loops the marquee forever.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
