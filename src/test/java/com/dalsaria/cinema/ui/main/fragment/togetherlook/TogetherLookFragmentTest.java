package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Together-look tab: TogetherLookFragment shows the stand-in's recommended halls in its head list
 * (/v110/movie_hall/recommend_channel) and the rows of halls playing now and later
 * (/v110/movie_hall/index_recommend_channel); the hall list (ProjectionHallActivity) those halls
 * now playing (/v110/movie_hall/channel_list).
 */
@RunWith(RobolectricTestRunner.class)
public class TogetherLookFragmentTest {

    @Test
    public void tabShowsTheHallsNowAndLater() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        int halls = app.serviceComponent.getTogetherLookApi().requestRecommendChannel()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getList().size();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        try {
            TogetherLookFragment fragment = new TogetherLookFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fragment.setUserVisibleHint(true);
            RecyclerView rows = host.findViewById(R.id.fragment_together_look_root_rv);
            RecyclerView head = host.findViewById(R.id.view_together_head_play_list_recycler);
            for (int i = 0; i < 200 && (rows.getAdapter() == null || head == null || head.getAdapter() == null); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
                head = host.findViewById(R.id.view_together_head_play_list_recycler);
            }

            assertTrue(halls > 0);
            assertEquals(halls, head.getAdapter().getItemCount());
            // the head, the rows of hot halls, up owners and halls to come, the footer
            assertEquals(5, rows.getAdapter().getItemCount());
        } finally {
            // the page's endless animations end with it, so the loopers of later tests go idle
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void hallListShowsTheHallsPlayingNow() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication app = DBCinemaApplication.instance;
        int now = app.serviceComponent.getTogetherLookApi().requestProjectionHall(1, 1, 12)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();

        ActivityController<ProjectionHallActivity> controller = Robolectric.buildActivity(ProjectionHallActivity.class).setup();
        try {
            RecyclerView halls = controller.get().findViewById(R.id.actibity_projection_hall_rv);
            for (int i = 0; i < 200 && (halls.getAdapter() == null || halls.getAdapter().getItemCount() < now); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(now > 0);
            assertEquals(now, halls.getAdapter().getItemCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
