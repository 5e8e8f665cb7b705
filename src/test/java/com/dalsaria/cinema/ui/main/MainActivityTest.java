package com.dalsaria.cinema.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.standin.StandIns;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen opened by its own action (behind the licence check, as the boot popup opens it):
 * the tabs come from the stand-in's nav list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServers() throws Exception {
        StandIns.start();
        AppContext.isRelease = false;
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication.instance.configureRequestProxy();
    }

    static MainActivity open() throws Exception {
        Intent intent = new Intent(".MainActivity").setPackage(DBCinemaApplication.instance.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controller.get().getWindow().getDecorView().setLayoutParams(controller.get().getWindow().getDecorView().getLayoutParams());
        return controller.get();
    }

    @Test
    public void tabsComeFromTheNavList() throws Exception {
        MainActivity activity = open();
        RecyclerView tabs = activity.findViewById(R.id.main_home_tab_rv);
        SettingActivityTest.await(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }
}
