package com.dalsaria.cinema.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.statistics.core.StatisticsManager;
import com.dalsaria.cinema.ui.search.adapter.SearchFilmAdapter;
import com.dalsaria.cinema.ui.search.view.SearchKeyBoardView;
import com.dalsaria.cinema.ui.setting.LogCatActivity;
import com.dalsaria.cinema.ui.setting.SettingActivity;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Search: keys typed on the on-screen keyboard search the stand-in's catalog (/v112/tv/search
 * with the type tags of /v125/tv/search_tag); no match shows the empty view; the keywords DBTEST,
 * LOGUP and SETTING open the test, log and settings screens; the clear key goes back to the recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void openSearch() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        // the reports the screens send start once the user has agreed (Alps, which keeps its first set-up, is left out)
        StatisticsManager.init(DBCinemaApplication.instance, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(DBCinemaApplication.instance, SearchActivity.class)).setup().get();
        // the keyboard takes keys once the type tags are there
        waitFor(() -> key("A").isEnabled());
    }

    @Test
    public void typedKeywordShowsTheMatchingFilms() throws Exception {
        type("LONG");
        RecyclerView results = activity.findViewById(R.id.search_rv_result_film);
        waitFor(() -> results.getAdapter().getItemCount() > 0);

        SearchFilmAdapter adapter = (SearchFilmAdapter) ((SeizeRecyclerAdapter) results.getAdapter()).getSeizeAdapters()[0];
        assertEquals(1, adapter.getDataCount());
        assertEquals("The Long Relay", adapter.getItem(0).getTitle_font());
        assertEquals(View.GONE, activity.findViewById(R.id.search_ll_recommend_list).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() throws Exception {
        type("QXZ");
        waitFor(() -> activity.findViewById(R.id.search_rv_result_film).getVisibility() == View.INVISIBLE);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll_no_data).getVisibility());
    }

    @Test
    public void clearKeyGoesBackToTheRecommendations() throws Exception {
        type("LONG");
        waitFor(() -> activity.findViewById(R.id.search_ll_recommend_list).getVisibility() == View.GONE);
        key("清空").performClick();

        assertEquals("", ((SearchKeyBoardView) activity.findViewById(R.id.search_keyborad)).getKey());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_ll_recommend_list).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.search_ll_body).getVisibility());
    }

    @Test
    public void debugKeywordsOpenTheirScreens() throws Exception {
        String[][] keywords = {{"DBTEST", TestActivity.class.getName()}, {"LOGUP", LogCatActivity.class.getName()},
                {"SETTING", SettingActivity.class.getName()}};
        for (String[] keyword : keywords) {
            key("清空").performClick();
            type(keyword[0]);

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(keyword[1], started.getComponent().getClassName());
        }
    }

    private void type(String keyword) {
        for (char c : keyword.toCharArray()) {
            assertTrue(key(String.valueOf(c)).performClick());
        }
    }

    private TextView key(String text) {
        ViewGroup keyboard = activity.findViewById(R.id.search_keyborad);
        for (int i = 1; i < keyboard.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                TextView key = (TextView) row.getChildAt(j);
                if (text.contentEquals(key.getText())) {
                    return key;
                }
            }
        }
        throw new AssertionError("no key " + text);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
