package com.dalsaria.cinema.provider.bll.remote;

import static org.junit.Assert.assertEquals;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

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
}
