package com.dalsaria.cinema.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.agreement.AgreementDialog;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.main.dialog.permission.PermissionDialog;
import com.dalsaria.hqplayer.constant.HqPlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the real application runs, the manifest's launcher is the splash, a first start shows
 * the agreement and then the permission note, and a start after agreeing asks the licence
 * stand-in, which refuses: the splash shows the refusal and stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String REFUSED = "当前设备牌照认证失败，请联系010-55501234";

    private SplashActivity launch() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DBCinemaApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        return splash;
    }

    @Test
    public void firstStartShowsTheAgreement() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backTwiceOnTheAgreementLeaves() {
        SplashActivity splash = launch();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        agreement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedLicenceKeepsTheSplash() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        SplashActivity splash = launch();
        long end = System.currentTimeMillis() + 20000;
        while (!REFUSED.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // the boot video, an asset, plays on
        assertEquals(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR, ((CVideoView) splash.findViewById(R.id.vv)).getPlayerState());
    }

    @Test
    public void storageRefusedLatelyStillShowsTheVersion() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        SpUtil.putBoolean(SpUtil.SpKey.KEY_PERMISSION_STORAGE, true);
        SpUtil.putLong(SpUtil.SpKey.KEY_PERMISSION_STORAGE_REJECT_TIME, System.currentTimeMillis());
        SplashActivity splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.activity_splash_version_tv).getVisibility());
    }
}
