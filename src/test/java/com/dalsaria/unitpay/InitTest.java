package com.dalsaria.unitpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalsaria.testing.LoopbackServer;
import com.dalsaria.testing.TlsTunnel;
import com.dalsaria.unitpay.base.PayCallback;
import com.dalsaria.unitpay.base.entity.ChannelBean;
import com.dalsaria.unitpay.base.entity.PayVipBean;
import com.dalsaria.unitpay.konka.KonkaJumpStrategyPay;
import com.dalsaria.unitpay.main.Init;
import com.google.gson.Gson;
import com.zenderex.jumpbridge.konka.TempActivity;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
    private final LinkedBlockingQueue<String> results = new LinkedBlockingQueue<>();

    private static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** initPay loads the channel from the pay centre; openPay creates the order there and the TV pay channel answers unpaid. */
    @Test
    public void orderFromThePayCentreStaysUnpaid() throws Exception {
        try (LoopbackServer konka = new LoopbackServer(request -> "{\"code\":\"0\",\"msg\":\"success\",\"sign\":\"S1\"}");
             TlsTunnel payCentre = new TlsTunnel("payapi.example", request -> request.startsWith("GET /api/order/getParams")
                     ? "{\"code\":200,\"data\":{\"appId\":\"kk-app\",\"buyer\":\"cp-1\",\"callbackUrl\":\"http://127.0.0.1/notify\",\"notifyUrl\":\"" + konka.url() + "/sign\"}}"
                     : "{\"code\":200,\"data\":{\"trade_no\":\"T100\",\"pay_fee\":\"15.00\",\"renewal_fee\":\"\"}}")) {
            PayCallback callback = new PayCallback() {
                public void onSuccess() {
                    results.add("paid");
                }

                public void onFailure(int code, String msg) {
                    results.add(code + " " + msg);
                }
            };
            Init.initPay(RuntimeEnvironment.getApplication(), "konka", "app-1", "secret", callback);
            until(() -> Init.sdkInitSuccess || !results.isEmpty());
            assertTrue(String.valueOf(results.peek()), Init.sdkInitSuccess);
            String params = payCentre.requests.take();
            assertTrue(params, params.startsWith("GET /api/order/getParams?channel=konka\napp-1"));

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            Init.openPay(activity, new PayVipBean("app-1", "secret", "101", "VIP month", "15.00", "30.00", "7", "konka"), callback);
            until(() -> shadowOf(activity).peekNextStartedActivity() != null || !results.isEmpty());
            String order = payCentre.requests.take();
            assertTrue(order, order.startsWith("POST /api/order/newcreate") && order.contains("package_id=101"));
            assertTrue(konka.await("POST /sign", 5).contains("cp_order_id=T100"));

            Intent pay = shadowOf(activity).getNextStartedActivity();
            assertEquals(TempActivity.class.getName(), pay.getComponent().getClassName());
            TempActivity temp = Robolectric.buildActivity(TempActivity.class, pay).setup().get();
            ShadowActivity.IntentForResult konkaPay = shadowOf(temp).getNextStartedActivityForResult();
            assertNotNull(konkaPay);
            shadowOf(temp).receiveResult(konkaPay.intent, Activity.RESULT_CANCELED, null);
            until(() -> !results.isEmpty());
            assertEquals("2 支付取消", results.take());
        }
    }

    /** The Konka channel's server refuses to sign the order: the pay ends as failed, and no pay screen opens. */
    @Test
    public void refusedKonkaOrderEndsAsFailed() throws Exception {
        try (LoopbackServer konka = new LoopbackServer(request -> "{\"code\":\"1\",\"msg\":\"order not found\"}")) {
            ChannelBean channel = new Gson().fromJson("{\"appId\":\"kk-app\",\"buyer\":\"cp-1\",\"callbackUrl\":\"http://127.0.0.1/notify\",\"notifyUrl\":\""
                    + konka.url() + "/sign\"}", ChannelBean.class);
            KonkaJumpStrategyPay bridge = new KonkaJumpStrategyPay(channel);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            bridge.pay(activity, bridge.todoP(new PayDefaultConfig.PayBuilder().setOrderNumber("T101").setProductId("101")
                    .setProductName("VIP month").setProductDesc("VIP month").setProductPrice("15.00")
                    .setPayCallback((code, message) -> results.add(code + " " + message)).build()));
            assertTrue(konka.await("POST /sign", 5).contains("cp_order_id=T101"));
            until(() -> !results.isEmpty());
            assertEquals("1 支付失败", results.take());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    /** Without an app id the pay setup fails at once, asking the pay centre nothing. */
    @Test
    public void payWithoutAppIdFailsAtOnce() {
        Init.initPay(RuntimeEnvironment.getApplication(), "konka", "", "secret", new PayCallback() {
            public void onSuccess() {
                results.add("paid");
            }

            public void onFailure(int code, String msg) {
                results.add(code + " " + msg);
            }
        });
        assertEquals("[-1 appid is empty]", results.toString());
    }
}
