/*
 * A settings screen that lets a tester change values stored through SpUtil and then restart the
 * app so the new values take effect. The stored values are the server mode ("online" or "test"), a
 * proxy flag ("0" or "1"), an overriding MAC address and a channel. onCreate shows the device
 * details and the current settings. A click on a server-mode, proxy, MAC-save, MAC-reset or
 * channel control writes the new value and calls restartApp. restartApp recomputes
 * AppContext.isRelease and the request proxy, shows a notice, and three seconds later starts
 * SplashActivity and kills the process.
 */
package com.dalsaria.cinema.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.SplashActivity;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBButton;
import com.dalsaria.palaemon.view.DBEditText;
import com.dalsaria.palaemon.view.DBTextView;
import com.hjq.toast.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    private DBTextView infoTextView;
    private DBTextView serverModeTextView;
    private DBTextView proxyTextView;
    private DBEditText macEditText;
    private DBButton macOkButton;
    private DBButton macClearButton;
    private DBButton macResetButton;
    private DBLinearLayout channelLayout;

    /**
     * Holds the pending restart, so a later click can cancel it before scheduling its own.
     */
    private Timer restartTimer;

    /**
     * The MAC currently reported by DeviceProfile; shown in the info text only.
     */
    private String mac;
    /**
     * The MAC override last read from preferences, or "" if none is saved. The save button
     * compares the text field against it to skip unchanged values.
     */
    private String savedMac;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Views must be found before onRetry, because onRetry writes into them.
        findViews();
        onRetry();
    }

    private void findViews() {
        infoTextView = (DBTextView) findViewById(R.id.activity_test_info_tv);
        serverModeTextView = (DBTextView) findViewById(R.id.activity_test_server_mode_tv);
        proxyTextView = (DBTextView) findViewById(R.id.activity_test_proxy_tv);
        macEditText = findViewById(R.id.activity_test_mac);
        macOkButton = findViewById(R.id.activity_test_mac_ok);
        macClearButton = findViewById(R.id.activity_test_mac_clear);
        macResetButton = findViewById(R.id.activity_test_mac_reset);
        channelLayout = (DBLinearLayout) findViewById(R.id.activity_channel_ll);
        serverModeTextView.setOnClickListener(this);
        proxyTextView.setOnClickListener(this);
        macOkButton.setOnClickListener(this);
        macClearButton.setOnClickListener(this);
        macResetButton.setOnClickListener(this);

        // The MAC controls and the channel list stay hidden unless HotelChecker reports a hotel
        // channel. Their click listeners are still set, but hidden views receive no clicks.
        if (!HotelChecker.isHotelChannel()) {
            macEditText.setVisibility(View.GONE);
            macOkButton.setVisibility(View.GONE);
            macClearButton.setVisibility(View.GONE);
            macResetButton.setVisibility(View.GONE);
            channelLayout.setVisibility(View.GONE);
        }
    }


    private void onRetry() {
        DeviceProfile device = DeviceProfile.getInstance();

        mac = device.getMacAddress();

        // The Channel line shows DeviceProfile's random id, which onChannel sets to the chosen
        // channel.
        infoTextView.setText(String.format("测试界面\nDeviceId：%s\nChannel：%s\nAPI：%s\nMAC：%s\n版本：%s\n",
                device.getDeviceId(), device.getRandomId(), Build.VERSION.SDK_INT, mac, "1.3.4"));

        // The defaults "online" and "0" match the defaults used by the toggles and by restartApp,
        // so an empty preference store reads the same everywhere.
        String serverMode = SpUtil.getString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "online");
        String proxy = SpUtil.getString(SpUtil.SpKey.KEY_TEST_PROXY, "0");

        savedMac = SpUtil.getString(SpUtil.SpKey.KEY_TEST_MAC, "");

        updateServerModeText(serverMode);
        updateProxyText(proxy);
        fillMac();
    }

    /**
     * Any value other than "online" or "test" leaves the label unchanged.
     */
    private void updateServerModeText(String serverMode) {
        if ("online".equals(serverMode)) {
            serverModeTextView.setText("当前正在使用正式域名，点击切换");
        } else if ("test".equals(serverMode)) {
            serverModeTextView.setText("当前正在使用测试域名，点击切换");
        }
    }

    private void updateProxyText(String proxy) {
        if ("0".equals(proxy)) {
            proxyTextView.setText("拦截代理，点击切换");
        } else if ("1".equals(proxy)) {
            proxyTextView.setText("不拦截代理，点击切换");
        }
    }

    private void fillMac() {
        macEditText.setText(savedMac);
    }

    @Override
    public void onClick(View v) {
        // Clearing only empties the text field; it saves nothing and returns before restartApp.
        if (v == macClearButton) {
            macEditText.setText("");
            return;
        }
        if (v == macOkButton) {
            // Saving returns without a restart when the field is empty or equals savedMac.
            // Otherwise the new MAC is both stored and pushed into DeviceProfile at once.
            if (FormatUtil.isEmpty(macEditText.getText()) || savedMac.equals(macEditText.getText().toString())) {
                return;
            }
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_MAC, macEditText.getText().toString());
            DeviceProfile.getInstance().setMacAddress(macEditText.getText().toString());
        } else if (v == macResetButton) {
            // Reset removes the stored override but does not clear the text field or savedMac.
            SpUtil.remove(SpUtil.SpKey.KEY_TEST_MAC);
        } else if (v == serverModeTextView) {
            toggleServerMode();
        } else if (v == proxyTextView) {
            toggleProxy();
        }

        // Reached by every branch except clear and an ignored save, including a click from any
        // other view with this listener.
        restartApp();
    }

    /**
     * Maps each channel control's id to a stored channel value. The last control removes the key,
     * so the channel read below falls back to "".
     */
    public void onChannel(View v) {
        if (v.getId() == R.id.activity_hotel1) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_yunju");
        } else if (v.getId() == R.id.activity_hotel2) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_ouweike");
        } else if (v.getId() == R.id.activity_hotel3) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_fengtingxun");
        } else if (v.getId() == R.id.activity_hotel4) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_qingmu");
        } else if (v.getId() == R.id.activity_hotel5) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_junying");
        } else if (v.getId() == R.id.activity_hotel6) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_zhiyi");
        } else if (v.getId() == R.id.activity_hotel7) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_xielv");
        } else if (v.getId() == R.id.activity_hotel8) {
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "hotel_rokid_app");
        } else if (v.getId() == R.id.activity_hotel9) {
            SpUtil.remove(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL);
        }

        // The channel is read back from preferences, not taken from the branch above. A view whose
        // id matches none of the branches therefore reapplies the stored channel and still
        // restarts.
        try {
            AppChannel.channel = SpUtil.getString(SpUtil.SpKey.KEY_TEST_HOTEL_CHANNEL, "");
            DeviceProfile.getInstance().setRandomId(AppChannel.channel);

            // logout failures are only printed, so the restart below always runs.
            logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        restartApp();
    }

    private void toggleServerMode() {
        // The value is read before toggling. Anything other than "test" or "online" matches no
        // branch, so nothing is written, but logout has already run and the caller still restarts.
        String serverMode = SpUtil.getString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "online");
        try {
            logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("test".equals(serverMode)) {
            serverModeTextView.setText("当前正在使用正式域名，点击切换");
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "online");
        } else if ("online".equals(serverMode)) {
            serverModeTextView.setText("当前正在使用测试域名，点击切换");
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "test");
        }

    }

    private void toggleProxy() {
        String proxy = SpUtil.getString(SpUtil.SpKey.KEY_TEST_PROXY, "0");
        // Any stored value other than "0", including an unexpected one, toggles back to "0".
        if ("0".equals(proxy)) {
            proxyTextView.setText("不拦截代理，点击切换");
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        } else {
            proxyTextView.setText("拦截代理，点击切换");
            SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "0");
        }
    }

    private void restartApp() {
        // Cancelling the previous timer means quick repeated clicks push the restart back: only
        // the last click's task runs, three seconds after that click.
        if (restartTimer != null) {
            restartTimer.cancel();
        }
        ToastUtils.show("即将为您重启！如果设置不生效，建议手动重启");

        // isRelease is true only when the stored mode is "online", and a missing key counts as
        // "online". It is set before configureRequestProxy, which runs with the newly stored
        // settings.
        AppContext.isRelease = "online".equals(SpUtil.getString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "online")) ? true : false;
        DBCinemaApplication.instance.configureRequestProxy();

        TimerTask timerTask = new TimerTask() {
            // Runs on the Timer's own thread, not the main thread. The event is posted first, then
            // SplashActivity is started before this activity finishes and the process is killed.
            @Override
            public void run() {
                RxEventPoster.getInstance().post(
                        new CountFlagEvent(true)
                );

                Intent intent = new Intent(TestActivity.this, SplashActivity.class);
                startActivity(intent);

                finish();

                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
        };
        // A daemon timer does not keep the JVM alive, so the pending restart cannot by itself keep
        // the process running.
        restartTimer = new Timer(true);
        restartTimer.schedule(timerTask, 3000L);
    }
}
