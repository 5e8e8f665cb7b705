/*
 * A FrameLayout base view that acts as an MVP view by passing every MvpView call to a
 * LifecycleDelegate built from its context. Each constructor creates the delegate. Attaching the
 * view to a window attaches the delegate, and detaching it detaches the delegate. destroy is not
 * tied to detach, so destroyDelegate has to be called explicitly. getViewerComponent gives
 * subclasses an ActivityComponent for this view.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.cinema.inject.viewer.ActivityComponent;
import com.dalsaria.cinema.inject.viewer.ActivityModule;
import com.dalsaria.cinema.inject.viewer.AppComponentBuilder;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.mvparchitecture.binding.PresenterBinding;
import com.dalsaria.mvparchitecture.binding.ViewBinding;
import com.dalsaria.mvparchitecture.viewer.MvpDelegate;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.palaemon.layout.DBFrameLayout;

public class BaseFrameLayout extends DBFrameLayout implements MvpView {

    private MvpDelegate delegate;

    public BaseFrameLayout(Context context) {
        super(context);
        initDelegate();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
    }

    /**
     * Every constructor calls this. Calling it again replaces the delegate, and the old one is
     * never destroyed.
     */
    public void initDelegate() {
        delegate = new LifecycleDelegate(getContext());
    }

    protected ActivityComponent getViewerComponent() {
        // Each call builds a new component from the application's component and an ActivityModule
        // that wraps this view.
        return AppComponentBuilder.builder().appComponent(DBCinemaApplication.instance.appComponent).activityModule(new ActivityModule(this)).build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The super call runs first, so the view is attached before the delegate is.
        delegate.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.detach();
    }

    /**
     * Must be called by the owner. Detaching from the window alone never destroys the delegate.
     */
    public void destroyDelegate() {
        delegate.destroy();
    }

    /**
     * The return value is whatever the delegate returns, not necessarily this view.
     */
    @Override
    public MvpView bind(PresenterBinding p) {
        return delegate.bind(p);
    }

    @Override
    public MvpView bind(ViewBinding v) {
        return delegate.bind(v);
    }

    @Nullable
    @Override
    public Context getViewerContext() {
        return delegate.getViewerContext();
    }

    @Override
    public void showMessage(String msg) {
        delegate.showMessage(msg);
    }

    @Override
    public void showMessage(int msg) {
        delegate.showMessage(msg);
    }

    @Override
    public void showProgress(String msg) {
        delegate.showProgress(msg);
    }

    @Override
    public void showProgress(int msg) {
        delegate.showProgress(msg);
    }

    @Override
    public void hideProgress() {
        delegate.hideProgress();
    }

}
