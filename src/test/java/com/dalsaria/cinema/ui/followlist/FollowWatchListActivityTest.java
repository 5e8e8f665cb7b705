package com.dalsaria.cinema.ui.followlist;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * The followed watch lists page, opened by its own intent: it lists the list followed on the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowWatchListActivityTest {

    @Test
    public void listsTheFollowedList() throws Exception {
        SettingActivityTest.signIn("13600136005");
        // the watch-list detail screen follows through this call (path follow_tvlist)
        DBCinemaApplication.instance.serviceComponent.getWatchlistApi().deleteWatchlist(301).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ActivityController<FollowWatchListActivity> controller = Robolectric.buildActivity(FollowWatchListActivity.class).setup();
        RecyclerView lists = controller.get().findViewById(R.id.follow_watch_list_rv);
        SettingActivityTest.await(() -> lists.getAdapter() != null && lists.getAdapter().getItemCount() == 1);
        controller.pause().stop().destroy();
    }

    /**
     * Each return to the page reloads it: empty, then a followed list, then empty again. The
     * grid comes back with the list, and the empty view is shown again without being added twice.
     */
    @Test
    public void reloadsSwitchBetweenEmptyAndTheList() throws Exception {
        SettingActivityTest.signIn("13600136015");
        ActivityController<FollowWatchListActivity> controller = Robolectric.buildActivity(FollowWatchListActivity.class).setup();
        try {
            RecyclerView lists = controller.get().findViewById(R.id.follow_watch_list_rv);
            ViewGroup empty = controller.get().findViewById(R.id.follow_watch_list_fl_empty);
            SettingActivityTest.await(() -> empty.getChildCount() == 1);

            DBCinemaApplication.instance.serviceComponent.getWatchlistApi().deleteWatchlist(301).timeout(20, TimeUnit.SECONDS).blockingFirst();
            controller.pause().resume();
            SettingActivityTest.await(() -> lists.getVisibility() == View.VISIBLE && lists.getAdapter() != null && lists.getAdapter().getItemCount() == 1);
            assertEquals(0, empty.getChildCount());
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.follow_watch_list_tv2).getVisibility());

            DBCinemaApplication.instance.serviceComponent.getFollowWatchlistApi().cancelWatchlistFollowById(301).timeout(20, TimeUnit.SECONDS).blockingFirst();
            controller.pause().resume();
            SettingActivityTest.await(() -> lists.getVisibility() == View.GONE);
            assertEquals(1, empty.getChildCount());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
