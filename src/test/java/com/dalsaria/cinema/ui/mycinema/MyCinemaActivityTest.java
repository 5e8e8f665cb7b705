package com.dalsaria.cinema.ui.mycinema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * My cinema, opened by the intent the share dialog of a new hall and the halls tab use: the halls the
 * user created on the stand-in are listed under "today" in rows of four; down on a card moves the focus
 * to the row below (the last card of a shorter row), and a playing hall's card opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MyCinemaActivityTest {

    /** Waits, moving the main looper's clock on with the time waited (the choreographer is paused). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void ownHallsAreListedByDayAndTheirCardsMoveAndOpen() throws Exception {
        SettingActivityTest.signIn("13600136011");
        DBCinemaApplication app = DBCinemaApplication.instance;
        WatchTogetherApi halls = app.serviceComponent.getWatchTogetherApi();
        for (int film = 101; film <= 105; film++) {
            // 0: published at once, as the create screen's "publish now"
            halls.createScreenHall(film, "hall " + film, 0).timeout(20, TimeUnit.SECONDS).blockingFirst();
        }

        // cards of playing halls animate their icon
        ShadowChoreographer.setPaused(true);
        ActivityController<MyCinemaActivity> controller = Robolectric.buildActivity(MyCinemaActivity.class,
                new Intent(app, MyCinemaActivity.class)).setup();
        MyCinemaActivity activity = controller.get();
        try {
            RecyclerView rows = activity.findViewById(R.id.my_cinema_rv);
            await(() -> activity.adapter != null);
            List<List<UpCinemaEntity>> sections = activity.adapter.getList();
            assertEquals(3, sections.size());
            assertTrue(sections.get(0).get(0).isTitle());
            assertEquals(4, sections.get(1).size());
            assertEquals(1, sections.get(2).size());
            assertEquals("hall 101", sections.get(2).get(0).getTitle());

            await(() -> rows.findViewHolderForAdapterPosition(3) != null);
            RecyclerView firstRow = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_my_cinema_row_rv);
            RecyclerView secondRow = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_my_cinema_row_rv);
            await(() -> firstRow.findViewHolderForAdapterPosition(3) != null && secondRow.findViewHolderForAdapterPosition(0) != null);
            // a card's body takes the focus and the keys
            View fourth = firstRow.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.view_playbill_v_body);
            fourth.requestFocusFromTouch();
            fourth.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            View last = secondRow.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_playbill_v_body);
            await(last::hasFocus);

            // OK opens the playing hall once the card's press animation has run
            last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
            last.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent hall = shadowOf(activity).getNextStartedActivity();
            assertEquals(WatchTogetherActivity.class.getName(), hall.getComponent().getClassName());
            assertEquals(sections.get(2).get(0).getMovie_hall_channel_id(), hall.getIntExtra("key_tv_hall_id", 0));
        } finally {
            controller.pause().stop().destroy();
            WatchTogetherActivityTest.stopAnimations(activity.getWindow().getDecorView());
            ShadowChoreographer.setPaused(false);
        }
    }

    /**
     * Two quick downs on a card of row 6 (16 of the first page's 30 halls passed) come before page 2
     * has arrived: page 2 alone is asked for, and its halls follow the first page's; going on down
     * to row 14 (48 of 60 passed) asks for page 3, whose halls end the list.
     */
    @Test
    public void downPressedTwiceBeforeTheNextPageArrivesAsksForItOnce() throws Exception {
        ActivityController<MyCinemaActivity> controller = openWithHalls("13600136461", 175);
        MyCinemaActivity activity = controller.get();
        try {
            RecyclerView rows = activity.findViewById(R.id.my_cinema_rv);
            await(() -> activity.adapter != null);
            View card = walkDown(rows, 2, 6);
            card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            await(() -> titles(activity).size() >= 60);
            long end = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < end) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            }
            assertEquals(newest(175, 60), titles(activity));

            walkDown(rows, 7, 14).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            await(() -> titles(activity).size() >= 75);
            assertEquals(newest(175, 75), titles(activity));
        } finally {
            close(controller);
        }
    }

    /**
     * Down pressed twice quickly from a card of row 3: the first press focuses row 4, the lowest row
     * laid out, and the second comes before the list has scrolled row 5 in. The focus stays on row 4,
     * and once row 5 is in view down moves on to it and to row 6.
     */
    @Test
    public void downPressedAgainBeforeTheRowBelowIsInViewLeavesTheFocusWhereItIs() throws Exception {
        ActivityController<MyCinemaActivity> controller = openWithHalls("13600136462", 124);
        MyCinemaActivity activity = controller.get();
        try {
            RecyclerView rows = activity.findViewById(R.id.my_cinema_rv);
            await(() -> activity.adapter != null);
            View card = walkDown(rows, 2, 3);
            RecyclerView cards = rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_my_cinema_row_rv);
            View below = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_playbill_v_body);
            card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            await(below::hasFocus);
            assertNull(rows.findViewHolderForAdapterPosition(5));
            below.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            assertTrue(below.hasFocus());

            walkDown(rows, 4, 6);
        } finally {
            close(controller);
        }
    }

    /** Signs in the user of phone with halls 101 to last (published at once) and opens My cinema, its card animations paused. */
    private static ActivityController<MyCinemaActivity> openWithHalls(String phone, int last) throws Exception {
        SettingActivityTest.signIn(phone);
        DBCinemaApplication app = DBCinemaApplication.instance;
        WatchTogetherApi halls = app.serviceComponent.getWatchTogetherApi();
        for (int hall = 101; hall <= last; hall++) {
            halls.createScreenHall(101 + hall % 5, "hall " + hall, 0).timeout(20, TimeUnit.SECONDS).blockingFirst();
        }
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MyCinemaActivity.class, new Intent(app, MyCinemaActivity.class)).setup();
    }

    private static void close(ActivityController<MyCinemaActivity> controller) {
        controller.pause().stop().destroy();
        WatchTogetherActivityTest.stopAnimations(controller.get().getWindow().getDecorView());
        ShadowChoreographer.setPaused(false);
    }

    /** Presses down on the first card of each row from first to last, once the row below is in view; the last row's card is returned. */
    private static View walkDown(RecyclerView rows, int first, int last) throws InterruptedException {
        View card = null;
        for (int row = first; row <= last; row++) {
            int at = row;
            await(() -> rows.findViewHolderForAdapterPosition(at) != null);
            RecyclerView cards = rows.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.item_my_cinema_row_rv);
            await(() -> cards.findViewHolderForAdapterPosition(0) != null);
            card = cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_playbill_v_body);
            if (row == 2) {
                card.requestFocusFromTouch();
            }
            await(card::hasFocus);
            await(() -> rows.findViewHolderForAdapterPosition(at + 1) != null);
            if (row < last) {
                card.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            }
        }
        return card;
    }

    private static List<String> newest(int hall, int count) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            titles.add("hall " + (hall - i));
        }
        return titles;
    }

    private static List<String> titles(MyCinemaActivity activity) {
        List<String> titles = new ArrayList<>();
        for (List<UpCinemaEntity> row : activity.adapter.getList()) {
            for (UpCinemaEntity hall : row) {
                if (!hall.isTitle()) {
                    titles.add(hall.getTitle());
                }
            }
        }
        return titles;
    }
}
