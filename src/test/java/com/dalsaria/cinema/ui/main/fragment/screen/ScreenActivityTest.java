package com.dalsaria.cinema.ui.main.fragment.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenView;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * TV programme hall: ScreenView (the hall tab's page, which ScreenActivity also shows) lists the
 * watch history and the stand-in's programme types (/v103/tvhall/program_list) in its first
 * navigation level.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenActivityTest {

    /** The stand-in's programme types (the app's list after its history row). */
    private static List<TvhallProgramEntity> types() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        // the default players (another test may have left the system player in use)
        DBCinemaApplication.instance.initPlayer(false);
        return DBCinemaApplication.instance.serviceComponent.getTvApi().getTvhallPrograms()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
    }

    /** Opens the hall and waits for its navigation's first level past the history row. */
    private static ActivityController<ScreenActivity> open() throws InterruptedException {
        // the hall plays at once, and its loading/buffering animations (which go on when hidden) would keep
        // every idle of the main looper running frames: frames wait for the clock, which the waits move on
        // (reset after the test)
        ShadowChoreographer.setPaused(true);
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup();
        RecyclerView first = controller.get().findViewById(R.id.first_rv_nav);
        View screen = controller.get().findViewById(R.id.screenview);
        for (int i = 0; i < 200 && (first.getAdapter() == null || first.getAdapter().getItemCount() < 2 || !screen.isLaidOut()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return controller;
    }

    @Test
    public void leftAndRightWrapPastTheFirstAndLastHall() throws Exception {
        List<TvhallProgramEntity> types = types();
        ActivityController<ScreenActivity> controller = open();
        ScreenActivity host = controller.get();
        try {
            TextView code = host.findViewById(R.id.show_num);
            View guide = host.findViewById(R.id.screen_new_guide);
            for (int i = 0; i < 2 && guide.getVisibility() == View.VISIBLE; i++) {
                key(host, KeyEvent.KEYCODE_DPAD_CENTER);
            }
            // LEFT on the first hall (the default) wraps to the last type's first hall
            await(code, types.get(0).getPrograms().get(0).getProgram_code());
            key(host, KeyEvent.KEYCODE_DPAD_LEFT);
            List<TvhallProgramEntity.ProgramsBean> last = types.get(types.size() - 1).getPrograms();
            await(code, last.get(0).getProgram_code());
            // RIGHT through that type and past its last hall wraps to the list's FIRST_CHANNEL_INDEX
            for (int i = 0; i < last.size(); i++) {
                key(host, KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            await(code, types.get(ScreenView.FIRST_CHANNEL_INDEX - 1).getPrograms().get(0).getProgram_code());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void key(ScreenActivity host, int keyCode) {
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private static void await(TextView code, String shown) throws InterruptedException {
        for (int i = 0; i < 200 && !shown.equals(code.getText().toString()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(shown, code.getText().toString());
    }

    @Test
    public void tabListsHistoryAndProgrammeTypes() throws Exception {
        int types = types().size();
        ActivityController<ScreenActivity> controller = open();
        ScreenActivity host = controller.get();
        try {
            RecyclerView first = host.findViewById(R.id.first_rv_nav);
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
