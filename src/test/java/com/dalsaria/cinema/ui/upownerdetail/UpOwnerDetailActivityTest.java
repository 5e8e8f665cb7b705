package com.dalsaria.cinema.ui.upownerdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * An UP owner's page, opened by its own start(): the owner's halls, shared watch lists and clips
 * come from the stand-in; following and unfollowing flip the button with the server's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpOwnerDetailActivityTest {

    private static Object field(UpOwnerDetailActivity activity, String name) {
        try {
            Field f = UpOwnerDetailActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int count(UpOwnerDetailActivity activity, String adapter) {
        BaseRecyclerAdapter<?> list = (BaseRecyclerAdapter<?>) field(activity, adapter);
        return list == null ? 0 : list.getItemCount();
    }

    @Test
    public void ownersHallsListsAndClipsAndFollowing() throws Exception {
        SettingActivityTest.signIn("13700137000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpOwnerDetailActivity.start(host, 501);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<UpOwnerDetailActivity> controller = Robolectric.buildActivity(UpOwnerDetailActivity.class, started).setup();
        UpOwnerDetailActivity activity = controller.get();
        SettingActivityTest.await(() -> count(activity, "cinemaAdapter") > 0
                && count(activity, "watchlistAdapter") > 0 && count(activity, "shortVideoAdapter") > 0);
        // the loading dialog closes once the owner has come (it stays up a second at least)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.onClick(activity.findViewById(R.id.click_to_watch_sl));
        SettingActivityTest.await(() -> (boolean) field(activity, "isFollowed"));
        activity.onClick(activity.findViewById(R.id.click_to_watch_sl));
        SettingActivityTest.await(() -> !(boolean) field(activity, "isFollowed"));
        controller.pause().stop().destroy();
    }

    @Test
    public void followingAgainTellsItOnce() throws Exception {
        SettingActivityTest.signIn("13700137000");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UpOwnerDetailActivity.start(host, 501);
        ActivityController<UpOwnerDetailActivity> controller = Robolectric.buildActivity(UpOwnerDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        UpOwnerDetailActivity activity = controller.get();
        SettingActivityTest.await(() -> field(activity, "upOwner") != null);
        // follow (its animation plays to the end), unfollow, follow again
        activity.onClick(activity.findViewById(R.id.click_to_watch_sl));
        SettingActivityTest.await(() -> (boolean) field(activity, "isFollowed"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        activity.onClick(activity.findViewById(R.id.click_to_watch_sl));
        SettingActivityTest.await(() -> !(boolean) field(activity, "isFollowed"));
        ShadowToast.reset();
        activity.onClick(activity.findViewById(R.id.click_to_watch_sl));
        SettingActivityTest.await(() -> (boolean) field(activity, "isFollowed"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals(1, ShadowToast.shownToastCount());
        activity.onClick(activity.findViewById(R.id.click_to_watch_sl));
        SettingActivityTest.await(() -> !(boolean) field(activity, "isFollowed"));
        controller.pause().stop().destroy();
    }
}
