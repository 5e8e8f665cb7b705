/*
 * Window callback wrapper that forwards window events to a wrapped Window.Callback. The Activity
 * constructor wraps that activity's current window callback. Subclasses supply dispatchFnKeyEvent,
 * which nothing in this class calls.
 */
package com.dalsaria.cinema.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.KeyEvent;
import android.view.Window;

/**
 * 处理key事件
 */
@SuppressLint("RestrictedApi")
public abstract class FnKeyCallback extends WindowCallbackWrapper {

    public FnKeyCallback(Activity activity) {
        this(activity.getWindow().getCallback());

    }

    public FnKeyCallback(Window.Callback wrapped) {
        super(wrapped);
    }

    public abstract boolean dispatchFnKeyEvent(KeyEvent keyEvent);

}
