package com.dalsaria.cinema.ui.vippurchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.standin.VipPaths;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * VIP purchase v1, started by its own intent: choosing a product submits an order and opens the
 * pay screen, which closes unpaid; the order's status is asked for when the pay screen reports
 * back, and counts only once a test's own call has paid it.
 */
@RunWith(RobolectricTestRunner.class)
public class VIPPurchaseActivityTest {

    @Test
    public void productSubmitsAnOrderAndItsStatusIsPolled() throws Exception {
        SettingActivityTest.signIn("13100131000");
        ActivityController<VIPPurchaseActivity> controller = Robolectric.buildActivity(VIPPurchaseActivity.class).setup();
        VIPPurchaseActivity activity = controller.get();
        RecyclerView products = activity.findViewById(R.id.vip_rv);
        SettingActivityTest.await(() -> {
            products.measure(0, 0);
            products.layout(0, 0, 1920, 400);
            return products.findViewHolderForAdapterPosition(0) != null;
        });
        List<String> before = VipPaths.Orders.numbers();
        products.findViewHolderForAdapterPosition(0).itemView.performClick();

        SettingActivityTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DalsaRiaPayActivity.class.getName(), pay.getComponent().getClassName());
        String order = pay.getStringExtra("order");
        assertFalse(before.contains(order));
        assertTrue(VipPaths.Orders.numbers().contains(order));
        // The pay screen stand-in closes unpaid: nothing is asked and the user is no VIP.
        Activity payScreen = Robolectric.buildActivity(DalsaRiaPayActivity.class, pay).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payScreen).getResultCode());
        assertFalse(activity.isFinishing());

        VipPaths.Orders.markPaid(order);
        shadowOf(activity).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("Out_trade_no", order));
        SettingActivityTest.await(activity::isFinishing);
        DBCinemaApplication.instance.serviceComponent.getLoginApi().getAccountInfo(false).timeout(20, TimeUnit.SECONDS).blockingFirst();
        assertTrue(UserHelper.isVip());
        // Left open, it would still answer the pay events of later tests.
        controller.pause().stop().destroy();
    }
}
