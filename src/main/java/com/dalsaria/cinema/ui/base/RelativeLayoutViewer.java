/*
 * A relative layout that serves as an MVP view, forwarding its overridden MvpView methods, window
 * attach and detach, and hideLoading to a LoadingViewer made during construction. It mirrors
 * FrameLayoutViewer. The only difference is that it switches to a software layer on API 17 and
 * below.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.os.Build;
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
import com.dalsaria.palaemon.layout.DBRelativeLayout;

public class RelativeLayoutViewer extends DBRelativeLayout implements MvpView {

    /**
     * Assigned by every constructor through initViewer after super returns.
     */
    private BaseViewer viewer;

    public RelativeLayoutViewer(Context context) {
        super(context);
        initViewer();
    }

    public RelativeLayoutViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewer();
    }

    public RelativeLayoutViewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewer();
    }

    /**
     * The layer type is set after the viewer is created. A subclass can override
     * setLayerTypeForOldSdk to change or skip it.
     */
    public void initViewer() {
        viewer = new LoadingViewer(this.getContext());
        setLayerTypeForOldSdk();
    }

    /**
     * Only SDK_INT 17 (JELLY_BEAN_MR1) and below take this branch. Newer versions keep the default
     * layer type.
     */
    protected void setLayerTypeForOldSdk() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }


    /**
     * A fresh component on each call, built from the application's service component and a
     * ViewContextModule holding this view.
     */
    protected UiComponent getViewerComponent() {
        return DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build();
    }

    /**
     * Super runs first, then the viewer is notified; detach below keeps the same order.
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

    /**
     * Uses BaseViewer's hideLoading directly, which skips the minimum display time that
     * cancelLoadingDialog enforces.
     */
    public void hideLoading() {
        viewer.hideLoading();
    }


    /**
     * The returned MvpView is the viewer's result, not this layout.
     */
    @Override
    public MvpView bind(ViewerPresenter presenter) {
        return viewer.bind(presenter);
    }

    @Override
    public MvpView bind(Presenter presenter) {
        return viewer.bind(presenter);
    }

    /**
     * May be null, as the annotation marks, for example once the viewer's context is no longer
     * available.
     */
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

    /**
     * Ends in LoadingViewer, which may delay the close so the dialog stays up for one second.
     */
    @Override
    public void cancelLoadingDialog() {
        viewer.cancelLoadingDialog();
    }
}
