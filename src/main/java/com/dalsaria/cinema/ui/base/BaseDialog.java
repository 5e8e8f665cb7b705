/*
 * Puts any content view inside a CRelativeLayout root that also holds a full-screen background
 * view and four edge mask views, which AnimatedDialog paints and fades. onCreate, which
 * Dialog.show runs on the first show, removes the title, requests full screen, sets the fade
 * window animation when enabled and builds the root. setContentView then adds the content on top
 * and stretches the window to the whole screen. MvpView calls go to a LoadingViewer built from the
 * dialog's context in the constructor; show resumes it, dismiss pauses it, and releaseResources
 * destroys it.
 */
package com.dalsaria.cinema.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.component.DaggerAppComponent;
import com.dalsaria.cinema.component.UiComponent;
import com.dalsaria.cinema.component.ViewContextModule;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.mvparchitecture.presenter.LazyMvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.mvparchitecture.view.Viewer;
import com.dalsaria.xlog.Logger;

public class BaseDialog extends Dialog implements MvpView {
    private static final String TAG = "com.dalsaria.cinema.ui.base.c";
    private Viewer mvpDelegate;
    /**
     * When true, setContentView skips the onInitLayout hook but still sizes the window.
     */
    private boolean skipLayoutSetup;
    private boolean animationEnabled = true;
    private boolean flagValue;
    public CRelativeLayout rootLayout;

    protected View fullBackground, leftMask, topMask, rightMask, bottomMask;
    protected Activity hostActivity;

    @NonNull
    protected UiComponent buildComponent() {
        return DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build();
    }

    private void initViewer() {
        mvpDelegate = new LoadingViewer(getContext());
    }

    public BaseDialog(Context context) {
        super(context, R.style.DialogBase);

        // Only an Activity context sets hostActivity and the owner activity; any other context
        // leaves hostActivity null.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
            setOwnerActivity(hostActivity);
        }
        initViewer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        try {
            // requestWindowFeature throws once content has been added, so failures here are logged
            // and creation carries on.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        //  设置窗口动画
        if (animationEnabled) {
            window.setWindowAnimations(R.style.FadeAnim2);
        }

        //  设置默认底图
        rootLayout = new CRelativeLayout(getContext());
        fullBackground = new View(rootLayout.getContext());
        // Each view is inserted at index 0, so the final order from the bottom is bottomMask,
        // rightMask, topMask, leftMask, fullBackground, and content added later sits above all of
        // them.
        rootLayout.addView(fullBackground, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullBackground.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));

        leftMask = new View(rootLayout.getContext());
        // The masks start at zero width or zero size and stay invisible until a subclass sizes
        // them.
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rootLayout.addView(leftMask, 0, lps);

        topMask = new View(rootLayout.getContext());
        lps = new RelativeLayout.LayoutParams(0, 0);
        lps.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(topMask, 0, lps);

        rightMask = new View(rootLayout.getContext());
        lps = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        lps.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(rightMask, 0, lps);

        bottomMask = new View(rootLayout.getContext());
        lps = new RelativeLayout.LayoutParams(0, 0);
        lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(bottomMask, 0, lps);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with rootLayout as parent but without attaching gives the XML root
        // RelativeLayout layout params before it is added.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, rootLayout, false));
    }

    @Override
    public void setContentView(@NonNull View view) {
        rootLayout.addView(view);
        // The window always holds rootLayout at full size, never the content view directly.
        super.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupLayout();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        rootLayout.addView(view, params);
        super.setContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setupLayout();
    }

    private void setupLayout() {
        // 初始化Layout但是有些可能不要初始化Layout
        if (!skipLayoutSetup) {
            onInitLayout();
        }

        // 设置Windows的大小
        Window window = getWindow();
        if (window != null) {
            // A full-size window lets fullBackground cover the whole screen behind the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Hook run from every setContentView unless skipLayoutSetup is set.
     */
    protected void onInitLayout() {

    }

    /**
     * 跳过布局初始化
     */
    public void setSkipLayoutSetup(boolean skip) {
        skipLayoutSetup = skip;
    }

    /**
     * 是否启用窗口动画
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    @Override
    public void show() {
        beforeShow();
        // super.show triggers onCreate on the first show, so rootLayout and the background views
        // exist before the delegate resumes.
        super.show();
        this.mvpDelegate.resume();
    }

    @Override
    public void dismiss() {
        // AnimatedDialog reaches this only after its fade-out ends, so the delegate pauses once
        // the dialog is really gone.
        super.dismiss();
        this.mvpDelegate.pause();
    }

    public void releaseResources() {
        // dismiss only pauses the delegate; only this method destroys it.
        this.mvpDelegate.destroy();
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
    public void dismissLoading() {
        this.mvpDelegate.dismissLoading();
    }

    @Override
    public void showLoadingDialog(String message) {
        mvpDelegate.showLoadingDialog(message);
    }

    @Override
    public void showMessage(int resourceId) {
        mvpDelegate.showMessage(resourceId);
    }

    public boolean getFlagValue() {
        return flagValue;
    }

    public void setFlagValue(boolean flagValue) {
        this.flagValue = flagValue;
    }

    private void beforeShow() {

    }

    private void emptyHook() {
    }
}
