package com.dalsaria.cinema.ui.outstart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Outside links (dbcinema://...) reach OuterStartActivity through the manifest and are routed on
 * by DeepLinkHandler.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkHandlerTest {

    private static Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        DBCinemaApplication app = DBCinemaApplication.instance;
        assertEquals(OuterStartActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        OuterStartActivity activity = Robolectric.buildActivity(OuterStartActivity.class, view).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkWithATabOpensTheMainScreenAtThatTab() {
        Intent next = follow("dbcinema://launcher.example?pos=3");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("pos", -1));
    }

    @Test
    public void linkByItsRouteKeepsItsParameters() {
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri("dbcinema://launcher.example?action=playdetail&id=102&pos=2").go();
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(OuterStartActivity.class.getName(), route.getComponent().getClassName());
        OuterStartActivity activity = Robolectric.buildActivity(OuterStartActivity.class, route).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("pos", -1));
    }

    @Test
    public void playDetailOfAnotherHostOpensTheMainScreen() {
        Intent next = follow("dbcinema://launcher.example?action=playdetail&id=7");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(-1, next.getIntExtra("id", -1));
    }

    @Test
    public void playDetailOfTheAppsOwnHostOpensThatFilmsDetail() {
        Intent next = follow("dbcinema://" + AppBuildConfig.APPLICATION_ID + "?action=playdetail&id=7");
        assertEquals(PlayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra("id", -1));
    }
}
