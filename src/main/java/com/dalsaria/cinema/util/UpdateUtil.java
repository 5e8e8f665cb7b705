package com.dalsaria.cinema.util;

import android.app.Activity;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.update.Update;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the update server whether a newer version of the app is offered; the update SDK shows the
 * dialog that downloads it.
 */
public final class UpdateUtil {
    private static final String UPDATE_URL = "http://update.primary.example/update";

    /** Whether the last check found a newer version. */
    public static boolean needUpdate;

    private UpdateUtil() {
    }

    public static void checkUpdate(Activity activity, final Update.UpdateCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("version_code", String.valueOf(AppContext.getInstance().getAppInfo().getVersionCode()));
        params.put("channel", AppChannel.getChannel());
        params.put("package_name", activity.getPackageName());
        Update.check(activity, UPDATE_URL, params, new Update.UpdateCallback() {
            @Override
            public void whetherUpdate(boolean hasUpdate) {
                needUpdate = hasUpdate;
                if (callback != null) {
                    callback.whetherUpdate(hasUpdate);
                }
            }

            @Override
            public void onUpdateDialogShow() {
                if (callback != null) {
                    callback.onUpdateDialogShow();
                }
            }

            @Override
            public void onUpdateDialogDismiss() {
                if (callback != null) {
                    callback.onUpdateDialogDismiss();
                }
            }
        });
    }
}
