/*
 * Turns setUserVisibleHint calls and resume and pause events into four visibility hooks, and keeps
 * a visible flag that those hooks update. The first-visible hook waits for both onActivityCreated
 * and the first visible hint, in either order, and the first onResume is skipped so it does not
 * report visibility as well. MvpView calls go to a LoadingViewer rebuilt with the activity in
 * onAttach, which onDestroy destroys and nulls. Alps hears of each resume and pause whenever a
 * view context exists.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.alps.Alps;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.component.DaggerAppComponent;
import com.dalsaria.cinema.component.UiComponent;
import com.dalsaria.cinema.component.ViewContextModule;
import com.dalsaria.cinema.util.GrayscaleUtil;
import com.dalsaria.mvparchitecture.presenter.LazyMvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseFragment extends Fragment implements MvpView {
    private static final String TAG = "d";
    /**
     * Latch shared by onActivityCreated and the first visible hint: the first of the two to arrive
     * sets it, and the second fires onFirstUserVisible.
     */
    private boolean    firstVisibleHandled = false;
    /**
     * Skips onUserVisible on the first onResume only.
     */
    private boolean    skipNextResume      = true;
    /**
     * These two send the first visible and first invisible hints down the first-time paths; each
     * is cleared after one use.
     */
    private boolean    awaitingFirstVisible   = true;
    private boolean    awaitingFirstInvisible = true;
    /**
     * Mirror of the last setUserVisibleHint value, returned by isUserVisibleHint.
     */
    private boolean    userVisibleHint = false;
    /**
     * Set true by onFirstUserVisible and onUserVisible and false by onUserInvisible;
     * onFirstUserInvisible leaves it unchanged, so subclasses overriding these hooks must call
     * super to keep isVisibleToUser correct.
     */
    private boolean visibleFlag;
    private boolean trackingEnabled;

    CompositeDisposable disposables    = new CompositeDisposable();
    /**
     * Built during construction, before the fragment is attached, so getActivity() here returns
     * null; built again with the activity when the fragment is attached.
     */
    private      LoadingViewer mvpDelegate   = new LoadingViewer(getActivity());

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onCreate()");
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(null);
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onActivityCreated()");
        prepareFirstVisible();
    }

    @Override public void onAttach(Context context) {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onAttach()");
        super.onAttach(context);
        // Replaces the instance built at construction, now that getActivity returns the host.
        mvpDelegate = new LoadingViewer(getActivity());
    }

    @Override public void onDetach() {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onDetach()");
        super.onDetach();
    }

    @Override public void onStart() {
        super.onStart();
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onStart()");
    }

    protected UiComponent buildComponent() {
        return DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build();
    }

    // first visibility is reported only once both the activity is created and the hint became visible
    private void prepareFirstVisible() {
        // Once set, the latch is never cleared, so any later call, such as another
        // onActivityCreated, fires onFirstUserVisible again.
        if (firstVisibleHandled) {
            onFirstUserVisible();
        } else {
            firstVisibleHandled = true;
        }
    }

    @Override public void onResume() {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onResume()");

        super.onResume();
        mvpDelegate.resume();
        // Alps hears of every resume, the first included, whenever the delegate has a view
        // context.
        if (getViewContext() != null) Alps.getInstance().onResume(getViewContext());
        // The first resume returns here; first visibility is reported through prepareFirstVisible
        // instead.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }

        // Uses the framework's getUserVisibleHint, not the mirrored field.
        if (getUserVisibleHint()) onUserVisible();
    }

    @Override public void onPause() {
        super.onPause();
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onPause()");
        mvpDelegate.pause();
        // Unlike onUserVisible in onResume, this also runs on the first pause.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
        if (getViewContext() != null) Alps.getInstance().onPause(getViewContext());
    }

    @Override public void onStop() {
        super.onStop();
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onStop()");
    }

    @Override public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onDestroy()");
        // mvpDelegate is null from here on, so MvpView methods must not be called after onDestroy.
        mvpDelegate.destroy();
        mvpDelegate = null;
        // Disposes everything added through addDisposable.
        disposables.clear();
    }

    public boolean isUserVisibleHint() {
        return userVisibleHint;
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> setUserVisibleHint():" + isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
        // Example: hints true, false, true run prepareFirstVisible, then onFirstUserInvisible,
        // then onUserVisible; a false hint that arrives before any true one also goes to
        // onFirstUserInvisible.
        if (isVisibleToUser) {
            if (awaitingFirstVisible) {
                awaitingFirstVisible = false;
                prepareFirstVisible();
            } else {
                onUserVisible();
            }
        } else {
            if (awaitingFirstInvisible) {
                awaitingFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * 需要相应的子类重写
     */
    public void onLazyInit() {
    }

    public void onFirstUserVisible() {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onFirstUserVisible()");
        visibleFlag=true;
    }

    public void onUserVisible() {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onUserVisible()");
        visibleFlag=true;
    }

    public boolean isVisibleToUser(){
        return visibleFlag;
    }

    public void onFirstUserInvisible() {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onFirstUserInvisible()");
    }

    public void onUserInvisible() {
        Logger.d(TAG, this.getClass().getSimpleName() + " -> onUserInvisible()");
        visibleFlag=false;
    }

    @Override
    public MvpView bind(MvpPresenter mvpPresenter) {
        return mvpDelegate.bind(mvpPresenter);
    }

    @Override
    public MvpView bind(LazyMvpPresenter mvpPresenterLazy) {
        return mvpDelegate.bind(mvpPresenterLazy);
    }

    @Override
    public Context getViewContext() {
        return mvpDelegate.getViewContext();
    }

    @Override
    public void showToast(String message) {
        mvpDelegate.showToast(message);
    }

    @Override
    public void showToast(int resourceId) {
        mvpDelegate.showToast(resourceId);
    }

    @Override
    public void showMessage(String message) {
        mvpDelegate.showMessage(message);
    }

    @Override
    public void showMessage(int resourceId) {
        mvpDelegate.showMessage(resourceId);
    }

    @Override
    public void dismissLoading() {
        mvpDelegate.dismissLoading();
    }

    @Override
    public void showLoadingDialog(String message) {
        mvpDelegate.showLoadingDialog(message);
    }

    /**
     * Always false here, and independent of trackingEnabled.
     */
    public boolean isPageTracked() {
        return false;
    }

    public boolean isTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public void trackView(View rootView) {
        // The root view is passed to GrayscaleUtil only when tracking is enabled.
        if (this.isTrackingEnabled()) {
            GrayscaleUtil.getInstance().setGrayscale(rootView);
        }
    }

    public void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }
}
