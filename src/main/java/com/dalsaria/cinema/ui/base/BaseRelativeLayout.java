/*
 * A RelativeLayout base view with the same MVP role as BaseFrameLayout: it passes bind, context,
 * message and progress calls to a LifecycleDelegate. It also switches to software rendering on
 * older platform versions. The constructors create the delegate and set the layer type. Window
 * attach and detach are passed on to the delegate, while destroyDelegate must be called separately
 * to release it.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.os.Build;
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
import com.dalsaria.palaemon.layout.DBRelativeLayout;

public class BaseRelativeLayout extends DBRelativeLayout implements MvpView {

    private MvpDelegate delegate;

    public BaseRelativeLayout(Context context) {
        super(context);
        initialize();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Every constructor calls this. Calling it again creates a new delegate and applies the layer
     * check again.
     */
    public void initialize() {
        delegate = new LifecycleDelegate(getContext());
        setLayerTypeIfNeeded();
    }

    protected void setLayerTypeIfNeeded() {
        // Software rendering is applied only on API 17 (JELLY_BEAN_MR1) and lower. Newer devices
        // keep their default layer type.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    protected ActivityComponent getViewerComponent() {
        // A new ActivityComponent is built on every call, so callers that need to reuse it should
        // keep the result.
        return AppComponentBuilder.builder().appComponent(DBCinemaApplication.instance.appComponent).activityModule(new ActivityModule(this)).build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The super call runs first, so the delegate is attached only after the view itself is
        // attached.
        delegate.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        delegate.detach();
    }

    /**
     * Detaching from the window never calls this, so the owner must call it when it is finished
     * with the view.
     */
    public void destroyDelegate() {
        delegate.destroy();
    }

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
        // May return null, as the @Nullable annotation states, so callers must check before using
        // the context.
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
