package com.dalsaria.cinema.ui.base.click;

import android.view.View;

/**
 * Told when the OK key that clicked a view is released.
 */
public interface UpClickListener {
    void onUpClick(View view);
}
