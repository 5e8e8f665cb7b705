package com.dalsaria.cinema.ui.accountmanage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.accountmanage.dialog.BindQrcodeDialog;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account management of a signed-in user: binding WeChat shows the bind QR code of the stand-in;
 * logging out (confirmed) ends the session and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {

    @Test
    public void bindShowsTheQrCodeAndLogoutEndsTheSession() throws Exception {
        SettingActivityTest.signIn("13400134000");
        AccountManageActivity activity = Robolectric.buildActivity(AccountManageActivity.class).setup().get();

        activity.onClick(activity.findViewById(R.id.account_manage_view_unbind));
        SettingActivityTest.await(() -> ShadowDialog.getLatestDialog() instanceof BindQrcodeDialog);
        ShadowDialog.getLatestDialog().dismiss();

        activity.onClick(activity.findViewById(R.id.account_manage_view_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.delete_watchlist_ok).performClick();
        SettingActivityTest.await(activity::isFinishing);
        assertFalse(UserHelper.isLogin());
    }
}
