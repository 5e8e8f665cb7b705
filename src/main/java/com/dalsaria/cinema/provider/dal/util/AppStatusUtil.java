/*
 * Answers questions about other installed packages through the PackageManager of the Application
 * held by AppContext. The public checks funnel into isPackageInstalledVersion, which needs a
 * resolvable ApplicationInfo and, when a non-negative version is given, an exact versionCode
 * match. Lookup failures are logged and become null or -1, so callers get false or null instead of
 * an exception.
 */
package com.dalsaria.cinema.provider.dal.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.xlog.Logger;

public class AppStatusUtil {
    private static final String TAG = "AppStatusUtil";

    private AppStatusUtil() {
    }

    /**
     * Returns true only when the package is installed and its versionCode is strictly less than
     * version. For example, installed 120 against version 130 gives true, and 130 against 130
     * gives false. A missing Application, a missing package or a null version all give false.
     */
    public static boolean isVersionBelow(String packageName, Integer version) {
        boolean isBelow = false;
        // Without an Application there is no PackageManager to ask, so the answer defaults to
        // false.
        Application application = AppContext.getInstance().getApplication();
        if (application == null) return false;
        if (!isPackageInstalled(application, packageName)) {
            return false;
        }
        String versionString = String.valueOf(getVersionCode(application, packageName));
        if (TextUtils.isEmpty(versionString) || version == null) {
            return false;
        }
        try {
            int currVersion = Integer.parseInt(versionString);
            isBelow = currVersion < version;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBelow;
    }

    public static boolean isInstalled(String packageName) {
        // The -1 means any installed version is accepted.
        return isInstalledVersion(packageName, -1);
    }

    private static boolean isInstalledVersion(String packageName, int version) {
        Application application = AppContext.getInstance().getApplication();
        if (application == null) return false;
        return isPackageInstalledVersion(application, packageName, version);
    }

    private static boolean isPackageInstalled(Context packCtx, String packageName) {
        return isPackageInstalledVersion(packCtx, packageName, -1);
    }

    /**
     * A negative version skips the version check; otherwise versionCode must equal it exactly.
     */
    private static boolean isPackageInstalledVersion(Context packCtx, String packageName, int version) {
        return getApplicationInfo(packCtx, packageName) != null
                && (version < 0 || version == getVersionCode(packCtx, packageName));
    }

    private static ApplicationInfo getApplicationInfo(
            Context packCtx,
            String packageName
    ) {
        // An empty name returns null before the PackageManager is asked.
        if (TextUtils.isEmpty(packageName)) return null;
        try {
            return packCtx.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return null;
        }
    }

    private static int getVersionCode(Context packCtx, String packageName) {
        // The value -1 signals a missing context, an empty name or a failed lookup.
        if (packCtx == null || TextUtils.isEmpty(packageName)) return -1;
        PackageInfo pinfo = getPackageInfo(packCtx, packageName);
        return pinfo != null ? pinfo.versionCode : -1;
    }

    public static PackageInfo getPackageInfo(Context packCtx, String packageName) {
        if (TextUtils.isEmpty(packageName)) return null;
        try {
            return packCtx.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
            return null;
        }
    }

}
