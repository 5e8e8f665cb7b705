package com.dalsaria.cinema.ui.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Parent control: the child's profile set in the parent centre is saved on the stand-in server;
 * the forbidden-hours hint greets the child by that name and lets the parent unlock through the
 * arithmetic gate.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentCenterActivityTest {

    @Test
    public void childNameIsSavedAndGreetsOnTheForbiddenHint() throws Exception {
        SettingActivityTest.signIn("13800138123");
        ParentCenterActivity center = Robolectric.buildActivity(ParentCenterActivity.class).setup().get();
        TextView name = center.findViewById(R.id.child_nickname_tv);
        SettingActivityTest.await(() -> org.robolectric.util.ReflectionHelpers.getField(center, "controlInfo") != null);
        center.onClick(center.findViewById(R.id.child_nickname_gp));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.nickname_tv)).setText("Mimi");
        dialog.findViewById(R.id.submit_gp).performClick();
        assertEquals("Mimi", name.getText().toString());
        SettingActivityTest.await(() -> "Mimi".equals(DBCinemaApplication.instance.serviceComponent.getParentControlApi()
                .getParentControlInfo().timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getBaby_name()));

        ForbiddenHintActivity hint = Robolectric.buildActivity(ForbiddenHintActivity.class).setup().get();
        assertEquals(hint.getString(R.string.see_you_tomorrow, SpUtil.getString(SpUtil.SpKey.KEY_CHILDREN_NAME, "")),
                ((TextView) hint.findViewById(R.id.forbidden_watching_hint_tv)).getText().toString());
        hint.onClick(hint.findViewById(R.id.unlock_sl));
        Intent lock = shadowOf(hint).getNextStartedActivityForResult().intent;
        assertEquals(ChildrenLockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(hint).receiveResult(lock, Activity.RESULT_OK, new Intent().putExtra(ChildrenLockActivity.UNLOCK_STATE_KEY, true));
        assertTrue(hint.isFinishing());
        assertTrue(shadowOf(hint).getResultIntent().getBooleanExtra(ForbiddenHintActivity.EXTRA_TEMPERATE_UNLOCK, false));
    }

    /**
     * Signed out, the child's settings don't load: the birthday, viewing-limit and forbidden-hours
     * rows then open nothing.
     */
    @Test
    public void rowsWaitForTheChildSettings() throws Exception {
        SettingActivityTest.useStandIns();
        // signed out as the app does on a 401
        AppContext.getInstance().clearUserData();
        UserHelper.getUser().setUtoken("");
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        ActivityController<ParentCenterActivity> controller = Robolectric.buildActivity(ParentCenterActivity.class).setup();
        ParentCenterActivity center = controller.get();
        try {
            Dialog before = ShadowDialog.getLatestDialog();
            center.onClick(center.findViewById(R.id.child_birth_gp));
            center.onClick(center.findViewById(R.id.child_once_watching_time_gp));
            center.onClick(center.findViewById(R.id.child_forbidden_time_gp));
            assertSame(before, ShadowDialog.getLatestDialog());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static void press(View wheel, int keyCode) {
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void forbiddenHoursPickedOnTheWheelsAreSaved() throws Exception {
        SettingActivityTest.signIn("13800138124");
        ActivityController<ParentCenterActivity> controller = Robolectric.buildActivity(ParentCenterActivity.class).setup();
        ParentCenterActivity center = controller.get();
        try {
            SettingActivityTest.await(() -> org.robolectric.util.ReflectionHelpers.getField(center, "controlInfo") != null);
            center.onClick(center.findViewById(R.id.child_forbidden_time_gp));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ShadowLooper.idleMainLooper();
            // from 00:00 (as set) to 06:00: six hours down on the end hour's wheel, then Submit
            View endHour = dialog.findViewById(R.id.dialog_select_date_view3);
            assertTrue(endHour.requestFocusFromTouch());
            for (int i = 0; i < 6; i++) {
                press(endHour, KeyEvent.KEYCODE_DPAD_DOWN);
            }
            View actions = dialog.findViewById(R.id.dialog_select_date_view5);
            assertTrue(actions.requestFocusFromTouch());
            press(actions, KeyEvent.KEYCODE_DPAD_CENTER);
            assertTrue(!dialog.isShowing());
            SettingActivityTest.await(() -> DBCinemaApplication.instance.serviceComponent.getParentControlApi()
                    .getParentControlInfo().timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getStop_end_time() == 6 * 3600);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
