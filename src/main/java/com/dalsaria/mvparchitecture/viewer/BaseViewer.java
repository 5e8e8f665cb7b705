package com.dalsaria.mvparchitecture.viewer;

import android.content.Context;

import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.presenter.ViewerPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.mvparchitecture.view.Viewer;

/**
 * A Viewer for layouts: it also binds viewer presenters, shows a loading dialog, and while its layout
 * is out of its window it hides that dialog and shows no toasts.
 */
public abstract class BaseViewer extends Viewer {

    public BaseViewer(Context context) {
        super(context);
    }

    @Override
    public MvpView bind(Presenter presenter) {
        presenters.add(presenter);
        return this;
    }

    @Override
    public MvpView bind(ViewerPresenter presenter) {
        presenters.add(presenter);
        return this;
    }

    @Override
    public Context getViewerContext() {
        return getViewContext();
    }

    @Override
    public abstract void showLoadingDialog(String msg);

    @Override
    public abstract void showLoadingDialog(int resId);

    @Override
    public abstract void cancelLoadingDialog();

    @Override
    public void dismissLoading() {
        cancelLoadingDialog();
    }

    public void hideLoading() {
        cancelLoadingDialog();
    }

    public void onViewerAttached() {
        resume();
    }

    public void onViewerDetached() {
        pause();
        cancelLoadingDialog();
    }
}
