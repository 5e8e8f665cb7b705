package com.dalsaria.cinema.provider.bll.application;

import android.app.Application;
import android.content.Context;

import com.dalsaria.cinema.provider.bll.application.configuration.ApplicationConfiguration;
// part bll (issue 6): not yet built
//import com.dalsaria.cinema.provider.bll.inject.component.BllComponent;
//import com.dalsaria.cinema.provider.bll.inject.component.DaggerBllComponent;
//import com.dalsaria.cinema.provider.bll.prefs.DaggerPrefsComponent;
//import com.dalsaria.cinema.provider.bll.prefs.PrefsComponent;
// end part bll

/**
 * The provider layer's view of the running app: the application and its version, the server mode,
 * and the prefs and bll components that the repositories draw on. DBCinemaApplication creates it
 * once at start.
 */
public class AppContext {
    /**
     * Release hosts (https) when true, test hosts (http) when false; WebApi reads it on each call.
     */
    public static boolean isRelease = true;
    /**
     * The server mode chosen in TestActivity ("online"); the application copies it into isRelease.
     */
    public static boolean onlineMode = true;
    private static boolean needReauth;
    private static AppContext instance;

    private final ApplicationConfiguration appInfo;
// part bll (issue 6): not yet built
//    public PrefsComponent prefsComponent;
//    public BllComponent bllComponent;
// end part bll

    private AppContext(ApplicationConfiguration appInfo) {
        this.appInfo = appInfo;
// part bll (issue 6): not yet built
//        prefsComponent = DaggerPrefsComponent.builder().build();
//        bllComponent = DaggerBllComponent.builder().setAppComponent(prefsComponent).build();
// end part bll
    }

    public static AppContext init(ApplicationConfiguration appInfo) {
        instance = new AppContext(appInfo);
        return instance;
    }

    public static AppContext getInstance() {
        return instance;
    }

    /**
     * Set when a request fails on authentication while the network is up.
     */
    public static void setNeedReauth(boolean needReauth) {
        AppContext.needReauth = needReauth;
    }

    public Application getApplication() {
        return appInfo.getApplication();
    }

    public Context getContext() {
        return appInfo.getApplication();
    }

    public ApplicationConfiguration getAppInfo() {
        return appInfo;
    }
}
