package com.dalsaria.cinema.ui.accountmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.standin.FamilyPaths;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.accountmanage.dialog.BindQrcodeDialog;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

/**
 * Account management of a signed-in user: binding WeChat shows the bind QR code of the stand-in;
 * logging out (confirmed) ends the session and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    private ActivityController<AccountManageActivity> controller;

    /** Closes the screen, so that it no longer answers the account events of later tests. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private AccountManageActivity open() {
        controller = Robolectric.buildActivity(AccountManageActivity.class).setup();
        return controller.get();
    }

    @Test
    public void bindShowsTheQrCodeAndLogoutEndsTheSession() throws Exception {
        SettingActivityTest.signIn("13400134000");
        AccountManageActivity activity = open();

        activity.onClick(activity.findViewById(R.id.account_manage_view_unbind));
        SettingActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof BindQrcodeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        activity.onClick(activity.findViewById(R.id.account_manage_view_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_watchlist_ok).performClick();
        SettingActivityTest.await(activity::isFinishing);
        assertFalse(UserHelper.isLogin());
    }

    /** A stored WeChat link that the account no longer has: after the reload the button binds. */
    @Test
    public void bindButtonBindsOnceTheAccountLostItsWechatLink() throws Exception {
        SettingActivityTest.signIn("13400134003");
        User user = UserHelper.getUser();
        user.setUnionId("union-13400134003");
        AppContext.getInstance().setUser(user);
        AccountManageActivity activity = open();
        TextView button = activity.findViewById(R.id.account_manage_tv_unbind);
        assertEquals(activity.getString(R.string.unbind_wechat), button.getText().toString());

        activity.presenter.loadUserInfo();
        SettingActivityTest.await(() -> activity.getString(R.string.bind_wechat).equals(button.getText().toString()));
        activity.onClick(activity.findViewById(R.id.account_manage_view_unbind));
        SettingActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof BindQrcodeDialog);
    }

    @Test
    public void hotelBoxBindButtonBindsOnceTheAccountLostItsWechatLink() throws Exception {
        String channel = AppChannel.getChannel();
        // TestActivity's hotel channel switch
        AppChannel.channel = "hotel_yunju";
        try {
            bindButtonBindsOnceTheAccountLostItsWechatLink();
        } finally {
            AppChannel.channel = channel;
        }
    }

    @Test
    public void memberLeavesTheFamily() throws Exception {
        SettingActivityTest.signIn("13400134001");
        FamilyPaths.Family.join(DeviceProfile.getInstance().getDeviceId(), "13400134001", "13400134002");
        SettingActivityTest.signIn("13400134002");
        AccountManageActivity activity = open();
        TextView family = activity.findViewById(R.id.account_manage_tv_family);
        SettingActivityTest.await(() -> activity.getString(R.string.exit_family).equals(family.getText().toString()));

        activity.onClick(activity.findViewById(R.id.account_manage_view_family));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_watchlist_ok).performClick();
        SettingActivityTest.await(() -> DBCinemaApplication.instance.serviceComponent.getLoginApi().getAccountInfo(false)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getFamily_id() == 0);
    }
}
