/*
 * Screen that loads and uploads the app's logs through the LogManager singleton and a LogView,
 * reporting the outcome with toasts. onCreate registers this activity as the log state listener,
 * inflates the view, then picks an id and starts loading. onDestroy removes both the listener and
 * the progress callback so the singleton stops calling into this activity.
 */
package com.dalsaria.cinema.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.statistics.core.DeviceInfo2;
import com.hjq.toast.ToastUtils;
import com.zenderex.logupdate.AdaptScreenUtils;
import com.zenderex.logupdate.IProgressCallBack;
import com.zenderex.logupdate.LogView;
import com.zenderex.logupdate.logload.ErrorInfo;

/**
 * 查看日志
 */

public class LogCatActivity extends BaseActivity implements LogStateListener,IProgressCallBack {
    /**
     * Static entry point; a failure to start the activity is only printed.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LogCatActivity.class);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LogView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LogManager is set up before the layout, but onRetry has to come after findViewById
        // because uploadLogs uses logView.
        initLogManager();
        setContentView(R.layout.activity_log_cat);
        logView = findViewById(R.id.log_cat_view);
        onRetry();
    }

    private void initLogManager() {
        LogManager.getInstance().init(this.getApplication());
        LogManager.getInstance().setLogStateListener(this);
    }

    private void onRetry() {
        String uuid;
        // The device uuid is used when no user is logged in or on the hotel channel; otherwise the
        // logged-in user's id is turned into a string.
        if (!UserHelper.isLogin() || HotelChecker.isHotelChannel()) {
            uuid = DeviceInfo2.getUuid(this);
        } else {
            uuid = UserHelper.getUser().getUserId() + "";
        }
        uploadLogs(uuid);
    }

    private void uploadLogs(String uuid) {
        // The uuid and the callback are registered before loadData so the load already sees them.
        LogManager.getInstance().setUuid(uuid);
        LogManager.getInstance().addProgressCallBack(this);
        logView.loadData(LogManager.getInstance().getLogViewBuilder());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogManager.getInstance().removeProgressCallBack(this);
        LogManager.getInstance().setLogStateListener(null);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {

    }

    @Override
    public void start(String localFile) {
        showMessage2("");
    }

    @Override
    public void error(ErrorInfo errorInfo) {
        // Both failure and success dismiss the loading state and show a toast with the outcome.
        dismissLoading();
        ToastUtils.show("日志上报失败，请再次操作");
    }

    @Override
    public void success(String sign, String data) {
        ToastUtils.show("停止录制，日志已完成上报");
        dismissLoading();
    }

    @Override
    public void onLogStateChanged(boolean run) {
        // Only a change to running shows a toast; a change to stopped shows nothing here.
        if (run) {
            ToastUtils.show("开始录制，请再次操作");
        }
    }
    @Override
    public Resources getResources() {
        // Resources are adapted to a 1920-wide design so layout sizes follow that width.
        return AdaptScreenUtils.adaptWidth(this, super.getResources(), 1920);
    }
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
