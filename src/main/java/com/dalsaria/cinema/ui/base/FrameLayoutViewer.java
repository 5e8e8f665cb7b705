/*
 * A frame layout that serves as an MVP view by handing the MvpView methods it overrides, window
 * attach and detach events, and hideLoading to one LoadingViewer created during construction.
 * Presenters bind through that viewer, so the toasts and loading dialog they ask for are shown by
 * it using this view's context.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.component.DaggerAppComponent;
import com.dalsaria.cinema.component.UiComponent;
import com.dalsaria.cinema.component.ViewContextModule;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.presenter.ViewerPresenter;
import com.dalsaria.mvparchitecture.viewer.BaseViewer;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.palaemon.layout.DBFrameLayout;

public class FrameLayoutViewer extends DBFrameLayout implements MvpView {

    /**
     * Set by each of the three constructors once the superclass constructor has returned.
     */
    private BaseViewer viewer;


    public FrameLayoutViewer(Context context) {
        super(context);
        initViewer();
    }

    public FrameLayoutViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewer();
    }

    public FrameLayoutViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewer();
    }


    /**
     * This method is public, so calling it again swaps in a fresh LoadingViewer. A loading dialog
     * shown by the previous viewer can then no longer be reached through cancelLoadingDialog.
     */
    public void initViewer() {
        viewer = new LoadingViewer(this.getContext());
    }

    /**
     * Each call builds a new Dagger component from the application's shared service component and
     * a ViewContextModule wrapping this view. Nothing is cached here.
     */
    protected UiComponent getViewerComponent() {
        return DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build();
    }

    /**
     * The framework's own attach handling runs before the viewer is told; the detach override
     * keeps the same order.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        viewer.onViewerAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        viewer.onViewerDetached();
    }

    public void hideLoading() {
        viewer.hideLoading();
    }


    /**
     * Both bind overloads return what the viewer returns, not this layout.
     */
    @Override
    public MvpView bind(ViewerPresenter presenter) {
        return viewer.bind(presenter);
    }

    @Override
    public MvpView bind(Presenter presenter) {
        return viewer.bind(presenter);
    }

    @Override
    @Nullable
    public Context getViewerContext() {
        return viewer.getViewerContext();
    }

    @Override
    public void showToast(String message) {
        viewer.showToast(message);
    }

    @Override
    public void showToast(int strRes) {
        viewer.showToast(strRes);
    }

    @Override
    public void showLoadingDialog(String msg) {
        viewer.showLoadingDialog(msg);
    }

    @Override
    public void showLoadingDialog(int resId) {
        viewer.showLoadingDialog(resId);
    }

    @Override
    public void cancelLoadingDialog() {
        viewer.cancelLoadingDialog();
    }
}
