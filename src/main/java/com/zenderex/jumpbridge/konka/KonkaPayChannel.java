/*
 * Konka payment channel for the jump bridge. pay() posts the order as a form to the order's URL on
 * an IO thread, parses the reply into KonkaData, and passes the returned sign to the main thread.
 * There it starts TempActivity with the order fields and the sign, then listens on RxEventBus for
 * one PayResultEvent and turns it into a call on the order's pay callback. The request Single's
 * disposable and the bus subscription are kept in fields so onViewerDestroy() can release both.
 * Init and login are empty here.
 */
package com.zenderex.jumpbridge.konka;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.konka.event.EventSubscriber;
import com.zenderex.jumpbridge.konka.event.ProcessorHolder;
import com.zenderex.jumpbridge.konka.event.RxEventBus;
import com.zenderex.jumpbridge.konka.order.KonkaPayOrder;
import com.zenderex.jumpbridge.konka.order.PayResultEvent;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class KonkaPayChannel extends AbstractJumpBridge<KonkaPayOrder, LoginDefaultConfig, InitDefaultConfig> {
    private OkHttpClient mOkHttpClient;
    Gson gson;

    /**
     * Set in onSubscribe of the sign request so onViewerDestroy() can cancel delivery of a request
     * that is still pending.
     */
    private io.reactivex.disposables.Disposable disposable;

    /**
     * Assigned only after the payment screen is started, so it stays null if the sign request
     * never succeeded.
     */
    private ProcessorHolder<PayResultEvent> tokenExpireSubscription;

    @Override
    public void init(Application application, InitDefaultConfig config) throws PackageManager.NameNotFoundException {

    }

    @Override
    public void login(LoginDefaultConfig loginDefaultConfig) {

    }

    @Override
    public InitDefaultConfig todoI(InitDefaultConfig config) {
        return config;
    }

    @Override
    public LoginDefaultConfig todoL(LoginDefaultConfig loginDefaultConfig) {
        return null;
    }

    /**
     * Only the shared order fields are copied from the generic config; cpId, appId, notifyUrl and
     * url stay unset by this call.
     */
    @Override
    public KonkaPayOrder todoP(PayDefaultConfig orderDefaultConfig) {
        return new KonkaPayOrder.Builder(orderDefaultConfig).buildConfig();
    }

    /**
     * Both null checks are needed because either resource may never have been created, for example
     * when pay() was not called.
     */
    @Override
    public void onViewerDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (tokenExpireSubscription != null) {
            RxEventBus.getInstance().unregister(PayResultEvent.class, tokenExpireSubscription);
        }
    }

    @Override
    public void pay(Activity activity, KonkaPayOrder konkaPayOrder) {
        // Fetch the order sign from the server, then start the Konka payment screen with it
        Single.create((SingleOnSubscribe<String>) e -> {
            Request.Builder requestBuilder = new Request.Builder().url(konkaPayOrder.getUrl());

            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("cp_id", konkaPayOrder.getCpId());
            formBuilder.add("app_id", konkaPayOrder.getAppId());
            formBuilder.add("goods_id", konkaPayOrder.getProductId());
            formBuilder.add("goods_name", konkaPayOrder.getProductName());
            formBuilder.add("cp_order_id", konkaPayOrder.getOrderNumber());
            formBuilder.add("price", konkaPayOrder.getProductPrice());
            // Fixed values: one unit per order, the Konka user system flag on, and distribution
            // channel 1.
            formBuilder.add("pay_amount", "1");
            formBuilder.add("use_konka_user_sys", "1");
            formBuilder.add("distribution_channels", "1");
            formBuilder.add("notify_url", konkaPayOrder.getNotifyUrl());

            requestBuilder.post(formBuilder.build());


            // The client is created lazily on first use and then reused for later payments through
            // the same channel instance.
            if (mOkHttpClient == null) {
                mOkHttpClient = new OkHttpClient();
            }

            mOkHttpClient.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException ex) {
                    if (!e.isDisposed()) {
                        e.onError(ex);
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    // With no body the callback returns without emitting, so neither onSuccess nor
                    // onError reaches the observer.
                    if (responseBody == null) {
                        return;
                    }

                    // The parser is created lazily and reused in the same way as the HTTP client.
                    if (gson == null) {
                        gson = new Gson();
                    }

                    String responseBodyStr = responseBody.string();

                    KonkaData konkaData;
                    try {
                        // Malformed JSON is caught and treated the same as a null result, so it
                        // ends up in the error branch below.
                        konkaData = gson.fromJson(responseBodyStr, KonkaData.class);
                    } catch (RuntimeException ex) {
                        konkaData = null;
                    }
                    // A sign is accepted only when both checks pass; for example code "0" with msg
                    // "success" emits the sign, while code "0" with msg "fail" emits an
                    // IOException.
                    if (konkaData != null && TextUtils.equals("0", konkaData.getCode()) && TextUtils.equals("success", konkaData.getMsg())) {
                        e.onSuccess(konkaData.getSign());
                    } else if (!e.isDisposed()) {
                        e.onError(new IOException("Unexpected order response"));
                    }
                }
            });

        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSuccess(String sign) {
                        // These extra keys must match the ones TempActivity reads back, because it
                        // rebuilds the Konka order from them.
                        Intent intent=new Intent(activity, TempActivity.class);
                        intent.putExtra("cpId",konkaPayOrder.getCpId());
                        intent.putExtra("appId",konkaPayOrder.getAppId());
                        intent.putExtra("pId",konkaPayOrder.getProductId());
                        intent.putExtra("pName",konkaPayOrder.getProductName());
                        intent.putExtra("pNo",konkaPayOrder.getOrderNumber());
                        intent.putExtra("pPrice",konkaPayOrder.getProductPrice());
                        intent.putExtra("notifyUrl",konkaPayOrder.getNotifyUrl());
                        intent.putExtra("sign",sign);
                        activity.startActivity(intent);

                        // A fresh bus subscription is created for each successful sign request;
                        // TempActivity posts the outcome to it when it finishes.
                        tokenExpireSubscription = RxEventBus.getInstance().register(PayResultEvent.class);
                        tokenExpireSubscription.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new EventSubscriber<PayResultEvent>() {
                                    @Override
                                    public void onNext(PayResultEvent result) {
                                        // Unregistering before handling the event means each
                                        // payment produces at most one callback.
                                        RxEventBus.getInstance().unregister(PayResultEvent.class,tokenExpireSubscription);
                                        // Status "0" is reported as -1 (success), "1" as 1
                                        // (failure) and "2" as 2 (cancel); any other value
                                        // produces no callback.
                                        if (result.getResult().equals("0")) {
                                            konkaPayOrder.getPayCallback().onPayResult(-1, "支付成功");
                                        }else if (result.getResult().equals("1")) {
                                            konkaPayOrder.getPayCallback().onPayResult(1, "支付失败");
                                        } else if (result.getResult().equals("2")) {
                                            konkaPayOrder.getPayCallback().onPayResult(2, "支付取消");
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network, parse or reply-check error is reported as payment failure
                        // code 1.
                        konkaPayOrder.getPayCallback().onPayResult(1, "支付失败");
                    }
                });
    }
}
