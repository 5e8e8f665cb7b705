package com.dalsaria.cinema.ui.main.fragment.selectfilm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.SearchApi;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.statistics.core.StatisticsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Select film tab: a key typed on the keyboard shows the stand-in's films whose titles hold it;
 * a tag chosen in the type row (RIGHT along it) narrows them to the films of that tag, the focus staying on the tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class SelectFilmFragment2Test {

    @Test
    public void keywordAndTypeTagNarrowTheFilms() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        StatisticsManager.init(app, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        SearchApi api = app.serviceComponent.getSearchApi();
        List<SearchTypeResponse.SearchTypeInfoBean> types = api.requestSearchTypes().timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
        int withE = api.requestSearch("E", "", 1, 24).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();
        StringBuilder tags = new StringBuilder().append(types.get(0).getRegion_list().get(1).getId());
        for (int i = 1; i < types.size(); i++) {
            tags.append(",").append(types.get(i).getRegion_list().get(0).getId());
        }
        int withEAndTag = api.requestSearch("E", tags.toString(), 1, 24).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().windowFocusChanged(true).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SelectFilmFragment2()).commitNow();
        RecyclerView typeRow = host.findViewById(R.id.search_rl_head_type);
        RecyclerView results = host.findViewById(R.id.search_rv_result_film);
        waitFor(() -> typeRow.getAdapter().getItemCount() > 1);
        key(host, "E").performClick();
        waitFor(() -> results.getAdapter().getItemCount() > 0);
        assertEquals(withE, results.getAdapter().getItemCount());

        // a type tag is chosen when it takes focus: RIGHT from the first, and the focus stays on it
        typeRow.getChildAt(0).findViewById(R.id.tv).requestFocusFromTouch();
        host.getWindow().getDecorView().getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        waitFor(() -> results.getAdapter().getItemCount() == withEAndTag);
        assertTrue(0 < withEAndTag && withEAndTag < withE);
        assertTrue(typeRow.getChildAt(1).hasFocus());
    }

    private static TextView key(FragmentActivity host, String text) {
        ViewGroup keyboard = host.findViewById(R.id.search_keyborad);
        for (int i = 1; i < keyboard.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (text.contentEquals(((TextView) row.getChildAt(j)).getText())) {
                    return (TextView) row.getChildAt(j);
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
