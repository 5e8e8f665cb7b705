package com.dalsaria.cinema.inject.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.util.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The push socket's "user_loginout" command signs the user out; other commands leave them in. */
@RunWith(RobolectricTestRunner.class)
public class WanSocketManagerTest {

    private static String message(String type, String action) throws Exception {
        DesCipher cipher = DesCipher.getInstance();
        return "{\"type\":\"msg\",\"data\":{\"type\":\"" + cipher.encrypt(type) + "\",\"action\":\""
                + cipher.encrypt(action) + "\"}}";
    }

    @Test
    public void loginOutCommandSignsTheUserOut() throws Exception {
        User user = new User(7L);
        user.setUtoken("token-7");
        AppContext.getInstance().setUser(user);

        WanSocketManager.getInstance().onClientMessageReceive(message("user_loginout", "query"));
        Thread.sleep(300);
        assertTrue(UserHelper.isLogin());

        WanSocketManager.getInstance().onClientMessageReceive(message("user_loginout", "update"));
        for (int i = 0; i < 100 && UserHelper.isLogin(); i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertFalse(UserHelper.isLogin());
    }
}
