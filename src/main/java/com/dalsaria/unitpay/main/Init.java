/*
 * Client entry points for setting up and starting payments. initPay fetches channel parameters
 * over HTTP, then on the main thread resolves the registered init and strategy services and passes
 * them to JumpBridgeManager; two static volatile flags keep setup from running twice. The three
 * open*Pay methods each create an order through the same HttpUtil singleton, then on the UI thread
 * build a PayDefaultConfig, wrap it in a channel-specific config where needed, and call
 * JumpBridge.pay. The pay methods do not check sdkInitSuccess themselves, and every pay path
 * reports the result code -1 as success.
 */
package com.dalsaria.unitpay.main;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.unitpay.base.IJumpInit;
import com.dalsaria.unitpay.base.IJumpStrategyName;
import com.dalsaria.unitpay.base.PayCallback;
import com.dalsaria.unitpay.base.entity.ChannelBean;
import com.dalsaria.unitpay.base.entity.CreateOrderBean;
import com.dalsaria.unitpay.base.entity.PayVipBean;
import com.dalsaria.unitpay.base.http.Fun0;
import com.dalsaria.unitpay.base.http.HttpUtil;
import com.google.gson.Gson;
import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.payconfig.SimplePayConfig;
import com.zenderex.jumpbridge.callback.PayResultCallback;
import com.zenderex.jumpbridge.core.JumpBridgeManager;
import com.zenderex.jumpbridge.JumpBridge;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.letv.config.LetvPayConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端调用
 */

public class Init {
    /**
     * Service keys: each is registered against its interface and then looked up under the same key
     * in initStrategy.
     */
    public static final String JUMPBRIDGE_CHANNEL = "jumpbridge_channel";//通道信息
    public static final String JUMP_INIT = "jump_init";    //初始化

    /**
     * Becomes true only after initStrategy returns without throwing, and is reset to false on each
     * failure path.
     */
    public static volatile boolean sdkInitSuccess = false;

    /**
     * Set at the start of initPay and cleared only on failure paths or when init has already
     * succeeded, so after a successful init it stays true and later calls return at the
     * initializing check.
     */
    private volatile static boolean initializing = false; //是否初始化中

    /**
     * Registration must come before each getServices call; a failed lookup or cast throws, and
     * initPay's catch turns that into a failure callback.
     */
    private static void initStrategy(Application application, ChannelBean channelBean) {
        JlServiceProvider.register(application, JUMPBRIDGE_CHANNEL, IJumpStrategyName.class);
        IJumpStrategyName iJumpStrategyName = (IJumpStrategyName) JlServiceProvider.getServices(JUMPBRIDGE_CHANNEL);

        JlServiceProvider.register(application, JUMP_INIT, IJumpInit.class);
        IJumpInit iJumpInit = (IJumpInit) JlServiceProvider.getServices(JUMP_INIT);

        //初始化配置
        InitDefaultConfig initDefaultConfig = iJumpInit.provideInitConfig();
        //支付通道
        AbstractJumpBridge jumpStrategy = iJumpStrategyName.provideJumpStrategy(channelBean);
        //初始化通道
        JumpBridgeManager.getInstance().init(application, initDefaultConfig, jumpStrategy);
    }

    /**
     * 获取通道参数并初始化支付，只执行一次
     */
    public static void initPay(final Application application, String appKey, String appId, String appSecret, final PayCallback callback) {
        // TextUtils.isEmpty covers both null and "", so either is reported as code -1 before any
        // flag is touched.
        if (TextUtils.isEmpty(appId)) {
            if (callback != null)
                callback.onFailure(-1, "appid is empty");
            return;
        }
        // A second call while a fetch is in flight returns silently, and its callback is never
        // invoked.
        if (initializing) {
            return;
        }
        initializing = true;
        // When init has already succeeded, the flag set just above is cleared and the call returns
        // without any callback.
        if (sdkInitSuccess) {
            initializing = false;
            return;
        }
        // The credentials are stored on the shared HttpUtil singleton, which every open*Pay call
        // overwrites with the values from its PayVipBean.
        HttpUtil.getInstance().setAppId(appId);
        HttpUtil.getInstance().setAppSecret(appSecret);
        // The fetch result arrives as an Object and is cast to ChannelBean; a null result is the
        // failure signal handled below.
        HttpUtil.getInstance().getPayConfigParams(appKey, new Fun0() {
            @Override
            public void call(Object o) {
                ChannelBean channelBean = (ChannelBean) o;
                handleChannel(channelBean);
            }

            public void handleChannel(final ChannelBean channelBean) {
                // Logs the whole channel bean as JSON at error level, including every field it
                // carries.
                Log.e("PayInit", "channelBean " + new Gson().toJson(channelBean));
                // The new thread only posts to the main looper, so the null check, initStrategy
                // and both flag updates all run on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A missing channel clears both flags, so a later initPay call can
                                // retry from the start.
                                if (channelBean == null) {
                                    initializing = false;
                                    sdkInitSuccess = false;
                                    if (callback != null) {
                                        callback.onFailure(-1, "获取支付参数失败");
                                        Log.e("PayInit", "获取AppKey失败");
                                    }
                                } else {
                                    //jumpbridge初始化
                                    try {
                                        // On success only sdkInitSuccess is set; the callback gets
                                        // no onSuccess call on this path.
                                        initStrategy(application, channelBean);
                                        sdkInitSuccess = true;
                                    } catch (Throwable t) {
                                        initializing = false;
                                        sdkInitSuccess = false;
                                        if (callback != null) {
                                            callback.onFailure(-1, "支付初始化失败");
                                        }
                                        t.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }
        });
    }

    /**
     * Creates an order for vip, then pays with the package name used as both the description and
     * the product name; vip must be non-null, because its fields are read before any request is
     * made.
     */
    public static void openPay(final Activity activity, final PayVipBean vip, final PayCallback callback) {
        HttpUtil.getInstance().setAppId(vip.getAppId());
        HttpUtil.getInstance().setAppSecret(vip.getAppSecret());
        // The order result is cast to CreateOrderBean, and a null result means order creation
        // failed.
        HttpUtil.getInstance().openPay(activity, vip, new Fun0() {
            @Override
            public void call(Object o) {
                CreateOrderBean createOrderBean = (CreateOrderBean) o;
                handleOrder(createOrderBean);
            }

            public void handleOrder(final CreateOrderBean createOrderBean) {
                // The pay call and the callbacks run on the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (createOrderBean == null) {
                            if (callback != null) {
                                callback.onFailure(-1, "获取支付参数失败");
                            }
                        } else {
                            //支付
                            PayDefaultConfig payDefaultConfig = new PayDefaultConfig.PayBuilder()
                                    .setOrderNumber(createOrderBean.getTrade_no())
                                    .setProductPrice(createOrderBean.getPay_fee())
                                    .setProductDesc(vip.getPackage_name())
                                    .setProductId(vip.getPackage_id())
                                    .setProductName(vip.getPackage_name())
                                    .setPayCallback(new PayResultCallback() {
                                        // JumpBridge result mapping: -1 calls onSuccess and any
                                        // other code is passed to onFailure with its message, e.g.
                                        // 1 with "cancel" becomes onFailure(1, "cancel").
                                        @Override
                                        public void onPayResult(int i, String s) {
                                            if (i == -1) {
                                                if (callback != null)
                                                    callback.onSuccess();
                                            } else {
                                                if (callback != null)
                                                    callback.onFailure(i, s);
                                            }
                                        }
                                    }).build();
                            // Any Throwable from JumpBridge.pay, such as one from an uninitialized
                            // bridge, is reported as -1 with the init-failure message.
                            try {
                                JumpBridge.getInstance().pay(activity, payDefaultConfig);
                            } catch (Throwable t) {
                                if (callback != null) {
                                    callback.onFailure(-1, "支付初始化失败");
                                }
                                t.printStackTrace();
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * 支付宝支付
     */
    public static void openAliPay(final Activity activity, final int productType, final PayVipBean vip, final PayCallback callback) {
        // Unlike openPay, productType is sent as the description, the name gets a fixed prefix,
        // and the order is wrapped in a SimplePayConfig.
        HttpUtil.getInstance().setAppId(vip.getAppId());
        HttpUtil.getInstance().setAppSecret(vip.getAppSecret());
        HttpUtil.getInstance().openPay(activity, vip, new Fun0() {
            @Override
            public void call(Object o) {
                CreateOrderBean createOrderBean = (CreateOrderBean) o;
                handleOrder(createOrderBean);
            }

            public void handleOrder(final CreateOrderBean createOrderBean) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (createOrderBean == null) {
                            if (callback != null) {
                                callback.onFailure(-1, "获取支付参数失败");
                            }
                        } else {
                            //支付
                            PayDefaultConfig payDefaultConfig = new PayDefaultConfig.PayBuilder()
                                    .setOrderNumber(createOrderBean.getTrade_no())
                                    .setProductPrice(createOrderBean.getPay_fee())
                                    .setProductDesc(String.valueOf(productType))
                                    .setProductId(vip.getPackage_id())
                                    .setProductName("示例影院VIP" + vip.getPackage_name())
                                    .setPayCallback(new PayResultCallback() {
                                        @Override
                                        public void onPayResult(int i, String s) {
                                            if (i == -1) {
                                                if (callback != null)
                                                    callback.onSuccess();
                                            } else {
                                                if (callback != null)
                                                    callback.onFailure(i, s);
                                            }
                                        }
                                    }).build();
                            // The wrapper carries the user id as its second field and the order's
                            // renewal fee as its third, alongside the base pay settings.
                            SimplePayConfig simplePayConfig = new SimplePayConfig.Builder(payDefaultConfig)

                                    .setSecond(vip.getUser_id())

                                    .setThird(createOrderBean.getRenewal_fee())

                                    .buildConfig();
                            try {
                                JumpBridge.getInstance().pay(activity, simplePayConfig);
                            } catch (Throwable t) {
                                if (callback != null) {
                                    callback.onFailure(-1, "支付初始化失败");
                                }
                                t.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 乐视
     */
    public static void openLetvPay(final Activity activity, final PayVipBean vip, final PayCallback callback) {
        // Builds the same base config as openPay, then adds a JSON extra-info string with an order
        // type before paying.
        HttpUtil.getInstance().setAppId(vip.getAppId());
        HttpUtil.getInstance().setAppSecret(vip.getAppSecret());
        HttpUtil.getInstance().openPay(activity, vip, new Fun0() {
            @Override
            public void call(Object o) {
                CreateOrderBean createOrderBean = (CreateOrderBean) o;
                handleOrder(createOrderBean);
            }

            public void handleOrder(final CreateOrderBean createOrderBean) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (createOrderBean == null) {
                            if (callback != null) {
                                callback.onFailure(-1, "获取支付参数失败");
                            }
                        } else {
                            //支付
                            PayDefaultConfig payDefaultConfig = new PayDefaultConfig.PayBuilder()
                                    .setOrderNumber(createOrderBean.getTrade_no())
                                    .setProductPrice(createOrderBean.getPay_fee())
                                    .setProductDesc(vip.getPackage_name())
                                    .setProductId(vip.getPackage_id())
                                    .setProductName(vip.getPackage_name())
                                    .setPayCallback(new PayResultCallback() {
                                        @Override
                                        public void onPayResult(int i, String s) {
                                            if (i == -1) {
                                                if (callback != null)
                                                    callback.onSuccess();
                                            } else {
                                                if (callback != null)
                                                    callback.onFailure(i, s);
                                            }
                                        }
                                    }).build();


                            // order_type defaults to 1 and becomes 2 only when vip's order type is
                            // exactly "2": "2" gives 2, while "1", "" or null gives 1.
                            int order_type = 1;
                            if(!TextUtils.isEmpty(vip.getOrder_type()) && vip.getOrder_type().equals("2")) {
                                order_type = 2;
                            }
                            // With order_type 2 the extra info becomes {"order_type":2}; a
                            // JSONException is only logged, which leaves the object without that
                            // key.
                            JSONObject extraInfo = new JSONObject();
                            try {
                                extraInfo.put("order_type", order_type);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            // The extra info goes in as the JSON text form, not as the JSONObject
                            // itself.
                            LetvPayConfig letvPayConfig = new LetvPayConfig
                                    .LetvPayConfigBuilder(payDefaultConfig)
                                    .setExtraInfo(extraInfo.toString())
                                    .create();
                            try {
                                JumpBridge.getInstance().pay(activity, letvPayConfig);
                            } catch (Throwable t) {
                                if (callback != null) {
                                    callback.onFailure(-1, "支付初始化失败");
                                }
                                t.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

}
