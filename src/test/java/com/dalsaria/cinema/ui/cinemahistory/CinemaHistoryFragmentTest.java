package com.dalsaria.cinema.ui.cinemahistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.mycinema.MyCinemaActivityTest;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivityTest;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Hall history, the third tab of the container's history page (container://divide?type=3, its "screen" tab):
 * a hall the user entered (the program's own join of the hall's room) is listed; MENU on it and
 * "delete all" clear the history on the stand-in server and leave the page empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class CinemaHistoryFragmentTest {

    @Test
    public void enteredHallIsListedAndClearAllEmptiesTheHistory() throws Exception {
        SettingActivityTest.signIn("13600136010");
        DBCinemaApplication app = DBCinemaApplication.instance;
        // what the watch-together screen sends once its chat socket has connected (its name in the code: kickMember)
        app.serviceComponent.getWatchTogetherApi().kickMember(201).timeout(20, TimeUnit.SECONDS).blockingFirst();

        // the page's empty views loop their animations: frames wait for the clock, which the waits move on
        ShadowChoreographer.setPaused(true);
        RapidRouter.with(app).uri("container://divide?type=3").go();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<DivideContainerActivity> controller = Robolectric.buildActivity(DivideContainerActivity.class, started).setup();
        DivideContainerActivity activity = controller.get();
        try {
            RecyclerView halls = activity.findViewById(R.id.cinema_history_rv);
            MyCinemaActivityTest.await(() -> halls.getAdapter() != null && halls.getAdapter().getItemCount() == 1);
            // the "screen" tab's focus selects the page
            activity.selectPosition(2);
            CinemaHistoryFragment page = (CinemaHistoryFragment) activity.getSupportFragmentManager().getFragments().get(2);
            MyCinemaActivityTest.await(page::isVisible);
            halls.measure(0, 0);
            halls.layout(0, 0, 1600, 600);
            // the card's body takes the focus and the keys
            View hall = halls.getLayoutManager().findViewByPosition(0).findViewById(R.id.view_playbill_v_body);
            hall.requestFocusFromTouch();
            hall.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
            MyCinemaActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof DeleteOptionDialog);
            DeleteOptionDialog menu = (DeleteOptionDialog) ShadowDialog.getLatestDialog();
            RecyclerView options = menu.findViewById(R.id.dialog_auto_location_list_option_rv);
            MyCinemaActivityTest.await(() -> options.findViewHolderForAdapterPosition(1) != null);
            // its second row: delete all
            options.findViewHolderForAdapterPosition(1).itemView.performClick();

            View empty = activity.findViewById(R.id.cinema_history_ll_container);
            MyCinemaActivityTest.await(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(0, app.serviceComponent.getCinemaHistoryApi().getCinemaHistory(1, 20)
                    .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size());
        } finally {
            controller.pause().stop().destroy();
            WatchTogetherActivityTest.stopAnimations(activity.getWindow().getDecorView());
            ShadowChoreographer.setPaused(false);
        }
    }
}
