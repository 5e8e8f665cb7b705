package com.dalsaria.mvparchitecture.view;

import android.content.Context;
import android.widget.Toast;

import com.dalsaria.mvparchitecture.presenter.LazyMvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenterGroup;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.presenter.PresenterFactory;
import com.dalsaria.mvparchitecture.presenter.PresenterFactoryHolder;
import com.dalsaria.mvparchitecture.presenter.ViewerPresenter;
import com.hjq.toast.ToastUtils;

/**
 * The view side of a contract. Screens forward these calls to a Viewer; every member has a
 * default so that each kind of screen overrides only its own forms: the context comes from
 * getViewerContext unless getViewContext is overridden, showMessage2 opens the loading dialog with
 * its text, other messages and toasts end in showToast(String), but showToast2, which shows its
 * message as the app's toast (ToastUtils, from any thread) without calling back into the screen (a
 * screen's showToast may call it), and hideLoading and cancelLoadingDialog in dismissLoading, the
 * form screens forward to their Viewer (a Viewer's dismissLoading ends in its own
 * cancelLoadingDialog).
 */
public interface MvpView {

    default MvpView bind(MvpPresenter presenter) {
        return this;
    }

    default MvpView bind(LazyMvpPresenter presenter) {
        return this;
    }

    default MvpView bind(Presenter presenter) {
        return this;
    }

    default MvpView bind(ViewerPresenter presenter) {
        return this;
    }

    default MvpView createView(MvpPresenter presenter) {
        return bind(presenter);
    }

    default MvpView createView(MvpPresenterGroup presenters) {
        return this;
    }

    default MvpView createPresenter(PresenterFactory factory) {
        return this;
    }

    default MvpView createPresenterFor(PresenterFactoryHolder holder) {
        return this;
    }

    default Context getViewerContext() {
        return null;
    }

    default Context getViewContext() {
        return getViewerContext();
    }

    default Context getContext2() {
        return getViewContext();
    }

    default Context getHostContext() {
        return getViewContext();
    }

    default void showToast(String message) {
        Context context = getViewContext();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    default void showToast(int resId) {
        Context context = getViewContext();
        if (context != null) {
            showToast(context.getString(resId));
        }
    }

    default void showToast2(String message) {
        ToastUtils.show(message);
    }

    default void showMessage(String message) {
        showToast(message);
    }

    default void showMessage(int resId) {
        showToast(resId);
    }

    default void showMessage2(String message) {
        showLoadingDialog(message);
    }

    default void showLoadingDialog(String message) {
    }

    default void showLoadingDialog(int resId) {
        Context context = getViewContext();
        if (context != null) {
            showLoadingDialog(context.getString(resId));
        }
    }

    default void cancelLoadingDialog() {
        dismissLoading();
    }

    default void hideLoading() {
        cancelLoadingDialog();
    }

    default void dismissLoading() {
    }
}
