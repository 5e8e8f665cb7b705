package com.dalsaria.palaemon.leanback;

import android.view.View;
import android.view.ViewGroup;

/**
 * Told when a grid selects (focuses) another child.
 */
public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
