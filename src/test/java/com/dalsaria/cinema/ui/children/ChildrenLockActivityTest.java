package com.dalsaria.cinema.ui.children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The children-mode gate: a product of two digits is answered by picking its two digits among the
 * offered ones; the right answer unlocks, a wrong one is refused and starts over.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildrenLockActivityTest {

    private static final int[] OPTIONS = {R.id.choose_1, R.id.choose_2, R.id.choose_3, R.id.choose_4};
    private static final int[] BUTTONS = {R.id.choose_1_gp, R.id.choose_2_gp, R.id.choose_3_gp, R.id.choose_4_gp};

    private static ChildrenLockActivity open() {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        return Robolectric.buildActivity(ChildrenLockActivity.class).setup().get();
    }

    private static int answer(ChildrenLockActivity activity) {
        String[] factors = ((TextView) activity.findViewById(R.id.question)).getText().toString().split("[×=]");
        return Integer.parseInt(factors[0].trim()) * Integer.parseInt(factors[1].trim());
    }

    private static void pick(ChildrenLockActivity activity, char digit) {
        for (int i = 0; i < OPTIONS.length; i++) {
            if (((TextView) activity.findViewById(OPTIONS[i])).getText().toString().equals(String.valueOf(digit))) {
                activity.findViewById(BUTTONS[i]).performClick();
                return;
            }
        }
        throw new AssertionError("digit " + digit + " not offered");
    }

    @Test
    public void rightProductUnlocks() {
        ChildrenLockActivity activity = open();
        String product = String.valueOf(answer(activity));
        pick(activity, product.charAt(0));
        pick(activity, product.charAt(1));
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getResultIntent().getBooleanExtra(ChildrenLockActivity.UNLOCK_STATE_KEY, false));
    }

    /**
     * A digit picked before leaving the gate is not kept for the new question shown on return.
     */
    @Test
    public void returningStartsTheNewQuestionOver() {
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        ActivityController<ChildrenLockActivity> controller = Robolectric.buildActivity(ChildrenLockActivity.class).setup();
        ChildrenLockActivity activity = controller.get();
        pick(activity, String.valueOf(answer(activity)).charAt(0));
        controller.pause().resume();
        String product = String.valueOf(answer(activity));
        pick(activity, product.charAt(0));
        assertTrue(((TextView) activity.findViewById(R.id.question)).getText().toString().endsWith("= " + product.charAt(0)));
        pick(activity, product.charAt(1));
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongProductIsRefused() {
        ChildrenLockActivity activity = open();
        String product = String.valueOf(answer(activity));
        pick(activity, product.charAt(1) == product.charAt(0) ? '0' : product.charAt(1));
        pick(activity, product.charAt(0));
        assertEquals("输入错误，请重试！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(((TextView) activity.findViewById(R.id.question)).getText().toString().endsWith("= "));
    }
}
