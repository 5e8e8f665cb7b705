package com.dalsaria.cinema.ui.children;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The kids' list, opened by its route: rows of films from the stand-in's search.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildrenSecondaryActivityTest {

    @Test
    public void routeShowsTheKidsList() throws Exception {
        SettingActivityTest.signIn("13500135000");
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri("children://secondary?search_tag=&title=Kids").go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChildrenSecondaryActivity.class.getName(), started.getComponent().getClassName());
        ChildrenSecondaryActivity activity = Robolectric.buildActivity(ChildrenSecondaryActivity.class, started).setup().get();
        RecyclerView rows = activity.findViewById(R.id.children_secondary_rv);
        SettingActivityTest.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
    }
}
