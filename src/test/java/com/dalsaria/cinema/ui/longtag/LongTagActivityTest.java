package com.dalsaria.cinema.ui.longtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.statistics.core.StatisticsManager;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Long tag: tag://longtag?id&title opens LongTagActivity, which shows the stand-in's films of
 * that tag (/v108/tvlist/diy_tag_tv_list).
 */
@RunWith(RobolectricTestRunner.class)
public class LongTagActivityTest {

    @Test
    public void routeShowsTheFilmsOfTheTag() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        // the reports the screens send start once the user has agreed (Alps, which keeps its first set-up, is left out)
        StatisticsManager.init(DBCinemaApplication.instance, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        DBCinemaApplication app = DBCinemaApplication.instance;
        WatchListV2DiyTagEntity tag = app.serviceComponent.getWatchListV2Api().requestDivTags()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getWatchListV2DiyTagEntities().get(0);
        int films = app.serviceComponent.getFilmPlayBillApi().getFilmPlayBills(tag.getTag_id(), 1, 20)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().size();

        RapidRouter.with(app).uri("tag://longtag?id=" + tag.getTag_id() + "&title=" + Uri.encode(tag.getTag_name())).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        LongTagActivity activity = Robolectric.buildActivity(LongTagActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.long_tag_rv);
        for (int i = 0; i < 200 && list.getAdapter() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertTrue(films > 0);
        assertEquals(films, list.getAdapter().getItemCount());
    }
}
