package com.dalsaria.cinema.util;

import android.app.Activity;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.update.Update;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's self-update check: asks the update server through Update with this build's package,
 * version and channel, and keeps whether a newer version is offered (shown by the settings screen).
 */
public class UpdateUtil {

    public static final String UPDATE_URL = "http://update.primary.example/update/check";

    public static boolean needUpdate;

    public static void checkUpdate(Activity activity, final Update.UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("package", activity.getPackageName());
        params.put("version_code", String.valueOf(AppContext.getInstance().getAppInfo().getVersionCode()));
        params.put("channel", ChannelUtil.getChannel(activity));
        Update.check(activity, UPDATE_URL, params, new Update.UpdateCallback() {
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
