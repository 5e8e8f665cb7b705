package com.dalsaria.cinema.util;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.update.Update;

import java.util.HashMap;

/** The app's self-update check: asks the update server with the app's version and channel (Update). */
public class UpdateUtil {
    /** The update server; HttpRequest falls back to update.fallback.example when it fails. */
    public static final String CHECK_URL = "http://update.primary.example/update/check";
    /** Whether the last check found a newer version. */
    public static boolean needUpdate;

    public static void checkUpdate(Activity activity, final Update.UpdateCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            params.put("version_code", String.valueOf(info.versionCode));
            params.put("version_name", info.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("package_name", activity.getPackageName());
        params.put("channel", AppChannel.getChannel());
        Update.check(activity, CHECK_URL, params, new Update.UpdateCallback() {
            @Override
            public void whetherUpdate(boolean hasUpdate) {
                needUpdate = hasUpdate;
                if (callback != null) callback.whetherUpdate(hasUpdate);
            }

            @Override
            public void onUpdateDialogShow() {
                if (callback != null) callback.onUpdateDialogShow();
            }

            @Override
            public void onUpdateDialogDismiss() {
                if (callback != null) callback.onUpdateDialogDismiss();
            }
        });
    }
}
