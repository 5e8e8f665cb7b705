package com.dalsaria.mvparchitecture.view;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.mvparchitecture.presenter.LazyMvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The delegate a screen forwards its MvpView calls to. It holds the screen's context weakly and
 * the presenters bound to it; toasts are shown only while the screen is not paused, and destroy
 * drops the presenters and the context.
 */
public class Viewer implements MvpView {

    protected WeakReference<Context> contextRef;

    protected final List<Object> presenters = new ArrayList<>();

    private boolean paused;

    public Viewer(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public MvpView bind(MvpPresenter presenter) {
        presenters.add(presenter);
        return this;
    }

    @Override
    public MvpView bind(LazyMvpPresenter presenter) {
        presenters.add(presenter);
        return this;
    }

    @Override
    public Context getViewContext() {
        return contextRef.get();
    }

    /**
     * A context that is gone, or an activity that is finishing, takes no more dialogs or toasts.
     */
    protected boolean isContextAvailable() {
        Context context = contextRef.get();
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    @Override
    public void showToast(String message) {
        if (!paused && isContextAvailable()) {
            MvpView.super.showToast(message);
        }
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        dismissLoading();
        presenters.clear();
        contextRef.clear();
    }
}
