package com.dalsaria.cinema.ui.main.fragment.lookaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.repository.TicketApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.ShortVideoHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.hqplayer.constant.HqPlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Look-around tab: LookAroundFragment pages through the stand-in's random clips
 * (/v108/tv/recommend_random), shows the comments of the clip in front (/v107/tv/random_comment),
 * and DPAD_DOWN / DPAD_UP move to the next / previous clip.
 */
@RunWith(RobolectricTestRunner.class)
public class LookAroundFragmentTest {

    @Test
    public void clipsPageWithTheirCommentsAndKeys() throws Exception {
        SettingActivityTest.useStandIns();
        // the default players (another test may have left the system player in use)
        DBCinemaApplication.instance.initPlayer(false);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        try {
            LookAroundFragment fragment = new LookAroundFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ViewPager pager = host.findViewById(R.id.look_around_pager);
            RecyclerView comments = host.findViewById(R.id.look_around_reviews);
            for (int i = 0; i < 200 && (pager.getAdapter().getCount() < 2 || comments.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(pager.getAdapter().getCount() >= 2);
            assertTrue(comments.getAdapter().getItemCount() > 0);

            assertTrue(pager.isFocused());
            // a clip that ends moves on by itself, so the keys are checked from where the pager is
            int at = pager.getCurrentItem();
            host.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            assertEquals(at + 1, pager.getCurrentItem());
            // the next clip's comments show beside it
            MainApi api = DBCinemaApplication.instance.serviceComponent.getMainApi();
            int film = api.getLookAround(1, 0).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().get(at + 1).getTv_id();
            String comment = api.getLookAroundReview(film).timeout(20, TimeUnit.SECONDS).blockingFirst().getData().get(0).getContent();
            SettingActivityTest.await(() -> shows(comments, comment));
            host.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            assertEquals(at, pager.getCurrentItem());
        } finally {
            // the page's endless animations end with it, so the loopers of later tests go idle
            controller.pause().stop().destroy();
        }
    }

    private static boolean shows(RecyclerView comments, String comment) {
        for (int i = 0; i < comments.getChildCount(); i++) {
            TextView line = comments.getChildAt(i).findViewById(R.id.item_look_around_review_txt);
            if (line != null && comment.equals(line.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The clip in front, paused when the main screen leaves the tab, is committed (/v109/commit/tv_point_random): it joins the user's clip history. */
    @Test
    public void pausedClipIsCommitted() throws Exception {
        LookAroundFragment fragment = new LookAroundFragment();
        ActivityController<FragmentActivity> controller = openTab("13700137004", fragment);
        FragmentActivity host = controller.get();
        DBCinemaApplication app = DBCinemaApplication.instance;
        try {
            ViewPager pager = host.findViewById(R.id.look_around_pager);
            SettingActivityTest.await(() -> pager.findViewWithTag(pager.getCurrentItem()) != null);
            int point = app.serviceComponent.getMainApi().getLookAround(1, 0).timeout(20, TimeUnit.SECONDS)
                    .blockingFirst().getData().get(pager.getCurrentItem()).getTv_point_id();

            fragment.pauseVideo();
            SettingActivityTest.await(() -> committed(point));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The clip left by DPAD_DOWN stops and is committed at once (/v109/commit/tv_point_random); DPAD_UP plays it again. */
    @Test
    public void leftClipStopsAndIsCommitted() throws Exception {
        LookAroundFragment fragment = new LookAroundFragment();
        ActivityController<FragmentActivity> controller = openTab("13700137005", fragment);
        FragmentActivity host = controller.get();
        DBCinemaApplication app = DBCinemaApplication.instance;
        try {
            ViewPager pager = host.findViewById(R.id.look_around_pager);
            SettingActivityTest.await(() -> pager.getAdapter().getCount() >= 2 && playing(pager, pager.getCurrentItem()));
            int at = pager.getCurrentItem();
            int point = app.serviceComponent.getMainApi().getLookAround(1, 0).timeout(20, TimeUnit.SECONDS)
                    .blockingFirst().getData().get(at).getTv_point_id();

            host.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            ShadowLooper.idleMainLooper();
            assertEquals(at + 1, pager.getCurrentItem());
            assertTrue(pager.findViewWithTag(at) != null && !playing(pager, at));
            SettingActivityTest.await(() -> committed(point));

            SettingActivityTest.await(() -> playing(pager, at + 1));
            host.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
            SettingActivityTest.await(() -> playing(pager, at) && !playing(pager, at + 1));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Signs in the user of phone, whose clip history starts empty, and shows the tab in a host activity. */
    private static ActivityController<FragmentActivity> openTab(String phone, LookAroundFragment fragment) throws Exception {
        SettingActivityTest.signIn(phone);
        DBCinemaApplication.instance.initPlayer(false);
        assertTrue(history().isEmpty());
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return controller;
    }

    /** Whether the clip of point is in the user's clip history. */
    private static boolean committed(int point) {
        return history().stream().anyMatch(clip -> clip.getTv_point_id() == point);
    }

    private static List<ShortVideoHistoryEntity> history() {
        TicketApi assets = DBCinemaApplication.instance.serviceComponent.getTicketApi();
        return assets.getShortVideoHistory(1, 20).timeout(20, TimeUnit.SECONDS).blockingFirst().getData();
    }

    private static boolean playing(ViewPager pager, int position) {
        View page = pager.findViewWithTag(position);
        return page != null && ((CVideoView) page.findViewById(R.id.vv)).getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR;
    }

    /** A list request asked while one is pending is dropped; once it has answered, the next goes out. */
    @Test
    public void listRequestWhilePendingIsDropped() throws Exception {
        SettingActivityTest.useStandIns();
        List<LookAroundResponse> loaded = new ArrayList<>();
        LookAroundFragmentPresenter presenter = new LookAroundFragmentPresenter(new LookAroundContract.LookAroundView() {
            @Override
            public void onLookAroundLoaded(LookAroundResponse response) {
                loaded.add(response);
            }

            @Override
            public void onReviewLoaded(LookAroundReviewResponse response) {
            }

            @Override
            public void onEmptyData() {
            }
        });
        presenter.lookAroundRepository = DBCinemaApplication.instance.serviceComponent.getMainApi();

        presenter.fetchLookAroundList(1, 0);
        presenter.fetchLookAroundList(2, 0);
        for (int i = 0; i < 200 && loaded.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(1, loaded.size());

        presenter.fetchLookAroundList(2, 0);
        for (int i = 0; i < 200 && loaded.size() < 2; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, loaded.size());
    }
}
