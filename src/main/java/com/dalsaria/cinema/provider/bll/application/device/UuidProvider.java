package com.dalsaria.cinema.provider.bll.application.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.cinema.provider.bll.application.AppContext;

public class UuidProvider {

    /**
     * The installed package of that name, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        try {
            return AppContext.getInstance().getApplication().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
