package com.dalsaria.cinema.ui.mywatchlist;

import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * My lists: the create tile makes a new list on the stand-in server, and the list shows in the
 * navigation next to favourites and follows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWatchListActivityTest {

    /** OK on a view: the C* views take clicks from the key, through their ClickHelper. */
    public static void press(View view) {
        view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        view.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    @Test
    public void createTileMakesAList() throws Exception {
        SettingActivityTest.signIn("13600136002");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // A favourite first: an empty favourites page loops its Lottie picture, which keeps
        // Robolectric's looper busy for ever.
        app.serviceComponent.getMovieDetailApi().addFavorite(101).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ActivityController<MyWatchListActivity> controller = Robolectric.buildActivity(MyWatchListActivity.class).setup();
        MyWatchListActivity activity = controller.get();
        int before = activity.getNavigationEntities().size();

        press(activity.findViewById(R.id.create_watchlist_cl));
        SettingActivityTest.await(() -> activity.getNavigationEntities().size() == before + 1);
        List<MyWatchListEntity> mine = app.serviceComponent.getWatchlistManageApi().getMyWatchlist(1, 20)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
        SettingActivityTest.await(() -> mine.size() == 1 && mine.get(0).getTvlist_id()
                == activity.getNavigationEntities().get(1).getTvlistId());
        // Left running, its subscriptions and requests would slow the tests after it.
        controller.pause().stop().destroy();
    }
}
