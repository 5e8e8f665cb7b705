package com.dalsaria.cinema.provider.bll.application;

import android.app.Application;
import android.content.Context;

import com.dalsaria.cinema.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.cinema.provider.bll.inject.component.BllComponent;
import com.dalsaria.cinema.provider.bll.inject.component.DaggerBllComponent;
import com.dalsaria.cinema.provider.bll.prefs.DaggerPrefsComponent;
import com.dalsaria.cinema.provider.bll.prefs.PrefsComponent;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.xlog.Logger;

import java.util.List;

/**
 * The provider layer's view of the running app: the application and its version, the server mode,
 * and the prefs and bll components that the repositories draw on. DBCinemaApplication creates it
 * once at start.
 */
public class AppContext {
    /**
     * Release hosts (https) when true, test hosts (http) when false; WebApi reads it on each call.
     * The application sets it from the server mode chosen in TestActivity ("online").
     */
    public static boolean isRelease = true;
    private static boolean needReauth;
    private static AppContext instance;

    private final ApplicationConfiguration appInfo;
    public PrefsComponent prefsComponent;
    public BllComponent bllComponent;

    private AppContext(ApplicationConfiguration appInfo) {
        this.appInfo = appInfo;
        prefsComponent = DaggerPrefsComponent.builder().build();
        bllComponent = DaggerBllComponent.builder().setAppComponent(prefsComponent).build();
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

    /**
     * The signed-in user from the session, or User.USER_NOT_LOGIN.
     */
    public User getUser() {
        return bllComponent.getUserSession().getUser();
    }

    /**
     * Stores the user as the signed-in one: its row, its id in the global prefs, and a fresh
     * session that reads them back.
     */
    public void setUser(User user) {
        try {
            bllComponent.getUserDao().insertOrUpdate(user);
        } catch (Exception ex) {
            Logger.e("AppContext", ex);
        }
        prefsComponent.getGlobalPrefs().putLong("PREFS_GLOBAL_USER_ID", user.getUserId()).apply();
        bllComponent.getUserSession().clear();
    }

    public void setFamilyInfo(Family family, List<FamilyMember> members) {
        try {
            bllComponent.getFamilyDao().insertOrUpdate(family);
            if (members != null) {
                bllComponent.getFamilyMemberDao().insertOrUpdateInTx(members);
            }
        } catch (Exception ex) {
            Logger.e("AppContext", ex);
        }
        bllComponent.getUserSession().clear();
    }

    public void setGuestInfo(GuestInfo guestInfo) {
        try {
            bllComponent.getGuestInfoDao().insertOrUpdate(guestInfo);
        } catch (Exception ex) {
            Logger.e("AppContext", ex);
        }
        prefsComponent.getGlobalPrefs().putLong("PREFS_GLOBAL_MAC_ID", guestInfo.getUser_mac_id()).apply();
    }

    /**
     * Forgets the signed-in user: the session then answers User.USER_NOT_LOGIN.
     */
    public void clearUserData() {
        prefsComponent.getGlobalPrefs().putLong("PREFS_GLOBAL_USER_ID", User.USER_NOT_LOGIN_USER_ID).apply();
        bllComponent.getUserSession().clear();
    }

    /**
     * Names the file cache of a user.
     */
    public String getUserKey(long userId) {
        return "user_" + userId;
    }
}
