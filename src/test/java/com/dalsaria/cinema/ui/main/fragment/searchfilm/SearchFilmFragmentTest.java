package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Film library: the tab shows the stand-in's tag links (/v106/recommend/search_tag); OK on one
 * opens the films of that tag (SearchTagActivity with its link_str).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFilmFragmentTest {

    @Test
    public void tagLinkOpensTheFilmsOfTheTag() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        StatisticsManager.init(app, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        List<SearchLinkResponse.SearchLinkBean> links = app.serviceComponent.getSearchApi().requestSearchLinks()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SearchFilmFragment fragment = new SearchFilmFragment();
        fragment.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView grid = fragment.getView().findViewById(R.id.secrch_film_recycle_link);
        for (int i = 0; i < 200 && (grid.getAdapter().getItemCount() == 0 || grid.getChildCount() == 0); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(links.size() > 0);
        assertEquals(links.size(), grid.getAdapter().getItemCount());

        // OK on the first link (focused, as the D-pad leaves it)
        View link = grid.getChildAt(0).findViewById(R.id.serch_link_body);
        assertTrue(link.requestFocusFromTouch());
        link.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        link.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchTagActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(links.get(0).getLink_str(), started.getStringExtra("link_str"));
    }
}
