package com.dalsaria.cinema.ui.searchtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.statistics.core.StatisticsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Films by tag: the tag of "link_str" is chosen in its row and only its films are shown; OK on a
 * film opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTagActivityTest {
    private SearchApi api;
    private ActivityController<SearchTagActivity> controller;

    @Before
    public void startStandIns() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication app = DBCinemaApplication.instance;
        StatisticsManager.init(app, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        api = app.serviceComponent.getSearchApi();
    }

    /** Closes the screen, so that it does not run on into the tests after it. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void linkedTagNarrowsTheFilms() throws Exception {
        String tag = api.requestSearchLinks().timeout(20, TimeUnit.SECONDS).blockingFirst().getData().get(0).getLink_str();
        int all = api.requestSearch("", "", 1, 24).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();
        int tagged = api.requestSearch("", tag, 1, 24).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();

        SearchTagActivity activity = open(tag);
        RecyclerView results = activity.findViewById(R.id.search_tag_result_rv);
        waitFor(() -> results.getAdapter().getItemCount() > 0);

        assertTrue(0 < tagged && tagged < all);
        assertEquals(tagged, results.getAdapter().getItemCount());

        // OK on the first film opens its detail (movie://detail)
        int film = api.requestSearch("", tag, 1, 24).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().get(0).getTv_id();
        View body = results.getChildAt(0).findViewById(R.id.view_playbill_v_body);
        assertTrue(body.requestFocusFromTouch());
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        body.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(film, detail.getIntExtra("id", 0));
    }

    private SearchTagActivity open(String linkStr) {
        controller = Robolectric.buildActivity(SearchTagActivity.class,
                new Intent(DBCinemaApplication.instance, SearchTagActivity.class).putExtra("link_str", linkStr)).setup();
        return controller.get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
