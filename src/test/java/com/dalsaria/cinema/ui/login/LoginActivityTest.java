package com.dalsaria.cinema.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.standin.UserPaths;
import com.dalsaria.cinema.ui.children.ChildrenWatchLimit;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Login by phone and SMS code through the sign-in stand-in: the screen opened by its route, the
 * code typed on its own keypad; after login it routes on to the uri it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String PHONE = "13800138000";

    private ActivityController<LoginActivity> controller;

    @Before
    public void setUp() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
    }

    /**
     * Closes the screen: its onDestroy takes it off RxBus, so the push messages of later tests no
     * longer reach it.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private LoginActivity open(String uri) {
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri("login://userlogin").go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        if (uri != null) {
            started.putExtra("uri", uri);
        }
        controller = Robolectric.buildActivity(LoginActivity.class, started).setup();
        return controller.get();
    }

    private static void type(LoginActivity activity, String digits) {
        for (char c : digits.toCharArray()) {
            int id = activity.getResources().getIdentifier("keyboard_" + c + "_sl", "id", activity.getPackageName());
            activity.findViewById(id).performClick();
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static String askForCode(LoginActivity activity) throws InterruptedException {
        String old = UserPaths.SignIn.code(PHONE);
        type(activity, PHONE);
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.telephone_hint)).getText().toString());
        activity.findViewById(R.id.get_verification_code_sl).performClick();
        await(() -> UserPaths.SignIn.code(PHONE) != null && !UserPaths.SignIn.code(PHONE).equals(old));
        // the screen's own answer to the request comes last: typed before it, the code's result
        // could be overwritten by the "code sent" hint
        TextView hint = activity.findViewById(R.id.login_hint);
        String sent = activity.getString(R.string.login_hint, PHONE);
        await(() -> sent.equals(hint.getText().toString()));
        return UserPaths.SignIn.code(PHONE);
    }

    @Test
    public void phoneAndSmsCodeLogInAndRouteOn() throws Exception {
        LoginActivity activity = open("html://h5?url=http%3A%2F%2Fpages.example%2Fhelp");
        String code = askForCode(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.verification_input).getVisibility());

        type(activity, code);
        await(() -> UserHelper.isLogin());
        await(() -> shadowOf(DBCinemaApplication.instance).peekNextStartedActivity() != null);
        Intent next = shadowOf(DBCinemaApplication.instance).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://pages.example/help", next.getStringExtra("url"));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wechatScanOfTheQrCodeLogsIn() throws Exception {
        // the TV's Android ID is its device id (without one, and without a network card or an earlier
        // test's MAC, the QR code would be asked for with an empty id)
        Settings.Secure.putString(DBCinemaApplication.instance.getContentResolver(),
                Settings.Secure.ANDROID_ID, "5a7d0c93e1b24f60");
        LoginActivity activity = open(null);
        ImageView qr = activity.findViewById(R.id.login_qrcode);
        await(() -> qr.getDrawable() != null);
        UserPaths.SignIn.scan(DeviceProfile.getInstance().getDeviceId(), "13300133000");
        // What the push socket delivers to the device after the scan.
        DesCipher des = DesCipher.getInstance();
        WanSocketManager.getInstance().onMessageReceived("{\"data\":{\"type\":\"" + des.encrypt("wechat_login")
                + "\",\"action\":\"" + des.encrypt("update") + "\"}}");
        await(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return activity.isFinishing();
        });
        assertTrue(UserHelper.isLogin());
        // The child settings of the account are stored as the children limits read them.
        await(() -> SpUtil.contains(SpUtil.SpKey.KEY_CHILDREN_FORBIDDEN_END));
        assertFalse(ChildrenWatchLimit.isInForbiddenPeriod());
    }

    @Test
    public void wrongCodeShowsTheCodeMessage() throws Exception {
        LoginActivity activity = open(null);
        String code = askForCode(activity);
        type(activity, code.equals("1111") ? "2222" : "1111");
        TextView hint = activity.findViewById(R.id.login_hint);
        String failed = activity.getString(R.string.verify_code_failed_hint);
        await(() -> failed.equals(hint.getText().toString()));
        assertFalse(UserHelper.isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void untickedAgreementHoldsFocusAndHidesTheQrCode() {
        LoginActivity activity = open(null);
        CheckBox box = activity.findViewById(R.id.protocol_check);
        assertFalse(box.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_qrcode_scan_mask).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.login_qrcode_scan_view).getVisibility());
        assertTrue(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));

        box.performClick();
        assertTrue(box.isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_qrcode_scan_view).getVisibility());
        assertFalse(box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)));
        assertNotNull(activity.findViewById(R.id.login_qrcode));
    }
}
