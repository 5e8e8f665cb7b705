package com.dalsaria.cinema.ui.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
