package com.zenderex.jumpbridge.letv;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.letv.tvos.intermodal.LeIntermodalSdk;
import com.letv.tvos.intermodal.pay.listener.LePayListener;
import com.zenderex.jumpbridge.AbstractJumpBridge;
import com.zenderex.jumpbridge.init.InitConfig;
import com.zenderex.jumpbridge.init.InitDefaultConfig;
import com.zenderex.jumpbridge.letv.config.LetvPayConfig;
import com.zenderex.jumpbridge.login.LoginConfig;
import com.zenderex.jumpbridge.login.LoginDefaultConfig;
import com.zenderex.jumpbridge.pay.PayConfig;
import com.zenderex.jumpbridge.pay.PayDefaultConfig;

public class LetvBridge extends AbstractJumpBridge {

    @Override
    public void onViewerDestroy() {

    }

    @Override
    public void init(Application application, InitConfig initConfig)
            throws PackageManager.NameNotFoundException {
        // The cast throws ClassCastException if a different InitConfig subtype is passed in.
        initSdk(application, (InitDefaultConfig) initConfig);
    }

    @Override
    public void login(LoginConfig loginConfig) {
        loginInternal((LoginDefaultConfig) loginConfig);
    }

    @Override
    public void pay(Activity activity, PayConfig payConfig) {
        startPay(activity, (LetvPayConfig) payConfig);
    }

    @Override
    public InitDefaultConfig todoI(InitDefaultConfig initDefaultConfig) {
        return initDefaultConfig;
    }

    @Override
    public LoginDefaultConfig todoL(LoginDefaultConfig loginDefaultConfig) {
        return loginDefaultConfig;
    }

    @Override
    public PayDefaultConfig todoP(PayDefaultConfig payDefaultConfig) {
        return buildPayConfig(payDefaultConfig);
    }

    /**
     * Copies the default config's values through createNew. No extra info is set, so getExtraInfo
     * returns null on the result.
     */
    public LetvPayConfig buildPayConfig(PayDefaultConfig payDefaultConfig) {
        return new LetvPayConfig.LetvPayConfigBuilder(payDefaultConfig)
                .create();
    }

    /**
     * The debug flag is set first. init then receives the application and the config's arg1, key
     * and arg2, in that order.
     */
    public void initSdk(Application application, InitDefaultConfig initDefaultConfig) {
        LeIntermodalSdk.setDebug(initDefaultConfig.isDebug());
        LeIntermodalSdk.init(application, initDefaultConfig.getArg1(), initDefaultConfig.getKey(), initDefaultConfig.getArg2());
    }

    public void loginInternal(LoginDefaultConfig loginDefaultConfig) {
    }

    /**
     * The payment result arrives through LePayListener. Success and failure both go to the
     * config's pay callback, if one is set, with the fixed codes -1 and 1 and fixed messages. The
     * SDK's own errCode and errDesc are not passed on.
     */
    public void startPay(Activity activity, final LetvPayConfig payConfig) {
        LeIntermodalSdk.pay(payConfig.getProductId(),
                payConfig.getProductName(),
                payConfig.getProductPrice(),
                payConfig.getOrderNumber(),
                payConfig.getExtraInfo(),
                new LePayListener() {
                    @Override
                    public void onLePaySuccess() {
                        if (payConfig.getPayCallback() != null) {
                            payConfig.getPayCallback()
                                    .onPayResult(-1, "支付成功");
                        }
                    }

                    @Override
                    public void onLePayFailure(int errCode, String errDesc) {
                        if (payConfig.getPayCallback() != null) {
                            payConfig.getPayCallback().onPayResult(1, "支付失败");
                        }

                    }
                }
        );

    }


}
