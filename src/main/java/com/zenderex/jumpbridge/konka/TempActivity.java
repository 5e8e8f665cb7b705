/*
 * Transparent bridge activity that hands the order to the Konka pay SDK and reports the outcome
 * back over RxEventBus. onCreate rebuilds the SDK order from the extras that KonkaPayChannel put
 * in the intent and calls KKPayClient.pay. The result comes back in onActivityResult, where the
 * SDK result callbacks set payStatus, which is then posted as a PayResultEvent before the activity
 * finishes. If building or starting the order throws, failure is posted at once.
 */
package com.zenderex.jumpbridge.konka;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.konka.tvpay.KKPayClient;
import com.konka.tvpay.data.builder.KonkaPayOrderBuilder;
import com.zenderex.jumpbridge.konka.event.RxEventBus;
import com.zenderex.jumpbridge.konka.order.PayResultEvent;

public class TempActivity extends Activity {

    /**
     * Defaults to "1" (failure), so a post made before any SDK callback sets it reports failure.
     */
    String payStatus="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取订单
        Intent intent=getIntent();

        // The string keys read below mirror the extras set in KonkaPayChannel; a missing extra
        // comes back as null.
        KonkaPayOrderBuilder konkaPayOrderBuilder = new KonkaPayOrderBuilder();
        try {
            konkaPayOrderBuilder.setCpId(intent.getStringExtra("cpId"))  //合作伙伴Id
                    .setAppId(intent.getStringExtra("appId")) //应用Id
                    .setGoodsId(intent.getStringExtra("pId"))  //商品Id
                    .setGoodsName(intent.getStringExtra("pName"))   //商品名称
                    .setCpOrderId(intent.getStringExtra("pNo"))  //订单号
                    .setPrice(intent.getStringExtra("pPrice"))
                    .setPayAmount(1)  //支付数量
                    .setDistributionChannels("1") //分发渠道号
                    .setNotifyUrl(intent.getStringExtra("notifyUrl"))
                    .setUseKonkaUserSys("1")
                    .setSign(intent.getStringExtra("sign"));

            KKPayClient client = new KKPayClient(this);
            client.pay(this,konkaPayOrderBuilder);

        } catch (Exception e) {
            e.printStackTrace();
            // Posting here still lets the waiting subscriber in KonkaPayChannel unregister and
            // report failure, even though the pay screen never opened.
            RxEventBus.getInstance().post(new PayResultEvent(payStatus));
            finish();
        }
    }

    @Override
    protected void  onActivityResult(final int requestCode,final int resultCode,final Intent data) {
        // The anonymous result object's callbacks map succeed, failure and cancel to "0", "1" and
        // "2", the codes KonkaPayChannel translates.
        new KKPayClient.KKPayResult(requestCode, resultCode, data) {
            @Override
            public void onPaySucceed(String msg, String channelId) {
                Log.i("onActivityResult" ,"onPaySucceed");
                payStatus="0";
            }
            @Override
            public void onPayFailure(String msg, String channelId) {
                Log.i("onActivityResult" ,"onPayFailure");
                payStatus="1";
            }
            @Override
            public void onPayCancel(String msg, String channelId) {
                Log.i("onActivityResult" ,"onPayCancel");
                payStatus="2";

            }
        };

        // This post reads payStatus after the result object is created; if no callback has run by
        // then, the default "1" is sent.
        RxEventBus.getInstance().post(new PayResultEvent(payStatus));

        finish();
    }
}
