package com.dalsaria.cinema.ui.followup;

import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/**
 * The followed uploaders page, opened by its own intent: it lists the uploader followed on the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowUpActivityTest {

    @Test
    public void listsTheFollowedUploader() throws Exception {
        SettingActivityTest.signIn("13600136004");
        DBCinemaApplication.instance.serviceComponent.getUpApi().requestFollow(501).timeout(20, TimeUnit.SECONDS).blockingFirst();
        ActivityController<FollowUpActivity> controller = Robolectric.buildActivity(FollowUpActivity.class).setup();
        RecyclerView ups = controller.get().findViewById(R.id.follow_up_rv);
        SettingActivityTest.await(() -> ups.getAdapter() != null && ups.getAdapter().getItemCount() == 1);
        controller.pause().stop().destroy();
    }
}
