package com.dalsaria.cinema.provider.bll.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.standin.UserPaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/**
 * Sign-in by SMS code through the application's LoginApi: the token the server hands out is kept,
 * and the personal info fetched with it becomes the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {
    private static final String MOBILE = "13800000001";

    @Test
    public void smsLoginThenPersonalInfoSignsTheUserIn() throws Exception {
        SettingActivityTest.useStandIns();
        LoginApi login = DBCinemaApplication.instance.serviceComponent.getLoginApi();
        assertFalse(UserHelper.isLogin());

        login.getVerifyCode(MOBILE).timeout(20, TimeUnit.SECONDS).blockingFirst();
        String token = login.loginByMobile(MOBILE, UserPaths.SignIn.code(MOBILE))
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getToken();
        AccountEntity account = login.getAccountInfo(true).timeout(20, TimeUnit.SECONDS).blockingFirst();

        assertTrue(UserHelper.isLogin());
        assertEquals(String.valueOf(account.getUser_id()), String.valueOf(UserHelper.getUser().getUserId()));
        assertEquals(token, UserHelper.getUser().getUtoken());
        assertEquals(MOBILE, UserHelper.getUser().getMobile());
    }
}
