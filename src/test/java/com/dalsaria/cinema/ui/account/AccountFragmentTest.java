package com.dalsaria.cinema.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog.FullSignDialog;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The account tab of a signed-in user: the profile comes from the stand-in server, and its tiles
 * open their screens (settings here).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @Test
    public void showsTheProfileAndOpensSettings() throws Exception {
        SettingActivityTest.signIn("13000132000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AccountFragment fragment = new AccountFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        TextView name = host.findViewById(R.id.account_tv_user_name);
        SettingActivityTest.await(() -> "user2000".equals(name.getText().toString()));

        fragment.onClick(host.findViewById(R.id.account_rl_setting));
        assertEquals(SettingActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void okOnTodaysTileChecksInOnTheServer() throws Exception {
        SettingActivityTest.signIn("13000132001");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            AccountFragment fragment = new AccountFragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fragment.setUserVisibleHint(true);
            RecyclerView days = fragment.getView().findViewById(R.id.account_sign_rv);
            SettingActivityTest.await(() -> days.getChildCount() > 0);
            // a first check-in: today is the first tile
            View today = days.getChildAt(0).findViewById(R.id.sign_in_view_focus);
            // the reward dialog's animation loops: frames run only as the test moves the clock on
            ShadowChoreographer.setPaused(true);
            assertTrue(today.requestFocusFromTouch());
            today.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            today.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            // the press and release animations (300 ms), then the click
            for (int i = 0; i < 8; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            TextView state = days.getChildAt(0).findViewById(R.id.sign_in_view_tv_info);
            assertEquals("已签", state.getText().toString());
            SettingActivityTest.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof FullSignDialog && d.isShowing()));
            for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
            assertEquals(1, DBCinemaApplication.instance.serviceComponent.getWatchListV2Api().requestSignIn()
                    .timeout(20, TimeUnit.SECONDS).blockingFirst().getWatchListV2SignInEntities().get(0).getStatus());
        } finally {
            controller.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
        }
    }
}
