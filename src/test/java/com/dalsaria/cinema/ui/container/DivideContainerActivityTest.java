package com.dalsaria.cinema.ui.container;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * The container opened by its route container://divide?type=2: the follows page lists the watch
 * list the user follows on the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DivideContainerActivityTest {

    @Test
    public void followsPageListsTheFollowedList() throws Exception {
        SettingActivityTest.signIn("13600136003");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // the watch-list detail screen follows through this call (path follow_tvlist)
        app.serviceComponent.getWatchlistApi().deleteWatchlist(302).timeout(20, TimeUnit.SECONDS).blockingFirst();

        RapidRouter.with(app).uri("container://divide?type=2").go();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<DivideContainerActivity> controller = Robolectric.buildActivity(DivideContainerActivity.class, started).setup();
        DivideContainerActivity activity = controller.get();

        SettingActivityTest.await(() -> {
            RecyclerView lists = activity.findViewById(R.id.follow_watch_list_rv);
            return lists != null && lists.getAdapter() != null && lists.getAdapter().getItemCount() == 1;
        });
        // Left running, its subscriptions and requests would slow the tests after it.
        controller.pause().stop().destroy();
    }
}
