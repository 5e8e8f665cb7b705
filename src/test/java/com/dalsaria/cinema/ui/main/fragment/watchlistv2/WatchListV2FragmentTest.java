package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Watch-list hub: the tab shows the stand-in's list groups (/v130/movies/plates), a page of five.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchListV2FragmentTest {

    @Test
    public void tabShowsTheListGroups() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        StatisticsManager.init(app, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        int groups = app.serviceComponent.getWatchListV2Api().requestData(1, 1, 5).timeout(20, TimeUnit.SECONDS)
                .blockingFirst().getWatchGroupEntities().size();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WatchListV2Fragment fragment = new WatchListV2Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.watch_list_v2_root_rv);
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(groups > 0);
        assertEquals(groups, grid.getAdapter().getItemCount());
    }

    @Test
    public void recommendSwitchedOffWhileAwayReloadsTheGroups() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        StatisticsManager.init(app, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        int groups = app.serviceComponent.getWatchListV2Api().requestData(0, 1, 5).timeout(20, TimeUnit.SECONDS)
                .blockingFirst().getWatchGroupEntities().size();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            WatchListV2Fragment fragment = new WatchListV2Fragment();
            controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView grid = fragment.getView().findViewById(R.id.watch_list_v2_root_rv);
            SettingActivityTest.await(() -> grid.getAdapter().getItemCount() > 0);
            controller.pause();
            SpUtil.putBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, false);
            controller.resume();
            // the first page of the groups without recommendations, in place of those shown before
            for (int i = 0; i < 100; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(groups, grid.getAdapter().getItemCount());
        } finally {
            SpUtil.putBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true);
            controller.pause().stop().destroy();
        }
    }
}
