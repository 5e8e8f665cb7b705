package com.dalsaria.cinema.ui.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The boot popup: BOOT_COMPLETED, 10 s later, opens BootRecommendActivity unless the notice gap
 * has not passed; the popup shows the stand-in's notice and OK opens the main screen with its link.
 */
@RunWith(RobolectricTestRunner.class)
public class BootBroadcastReceiverTest {

    @Before
    public void startServers() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
    }

    @Test
    public void bootOpensTheNoticePopup() throws Exception {
        DBCinemaApplication app = DBCinemaApplication.instance;
        ShadowApplication shadowApp = shadowOf(app);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        SettingActivityTest.await(() -> shadowApp.peekNextStartedActivity() != null);
        assertEquals(BootRecommendActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPopupBeforeTheNoticeGapHasPassed() throws Exception {
        SpUtil.putLong(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE, System.currentTimeMillis() + 3600000L);
        BootBroadcastReceiver receiver = new BootBroadcastReceiver();
        receiver.onReceive(DBCinemaApplication.instance, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // the check runs 10 s later; waiting for it (not for a fixed time) keeps a late one on a slow
        // machine from starting the popup in the next test
        receiver.scheduler.shutdown();
        assertTrue(receiver.scheduler.awaitTermination(30, TimeUnit.SECONDS));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(DBCinemaApplication.instance).getNextStartedActivity());
    }

    @Test
    public void okOnTheNoticeOpensTheMainScreenWithItsLink() throws Exception {
        BootRecommendActivity activity = Robolectric.buildActivity(BootRecommendActivity.class).setup().get();
        // the notice is shown once the stand-in answered: the next popup waits for the gap
        SettingActivityTest.await(() -> SpUtil.getLong(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE, 0L) > 0);
        activity.findViewById(R.id.boot_iv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(".MainActivity", next.getAction());
        assertTrue(next.getStringExtra("uri").startsWith("movie://detail?id="));
        assertTrue(activity.isFinishing());
    }
}
