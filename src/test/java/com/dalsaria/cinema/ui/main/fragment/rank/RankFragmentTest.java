package com.dalsaria.cinema.ui.main.fragment.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.standin.Catalog;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.main.fragment.rank.content.RankContentView;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Rankings tab: RankFragment shows the stand-in's rank menus (/v107/ranking/type_list) and the
 * first menu's list (/v107/ranking/list) in its content view; a signed-in user likes
 * (/v100/tv/enjoy_tv_add) and scores (/v100/tv/detail_star) the film shown, and OK on a film
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    /** Shows the tab in the host (as the main screen, a BaseActivity, does) until its list is in. */
    private static RankFragment open(FragmentActivity host) throws InterruptedException {
        RankFragment fragment = RankFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        RecyclerView menuList = host.findViewById(R.id.rank_rv_menu);
        ViewGroup content = host.findViewById(R.id.rank_fl_content);
        for (int i = 0; i < 200 && (menuList.getAdapter() == null || !(content.getChildAt(0) instanceof RankContentView)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return fragment;
    }

    private static Catalog.User user(String mobile) {
        return Catalog.INSTANCE.users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().get();
    }

    @Test
    public void tabShowsTheMenusAndTheFirstList() throws Exception {
        SettingActivityTest.useStandIns();
        DBCinemaApplication app = DBCinemaApplication.instance;
        int menus = app.serviceComponent.getRankApi().getRankMenu()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        try {
            open(host);
            RecyclerView menuList = host.findViewById(R.id.rank_rv_menu);
            ViewGroup content = host.findViewById(R.id.rank_fl_content);

            assertTrue(menus > 0);
            assertEquals(menus, menuList.getAdapter().getItemCount());
            assertTrue(content.getChildAt(0) instanceof RankContentView);
        } finally {
            // the page's endless animations end with it, so the loopers of later tests go idle
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void otherMenusListsLoadWhenTheTabComesBackBeforeThePreload() throws Exception {
        SettingActivityTest.useStandIns();
        int secondMenu = DBCinemaApplication.instance.serviceComponent.getRankApi().getRankMenu()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().get(1).getTv_ranking_type_id();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            RankFragment fragment = open(controller.get());
            // the page is left and comes back within the 3 s before the other menus' lists load
            controller.pause().stop().restart().resume();
            ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
            // the second menu's list is in
            SettingActivityTest.await(() -> fragment.menuIds[1] == secondMenu);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void likeIsHeldByTheServerAndShown() throws Exception {
        SettingActivityTest.signIn("13700137001");
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        try {
            int tvId = open(controller.get()).getCategory();
            ImageView like = controller.get().findViewById(R.id.content_rank_ib_favorite);
            like.performClick();

            Catalog.User user = user("13700137001");
            SettingActivityTest.await(() -> user.favourites.contains(tvId));
            SettingActivityTest.await(() -> like.getDrawable() != null && shadowOf(like.getDrawable()).getCreatedFromResId() == R.mipmap.favorited);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void scoreIsHeldByTheServer() throws Exception {
        SettingActivityTest.signIn("13700137002");
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        try {
            int tvId = open(controller.get()).getCategory();
            controller.get().findViewById(R.id.content_rank_shadow_score).performClick();
            SettingActivityTest.await(() -> controller.get().findViewById(R.id.dialog_score_shadow_submit) != null);
            // the score view starts at 7 (of 10 half stars)
            controller.get().findViewById(R.id.dialog_score_shadow_submit).performClick();

            Catalog.User user = user("13700137002");
            SettingActivityTest.await(() -> Integer.valueOf(7).equals(user.stars.get(tvId)));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void okOnAFilmOpensItsDetail() throws Exception {
        SettingActivityTest.signIn("13700137003");
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        try {
            open(controller.get());
            RecyclerView films = controller.get().findViewById(R.id.content_rank_rv);
            SettingActivityTest.await(() -> films.findViewHolderForAdapterPosition(0) != null);
            View film = films.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.outside);
            film.performClick();

            Intent started = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(PlayDetailActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
