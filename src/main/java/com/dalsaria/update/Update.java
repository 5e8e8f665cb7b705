package com.dalsaria.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.dalsaria.cinema.R;
import com.dalsaria.update.bean.UpdateInfo;
import com.dalsaria.update.http.HttpRequest;
import com.dalsaria.update.http.UpdateDownloader;
import com.google.gson.Gson;

import java.util.Map;

/**
 * The self-update check: asks the update server (GET url?params) and, when it offers an apk, tells the
 * callback, shows the update dialog and, on confirm, downloads the apk (UpdateDownloader).
 */
public class Update {

    public interface UpdateCallback {
        void whetherUpdate(boolean hasUpdate);

        void onUpdateDialogShow();

        void onUpdateDialogDismiss();
    }

    public static void check(final Activity activity, String url, Map<String, String> params, final UpdateCallback callback) {
        HttpRequest.get(url, params, new HttpRequest.HttpCallback() {
            @Override
            public <T> void onSuccess(T result) {
                final UpdateInfo info = (UpdateInfo) result;
                final boolean hasUpdate = info != null && !TextUtils.isEmpty(info.apk_url);
                activity.runOnUiThread(() -> {
                    if (callback != null) callback.whetherUpdate(hasUpdate);
                    if (hasUpdate) showDialog(activity, info, callback);
                });
            }

            @Override
            public void onFailure(String failure) {
                notUpdated(activity, callback);
            }

            @Override
            public void onComplete(String result) {
            }

            @Override
            public void onError(String failure) {
                notUpdated(activity, callback);
            }
        }, response -> new Gson().fromJson(response, UpdateInfo.class));
    }

    private static void notUpdated(Activity activity, final UpdateCallback callback) {
        if (callback != null) activity.runOnUiThread(() -> callback.whetherUpdate(false));
    }

    private static void showDialog(final Activity activity, final UpdateInfo info, final UpdateCallback callback) {
        if (activity.isFinishing()) return;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.update_message)
                .setPositiveButton(R.string.update_confirm, (d, which) -> UpdateDownloader.startDownload(activity, info, false))
                .setNegativeButton(R.string.update_cancel, null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (callback != null) callback.onUpdateDialogDismiss();
        });
        dialog.show();
        if (callback != null) callback.onUpdateDialogShow();
    }
}
