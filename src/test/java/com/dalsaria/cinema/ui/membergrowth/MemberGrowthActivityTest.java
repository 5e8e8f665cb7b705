package com.dalsaria.cinema.ui.membergrowth;

import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Member growth of a signed-in user: the levels and the growth tasks come from the stand-in server.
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
        // Left open, it would still answer the login and pay events of later tests.
        controller.pause().stop().destroy();
    }
}
