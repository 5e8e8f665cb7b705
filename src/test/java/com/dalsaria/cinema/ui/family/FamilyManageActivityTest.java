package com.dalsaria.cinema.ui.family;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.standin.FamilyPaths;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Family management: a user who scans the owner's family QR code joins (the owner's device hears
 * family_add and lists the member); the owner removes the member again.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyManageActivityTest {

    @Test
    public void memberJoinsByQrCodeAndIsRemoved() throws Exception {
        joinAndRemove();
    }

    @Test
    public void hotelBoxListsTheMemberWhoJoinsAndIsRemoved() throws Exception {
        String channel = AppChannel.getChannel();
        // TestActivity's hotel channel switch
        AppChannel.channel = "hotel_yunju";
        try {
            joinAndRemove();
        } finally {
            AppChannel.channel = channel;
        }
    }

    private void joinAndRemove() throws Exception {
        SettingActivityTest.signIn("13200132000");
        ActivityController<FamilyManageActivity> controller = Robolectric.buildActivity(FamilyManageActivity.class).setup();
        FamilyManageActivity activity = controller.get();
        RecyclerView members = activity.findViewById(R.id.family_manage_rv_short);
        int before = members.getAdapter().getItemCount();

        FamilyPaths.Family.join(DeviceProfile.getInstance().getDeviceId(), "13200132000", "13200132001");
        DesCipher des = DesCipher.getInstance();
        WanSocketManager.getInstance().onMessageReceived("{\"data\":{\"type\":\"" + des.encrypt("family_add")
                + "\",\"action\":\"" + des.encrypt("update") + "\"}}");
        SettingActivityTest.await(() -> members.getAdapter().getItemCount() == before + 1);
        List<FamilyMember> family = DBCinemaApplication.instance.serviceComponent.getLoginApi().getAccountInfo(false)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getFamily_member();
        assertEquals(1, family.size());
        FamilyMember member = family.get(0);
        assertEquals("13200132001", member.getMobile());
        activity.onMemberClick(member.getUserId());
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_watchlist_ok).performClick();
        SettingActivityTest.await(() -> members.getAdapter().getItemCount() == before);
        // Left open, it would still answer the family messages of later tests.
        controller.pause().stop().destroy();
    }
}
