/*
 * Base activity for the app's screens. It locks landscape and sends every page except
 * SplashActivity and HtmlActivity to SplashActivity until the agreement flag in SpUtil is set. All
 * MvpView calls go to a LoadingViewer created in onCreate. An optional LifecycleDispatcher,
 * created by the first addLifecycleListener, receives each lifecycle callback after the activity's
 * own handling. Alps and MobclickAgent hear of resume and pause only once the agreement flag is
 * true. Pages that return true from shouldSubscribePageFinish announce themselves in onResume, and
 * finish when another instance of the same page announces itself while they are not resumed.
 */
package com.dalsaria.cinema.ui.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.dalsaria.alps.Alps;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.component.DaggerAppComponent;
import com.dalsaria.cinema.component.UiComponent;
import com.dalsaria.cinema.component.ViewContextModule;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.rxevents.PageFinishEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.provider.support.usage.ResultCallable;
import com.dalsaria.cinema.ui.SplashActivity;
import com.dalsaria.cinema.ui.base.lifecycle.LifecycleDispatcher;
import com.dalsaria.cinema.ui.base.lifecycle.LifecycleListener;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.util.FnKeyCallback;
import com.dalsaria.mvparchitecture.presenter.LazyMvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity implements LoadingViewer.DismissListener, MvpView {
    private       LoadingViewer        mvpDelegate;
    @Nullable
    private       LifecycleDispatcher  lifecycleDispatcher;
    private       FnKeyCallback        fnKeyCallback;
    /**
     * Runtime class name, so log lines name the concrete subclass.
     */
    private final String               tag           = this.getClass().getSimpleName();
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from onResume until onStop rather than onPause, so a paused but still started page is
     * not finished by a page-finish event.
     */
    private boolean    resumed;

    /**
     * getComponent runs this provider each time; the default builds a new UiComponent on every
     * call from the application's service component and this activity. onDestroy nulls it, so
     * getComponent must not be called after destruction.
     */
    private ResultCallable<UiComponent> componentProvider = this::createComponent;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate; subclasses change it by overriding
        // lockLandscape.
        lockLandscape();
        super.onCreate(savedInstanceState);
        // When the flag is missing, finish() inside onCreate makes Android go straight to
        // onDestroy without onStart or onResume. mvpDelegate, never built on this path, is then
        // only touched by the null-checked onDestroy. finish() also runs onBeforeFinish here,
        // before any other setup.
        if (!(this instanceof SplashActivity)
                && !(this instanceof HtmlActivity)
                && !SpUtil.getBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false)) {
            SplashActivity.launch(this);
            finish();
            return;
        }

        mvpDelegate = new LoadingViewer(this);
        mvpDelegate.setDismissListener(this);
        // Listeners added after onCreate never receive onCreate, because the dispatcher only
        // exists once addLifecycleListener has run.
        if (lifecycleDispatcher != null) lifecycleDispatcher.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Replaces the window callback with a FnKeyCallback built on this activity; onDestroy sets
        // the window callback back to null.
        installFnKeyCallback();
        // shouldSubscribePageFinish is read here and again on every onResume, so its answer should
        // stay the same for the page's whole life.
        if (shouldSubscribePageFinish()) {
            subscribePageFinish();
        }
    }

    private UiComponent createComponent() {
        return DaggerAppComponent.builder()
                .serviceComponent(DBCinemaApplication.instance.serviceComponent)
                .viewContextModule(new ViewContextModule(this))
                .build();
    }

    @VisibleForTesting
    public void setComponentProvider(ResultCallable<UiComponent> componentProvider) {
        this.componentProvider = componentProvider;
    }

    protected UiComponent getComponent() {
        return componentProvider.call();
    }

    public void addLifecycleListener(LifecycleListener listener) {
        if (lifecycleDispatcher == null) {
            lifecycleDispatcher = new LifecycleDispatcher();
        }
        lifecycleDispatcher.addListener(listener);
    }

    public void removeLifecycleListener(LifecycleListener listener) {
        if (lifecycleDispatcher == null) return;
        lifecycleDispatcher.removeListener(listener);
    }

    public String getPageName() {
        return getClass().getName();
    }

    @Override protected void onStart() {
        super.onStart();
        if (lifecycleDispatcher != null) lifecycleDispatcher.onStart();
        Logger.d(tag, "onStart");
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleDispatcher != null) lifecycleDispatcher.onSaveInstanceState(outState);
    }

    @Override protected void onResume() {
        super.onResume();
        // Set before the event below is posted, so this instance's own subscriber ignores its own
        // announcement.
        resumed = true;
        mvpDelegate.resume();
        if (lifecycleDispatcher != null) lifecycleDispatcher.onResume();
        Logger.i(BaseActivity.class.getSimpleName(), this.getClass().getSimpleName() + " onResume");
        boolean isAgree    = SpUtil.getBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false);
        if(isAgree){
            Alps.getInstance().onResume(this);
            MobclickAgent.onResume(this);
        }
        // Example: page A is stopped behind a new instance B of the same class; B resumes and
        // posts, A's resumed is false and the names match so A finishes, while B stays because its
        // resumed is true.
        if (shouldSubscribePageFinish()) {
            RxEventPoster.getInstance().post(new PageFinishEvent(getPageName()));
        }
    }

    @Override protected void onPause() {
        super.onPause();
        mvpDelegate.pause();
        if (lifecycleDispatcher != null) lifecycleDispatcher.onPause();
        Logger.i(BaseActivity.class.getSimpleName(), this.getClass().getSimpleName() + " onPause");
        boolean isAgree    = SpUtil.getBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false);
        if(isAgree){
            Alps.getInstance().onPause(this);
            MobclickAgent.onPause(this);
        }
    }

    @Override public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Only this startActivity(Intent) overload adds the scale transition.
        overridePendingTransition(R.anim.activity_scale_enter, R.anim.activity_scale_exit);
    }

    public void onBeforeFinish() {

    }

    @Override protected void onStop() {
        // Cleared before super.onStop, so from here on page-finish events can finish this page.
        resumed = false;
        super.onStop();
        if (lifecycleDispatcher != null) lifecycleDispatcher.onStop();
        Logger.d(tag, "onStop");
    }

    @Override
    public void finish() {
        // Hook runs before every finish, including the agreement redirect in onCreate and a
        // page-finish event.
        onBeforeFinish();
        super.finish();
        overridePendingTransition(R.anim.activity_resume_in, R.anim.activity_resume_out);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // may be null when onCreate finished early
        if (mvpDelegate != null) {
            mvpDelegate.destroy();
        }
        if (lifecycleDispatcher != null) lifecycleDispatcher.onDestroy();
        removeFnKeyCallback();
        Logger.d(tag, "onDestroy");
        mvpDelegate = null;
        componentProvider = null;
        // Disposes the page-finish subscription and anything added with addDisposable.
        disposables.clear();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected void lockLandscape() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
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
    public void onDismissed() {

    }

    @Override
    public void dismissLoading() {
        mvpDelegate.dismissLoading();
    }

    @Override
    public void showLoadingDialog(String message) {
        mvpDelegate.showLoadingDialog(message);
    }

    public boolean isTouchMode() {
        return getWindow().getDecorView().isInTouchMode();
    }

    protected boolean isActivityDead(Activity activity) {
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }

    /**
     * 退出登录
     */
    protected void logout() {
        try {
            // Steps run in order inside one try; if one throws, the rest are skipped and only the
            // stack trace is printed, so the login event may not be posted.
            AppContext.getInstance().clearUserData();
            UserHelper.logout();
            UserHelper.getUser().setUtoken("");
            SpUtil.remove(SpUtil.SpKey.KEY_IS_CLOSE_BULLET);
            SpUtil.remove(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT);
            // Other components learn of the logout from this UserLoginStatusEvent whose login
            // status is false.
            RxBus.getInstance().post((new UserLoginStatusEvent(true)).setLoginStatus(false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void installFnKeyCallback() {
        if (fnKeyCallback == null) {
            fnKeyCallback = new FnKeyCallback(this) {
                @Override
                public boolean dispatchFnKeyEvent(KeyEvent event) {
                    return false;
                }
            };
        }
        // Later calls reuse the same callback object.
        getWindow().setCallback(fnKeyCallback);
    }

    public void removeFnKeyCallback() {
        // Clears whatever window callback is set, even if something replaced the FnKeyCallback.
        if (getWindow().getCallback() != null) {
            getWindow().setCallback(null);
        }
        if (fnKeyCallback != null) {
            fnKeyCallback = null;
        }
    }

    /**
     * Override to return true to join the page-finish mechanism; pages are matched by getPageName,
     * the full class name by default.
     */
    public boolean shouldSubscribePageFinish() {
        return false;
    }

    // finishes this page when another instance of it posts a PageFinishEvent while this one is not resumed
    private void subscribePageFinish() {
        addDisposable(RxEventPoster.subscribe(PageFinishEvent.class, new RxEventSubscriber() {
            @Override
            public void onEvent(Object o) {
                onPageFinish((PageFinishEvent) o);
            }

            public void onPageFinish(PageFinishEvent event) {
                if (!BaseActivity.this.resumed && BaseActivity.this.getPageName().equals(event.getName())) BaseActivity.this.finish();
            }
        }));
    }

    public void addDisposable(Disposable dispose) {
        // Disposables added here live until onDestroy clears them.
        this.disposables.add(dispose);
    }

}
