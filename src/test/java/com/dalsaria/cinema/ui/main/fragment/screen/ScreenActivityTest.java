package com.dalsaria.cinema.ui.main.fragment.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * TV programme hall: ScreenView (the hall tab's page, which ScreenActivity also shows) lists the
 * watch history and the stand-in's programme types (/v103/tvhall/program_list) in its first
 * navigation level.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    @Test
    public void tabListsHistoryAndProgrammeTypes() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication app = DBCinemaApplication.instance;
        // the default players (another test may have left the system player in use)
        app.initPlayer(false);
        int types = app.serviceComponent.getTvApi().getTvhallPrograms()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();

        // the hall plays at once, and its loading/buffering animations (which go on when hidden) would keep
        // every idle of the main looper running frames: frames wait for the clock, which the wait below moves on
        // (reset after the test)
        ShadowChoreographer.setPaused(true);
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        ScreenActivity host = controller.get();
        try {
            RecyclerView first = host.findViewById(R.id.first_rv_nav);
            for (int i = 0; i < 200 && (first.getAdapter() == null || first.getAdapter().getItemCount() < 2); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }

            assertTrue(types > 0);
            assertEquals(1 + types, first.getAdapter().getItemCount());

            // once the programme plays, loading and buffering are over: their groups hide with their animations
            View screen = host.findViewById(R.id.screenview);
            View loading = screen.findViewById(R.id.loading_viewgroup);
            for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertEquals(View.GONE, loading.getVisibility());
            assertFalse(screen.findViewById(R.id.live_video_loading_view).isShown());
            assertFalse(screen.findViewById(R.id.buffering_view).isShown());
        } finally {
            // the page's endless animations end with it, so the loopers of later tests go idle
            controller.pause().stop().destroy();
        }
    }
}
