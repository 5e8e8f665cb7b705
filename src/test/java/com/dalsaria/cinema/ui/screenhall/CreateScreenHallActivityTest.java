package com.dalsaria.cinema.ui.screenhall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PickMovieSearchResultResponse;
import com.dalsaria.cinema.ui.screenhall.dialog.SelectDateDialog;
import com.dalsaria.cinema.ui.screenhall.dialog.ShareScreenHallDialog;
import com.dalsaria.cinema.ui.screenhall.pick.PickMovieActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Create a hall: the film is picked by a keyword search on the stand-in, the hall is created there
 * and the share dialog shows its QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateScreenHallActivityTest {

    @SuppressWarnings("unchecked")
    @Test
    public void filmPickedBySearchBecomesASharedHall() throws Exception {
        SettingActivityTest.signIn("13600136000");
        ActivityController<CreateScreenHallActivity> createController = Robolectric.buildActivity(CreateScreenHallActivity.class).setup();
        CreateScreenHallActivity create = createController.get();
        // OK on the add tile, which the screen focuses (out of touch mode, as on a TV)
        create.findViewById(R.id.activity_create_screen_hall_add_layout).requestFocusFromTouch();
        create.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        create.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent pickIntent = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(PickMovieActivity.class.getName(), pickIntent.getComponent().getClassName());

        ActivityController<PickMovieActivity> pickController = Robolectric.buildActivity(PickMovieActivity.class, pickIntent).setup();
        PickMovieActivity pick = pickController.get();
        Field results = PickMovieActivity.class.getDeclaredField("resultList");
        results.setAccessible(true);
        List<PickMovieSearchResultResponse.PickMovieSearchBean> found = (List<PickMovieSearchResultResponse.PickMovieSearchBean>) results.get(pick);
        SettingActivityTest.await(() -> !found.isEmpty());
        found.clear();
        pick.onKeywordInput("Harbour");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        SettingActivityTest.await(() -> !found.isEmpty());
        assertEquals("Harbour Lights", found.get(0).getTitle_font());
        pick.onFilmClick(found.get(0).getTv_id(), found.get(0).getTitle_font(), found.get(0).getCover_x());
        assertTrue(pick.isFinishing());
        pickController.pause().stop().destroy();

        shadowOf(create).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        create.onClick(create.findViewById(R.id.activity_create_screen_hall_publish_bt_view));
        SettingActivityTest.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShareScreenHallDialog));
        ImageView qr = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ShareScreenHallDialog).findFirst().get()
                .findViewById(R.id.dialog_share_screen_hall_qr_iv);
        assertNotNull(qr.getDrawable());
        createController.pause().stop().destroy();
    }

    @Test
    public void laterDayOffersEveryMinuteOfItsFirstHour() throws Exception {
        SettingActivityTest.signIn("13600136000");
        ActivityController<CreateScreenHallActivity> controller = Robolectric.buildActivity(CreateScreenHallActivity.class).setup();
        SelectDateDialog dialog = new SelectDateDialog(controller.get(), time -> { });
        dialog.show();
        // the next day, then the hour column down one and back up to its first hour
        press(dialog, R.id.dialog_select_date_view1, KeyEvent.KEYCODE_DPAD_DOWN);
        press(dialog, R.id.dialog_select_date_view2, KeyEvent.KEYCODE_DPAD_DOWN);
        press(dialog, R.id.dialog_select_date_view2, KeyEvent.KEYCODE_DPAD_UP);
        RecyclerView minutes = dialog.findViewById(R.id.dialog_select_date_view3).findViewById(R.id.view_select_scroll_rl);
        assertEquals(12, minutes.getAdapter().getItemCount());
        dialog.dismiss();
        controller.pause().stop().destroy();
    }

    private static void press(SelectDateDialog dialog, int column, int keyCode) {
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.findViewById(column).requestFocusFromTouch());
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        dialog.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
