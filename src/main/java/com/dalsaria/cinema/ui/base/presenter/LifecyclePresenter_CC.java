/*
 * Static counterparts of LifecyclePresenter's default methods. Each takes the presenter as its
 * first argument and carries the same lifecycle event annotation. Every body is empty, so calling
 * any of them has no effect.
 */
package com.dalsaria.cinema.ui.base.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

public final class LifecyclePresenter_CC {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public static void $default$onCreate(LifecyclePresenter $this, LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public static void $default$onResume(LifecyclePresenter $this, LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public static void $default$onPause(LifecyclePresenter $this, LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public static void $default$onStop(LifecyclePresenter $this, LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public static void $default$onDestroy(LifecyclePresenter $this, LifecycleOwner owner) {
    }
}
