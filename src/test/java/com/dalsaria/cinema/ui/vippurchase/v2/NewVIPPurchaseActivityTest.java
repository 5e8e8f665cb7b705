package com.dalsaria.cinema.ui.vippurchase.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.standin.VipPaths;
import com.dalsaria.cinema.ui.setting.SettingActivityTest;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ActiveCodeDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wangjie.rapidrouter.core.RapidRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

/**
 * VIP purchase v2, opened by its route: products from the stand-in server, whose QR opens the
 * product's pay page on the pay host of the app config; the pay stand-in leaves every order unpaid, so the user does not become VIP; an activation code the server refuses
 * shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVIPPurchaseActivityTest {

    private ActivityController<NewVIPPurchaseActivity> controller;

    /** Closes the screen, so that it no longer answers the login and pay events of later tests. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private NewVIPPurchaseActivity open(String mobile) throws Exception {
        SettingActivityTest.signIn(mobile);
        DBCinemaApplication app = DBCinemaApplication.instance;
        RapidRouter.with(app).uri("vip://vippay?source=test").go();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewVIPPurchaseActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(NewVIPPurchaseActivity.class, started).setup();
        return controller.get();
    }

    @Test
    public void productsAreListedAndVipStaysOffWhileUnpaid() throws Exception {
        NewVIPPurchaseActivity activity = open("13600136000");
        RecyclerView products = activity.findViewById(R.id.new_vip_rv);
        SettingActivityTest.await(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        DBCinemaApplication.instance.serviceComponent.getLoginApi().getAccountInfo(false).blockingFirst();
        assertFalse(UserHelper.isVip());
    }

    /** The text of the QR code shown, or null. */
    private static String qrText(ImageView qr) {
        if (!(qr.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void productQrOpensThePayPageOfTheProduct() throws Exception {
        // the app config that the splash asks at the start (MainPresenter.requestBackNoticeAndIcons)
        SettingActivityTest.useStandIns();
        DBCinemaApplication.instance.serviceComponent.getMainApi().getAppConfigInfo().timeout(20, TimeUnit.SECONDS).blockingFirst();
        // a television's window is not in touch mode; the first product row (after the advert's) in focus
        ReflectionHelpers.callStaticMethod(ShadowWindowManagerGlobal.class, "setInTouchMode", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        NewVIPPurchaseActivity activity = open("13600136005");
        RecyclerView products = activity.findViewById(R.id.new_vip_rv);
        // the advert's row and both products, and the focus that the later of their answers moves
        SettingActivityTest.await(() -> products.getChildCount() == 3);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(products.getChildAt(1).findViewById(R.id.item_new_vip_purchase_ll).requestFocus());
        ImageView qr = activity.findViewById(R.id.new_vip_iv_qrcode);
        SettingActivityTest.await(() -> qrText(qr) != null && qrText(qr).contains("product_id=401"));
        HttpURLConnection page = (HttpURLConnection) new URL(qrText(qr)).openConnection();
        assertEquals(200, page.getResponseCode());
        try (Scanner body = new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(body.next().contains("Month 15.00"));
        }
    }

    @Test
    public void refusedActivationCodeShowsTheServerMessage() throws Exception {
        NewVIPPurchaseActivity activity = open("13600136001");
        activity.onClick(activity.findViewById(R.id.new_vip_view_active_code));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActiveCodeDialog);
        ((EditText) dialog.findViewById(R.id.dialog_active_code_et)).setText("ABCD1234");
        dialog.findViewById(R.id.dialog_active_code_bt).performClick();
        SettingActivityTest.await(() -> "invalid activation code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserHelper.isVip());
    }

    @Test
    public void osSourceLogsInByTheGivenToken() throws Exception {
        SettingActivityTest.signIn("13600136002");
        AppContext.getInstance().clearUserData();
        UserHelper.logout();
        // as the app's own sign-out does: the signed-out user (one shared instance) keeps no token
        UserHelper.getUser().setUtoken("");
        assertFalse(UserHelper.isLogin());
        Intent intent = new Intent(DBCinemaApplication.instance, NewVIPPurchaseActivity.class)
                .putExtra("source", "os").putExtra("phone", "13600136003");
        controller = Robolectric.buildActivity(NewVIPPurchaseActivity.class, intent).setup();
        NewVIPPurchaseActivity activity = controller.get();
        RecyclerView products = activity.findViewById(R.id.new_vip_rv);
        SettingActivityTest.await(() -> UserHelper.isLogin() && "13600136003".equals(UserHelper.getUser().getMobile())
                && products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
    }

    @Test
    public void paidOrderIsListedUnderOrders() throws Exception {
        NewVIPPurchaseActivity activity = open("13600136004");
        // a month bought on the phone
        String order = DBCinemaApplication.instance.serviceComponent.getVipPurchaseApi().submitProduct(401)
                .timeout(20, TimeUnit.SECONDS).blockingFirst().getData().getOrder_no();
        VipPaths.Orders.markPaid(order);
        activity.onClick(activity.findViewById(R.id.new_vip_view_order));
        Dialog orders = ShadowDialog.getLatestDialog();
        RecyclerView list = orders.findViewById(R.id.order_detail_rv);
        SettingActivityTest.await(() -> list.getChildCount() == 1);
        assertEquals("Month", ((TextView) list.getChildAt(0).findViewById(R.id.item_order_detail_tv_name)).getText().toString());
        orders.dismiss();
    }
}
