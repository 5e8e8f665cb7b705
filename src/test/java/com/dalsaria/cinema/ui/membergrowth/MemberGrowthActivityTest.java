package com.dalsaria.cinema.ui.membergrowth;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Member growth of a signed-in user: the levels and the growth tasks come from the stand-in server,
 * and a done task gives its reward once.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberGrowthActivityTest {

    @Test
    public void showsLevelsAndTasks() throws Exception {
        SettingActivityTest.signIn("13700137000");
        ActivityController<MemberGrowthActivity> controller = Robolectric.buildActivity(MemberGrowthActivity.class).setup();
        MemberGrowthActivity activity = controller.get();
        RecyclerView levels = activity.findViewById(R.id.member_growth_vip_level_rv);
        RecyclerView tasks = activity.findViewById(R.id.rl_growth_task);
        SettingActivityTest.await(() -> levels.getAdapter() != null && levels.getAdapter().getItemCount() > 0
                && tasks.getAdapter() != null && tasks.getAdapter().getItemCount() > 0);
        // a new user is at the first level, whose rights are listed
        RecyclerView rights = activity.findViewById(R.id.member_growth_vip_rights_rv);
        SettingActivityTest.await(() -> rights.getAdapter() != null && rights.getAdapter().getItemCount() > 0);
        // Left open, it would still answer the login and pay events of later tests.
        controller.pause().stop().destroy();
    }

    @Test
    public void logoutWhileAwayShowsTheLevelsToAGuestOnReturn() throws Exception {
        SettingActivityTest.signIn("13700137002");
        ActivityController<MemberGrowthActivity> controller = Robolectric.buildActivity(MemberGrowthActivity.class).setup();
        try {
            MemberGrowthActivity activity = controller.get();
            RecyclerView levels = activity.findViewById(R.id.member_growth_vip_level_rv);
            // the user's own level card offers VIP to the signed-in user
            SettingActivityTest.await(() -> levels.getChildCount() > 0
                    && levels.getChildAt(0).findViewById(R.id.member_growth_buy_vip_sl).getVisibility() == View.VISIBLE);
            controller.pause().stop();
            // signed out on another screen, as account manage does
            DBCinemaApplication.instance.serviceComponent.getAccountSessionApi().logoutAccount().timeout(20, TimeUnit.SECONDS).blockingFirst();
            ShadowLooper.idleMainLooper();
            controller.restart().resume();
            // back on the screen, the card asks the guest to sign in instead
            SettingActivityTest.await(() -> levels.getChildCount() > 0
                    && levels.getChildAt(0).findViewById(R.id.member_growth_buy_vip_sl).getVisibility() == View.GONE
                    && activity.getString(R.string.login_to_check_points).equals(
                    ((TextView) levels.getChildAt(0).findViewById(R.id.member_growth_bottom_hint)).getText().toString()));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void doneTaskGivesItsRewardOnce() throws Exception {
        SettingActivityTest.signIn("13700137001");
        // today's check-in done: its task waits for the reward
        DBCinemaApplication.instance.serviceComponent.getWatchListV2Api().requestSetSignIn().timeout(20, TimeUnit.SECONDS).blockingFirst();
        ActivityController<MemberGrowthActivity> controller = Robolectric.buildActivity(MemberGrowthActivity.class).setup();
        try {
            RecyclerView tasks = controller.get().findViewById(R.id.rl_growth_task);
            SettingActivityTest.await(() -> tasks.getChildCount() > 0
                    && "Take".equals(((TextView) tasks.getChildAt(0).findViewById(R.id.tv_task_status)).getText().toString()));
            tasks.getChildAt(0).findViewById(R.id.fl_task).performClick();
            // the reward taken, its message shows and the list shows the task done
            SettingActivityTest.await(() -> "+10 growth".equals(ShadowToast.getTextOfLatestToast()));
            SettingActivityTest.await(() -> "Done".equals(((TextView) tasks.getChildAt(0).findViewById(R.id.tv_task_status)).getText().toString()));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
