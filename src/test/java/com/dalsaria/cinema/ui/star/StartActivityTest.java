package com.dalsaria.cinema.ui.star;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.childstar.StarListEntity;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.star.view.CarouselLayoutManager;
import com.dalsaria.statistics.core.StatisticsManager;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Stars: children://star shows the stand-in's stars in the carousel with the middle one's name,
 * RIGHT moves the carousel to another star and centres it;
 * children://stardetail?actor_id= shows that star's films.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private DBCinemaApplication app;
    private List<StarListEntity> stars;

    @Before
    public void startStandIns() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        app = DBCinemaApplication.instance;
        // the reports the screens send start once the user has agreed (Alps, which keeps its first set-up, is left out)
        StatisticsManager.init(DBCinemaApplication.instance, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        stars = app.serviceComponent.getStarApi().requestStarList(1, 30).timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
    }

    @Test
    public void starRouteShowsTheStars() throws Exception {
        RapidRouter.with(app).uri("children://star").go();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_child_star_rv);
        TextView name = activity.findViewById(R.id.activity_child_star_name_tv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && name.getText().length() > 0);

        assertTrue(stars.size() > 1);
        assertEquals(stars.size(), list.getAdapter().getItemCount());
        assertEquals(stars.get(0).getName(), name.getText().toString());

        // RIGHT scrolls the carousel on; once it stops, the nearest star is centred and named
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        CarouselLayoutManager carousel = (CarouselLayoutManager) list.getLayoutManager();
        assertEquals(0, carousel.getOffsetToCenter());
        assertTrue(!stars.get(0).getName().contentEquals(name.getText()));
    }

    @Test
    public void starDetailRouteShowsTheStarsFilms() throws Exception {
        int actorId = stars.get(0).getActor_id();
        int films = app.serviceComponent.getStarApi().requestStarMovies(1, 9, actorId).timeout(20, TimeUnit.SECONDS)
                .blockingFirst().getData().size();

        RapidRouter.with(app).uri("children://stardetail?actor_id=" + actorId).go();
        Intent started = shadowOf(app).getNextStartedActivity();
        StarDetailActivity activity = Robolectric.buildActivity(StarDetailActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.activity_child_star_detail_movie_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertTrue(films > 0);
        assertEquals(films, list.getAdapter().getItemCount());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
