package com.dalsaria.cinema.provider.bll.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.testing.LoopbackServer;
import com.wangjiegulu.dal.request.RequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home screen's tabs: MainApi from the application's provider component fetches the nav list
 * from the stand-in API server and hands on its data.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRemoteRepositoryTest {

    @Test
    public void navListComesThroughTheProviderComponent() throws Exception {
        SettingActivityTest.useStandIns();
        List<NavFirstBean> tabs = DBCinemaApplication.instance.serviceComponent.getMainApi()
                .getNavFirstList().timeout(20, TimeUnit.SECONDS).blockingFirst();
        assertEquals("Home", tabs.get(0).getNav_title());
        assertEquals(1, tabs.get(0).getNav_id());
        assertEquals("Recommend", tabs.get(0).getChildren().get(1).getNav_title());
    }

    /** An answer of the account pictures without the user-level one drops the stored one, which Mine would show. */
    @Test
    public void accountPicturesWithoutTheLevelPictureDropTheStoredOne() throws Exception {
        SettingActivityTest.useStandIns();
        SpUtil.put(SpUtil.SpKey.KEY_USER_LEVEL, "http://img.example/level-old.png");
        try (LoopbackServer api = new LoopbackServer(request -> "{\"meta\":{\"status_code\":200,\"message\":\"\"},"
                + "\"data\":{\"vip_bg\":\"http://img.example/vip.png\"}}").useAsProxy()) {
            RequestConfig.getClient().connectionPool().evictAll();
            DBCinemaApplication.instance.serviceComponent.getMainApi().getAccountBg().timeout(20, TimeUnit.SECONDS).blockingFirst();
        }
        RequestConfig.getClient().connectionPool().evictAll();
        assertFalse(SpUtil.contains(SpUtil.SpKey.KEY_USER_LEVEL));
    }
}
