/*
 * A Toast subclass that only passes its context to Toast.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }
}
