package com.dalsaria.cinema.ui.main.fragment.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Rankings tab: RankFragment shows the stand-in's rank menus (/v107/ranking/type_list) and the
 * first menu's list (/v107/ranking/list) in its content view.
 */
@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Test
    public void tabShowsTheMenusAndTheFirstList() throws Exception {
        StandIns.start();
        AppContext.isRelease = false;
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        DBCinemaApplication app = DBCinemaApplication.instance;
        app.configureRequestProxy();
        int menus = app.serviceComponent.getRankApi().getRankMenu()
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().size();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        try {
            RankFragment fragment = RankFragment.newInstance();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            fragment.setUserVisibleHint(true);
            RecyclerView menuList = host.findViewById(R.id.rank_rv_menu);
            ViewGroup content = host.findViewById(R.id.rank_fl_content);
            for (int i = 0; i < 200 && (menuList.getAdapter() == null || !(content.getChildAt(0) instanceof com.dalsaria.cinema.ui.main.fragment.rank.content.RankContentView)); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }

            assertTrue(menus > 0);
            assertEquals(menus, menuList.getAdapter().getItemCount());
            assertTrue(content.getChildAt(0) instanceof com.dalsaria.cinema.ui.main.fragment.rank.content.RankContentView);
        } finally {
            // the page's endless animations end with it, so the loopers of later tests go idle
            controller.pause().stop().destroy();
        }
    }
}
