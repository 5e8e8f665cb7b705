package com.dalsaria.cinema.application.network.interceptor.response;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.remote.MainRemoteRepository;
import com.dalsaria.cinema.provider.dal.net.http.response.AppConfigInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.standin.StandIns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

/**
 * The start's settings call, answered by the stand-in server in the encrypted POST protocol, is
 * decrypted by the app's interceptor with the native key and stored by the repository.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseParseInterceptorTest {

    @Test
    public void encryptedSettingsAnswerOfTheServerIsDecryptedAndStored() throws Exception {
        StandIns.start();
        // TestActivity's switches: test servers, proxy not intercepted; applied as its restart does.
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "test");
        SpUtil.putString(SpUtil.SpKey.KEY_TEST_PROXY, "1");
        AppContext.isRelease = false;
        DBCinemaApplication.instance.configureRequestProxy();

        TestObserver<AppConfigInfoResponse> observer = new MainRemoteRepository().getAppConfigInfo().test();
        for (int i = 0; i < 200 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        observer.assertNoErrors();
        assertEquals(200, observer.values().get(0).getCode(0));
        assertEquals("http://" + WebApi.TEST_HOST + "/pay/", SpUtil.getString(SpUtil.SpKey.KEY_PAY_HOST, ""));
    }
}
