package com.dalsaria.cinema.util;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.unitpay.base.PayCallback;
import com.dalsaria.unitpay.main.Init;

/**
 * The distribution channel of this build and what it changes: the box makers' channels that pay
 * through their own TV pay SDK, use the system player and hide the player setting.
 */
public final class ChannelUtil {
    public static final String CHANNEL_LETV = "letv";
    public static final String CHANNEL_ALI = "aliyun";
    public static final String CHANNEL_PPTV = "pptv";
    public static final String CHANNEL_KONKA = "konka";

    /** The pay SDK's app id, key and secret on a pay channel. */
    public static String appId = "";
    public static String appKey = "";
    public static String appSecret = "";

    private ChannelUtil() {
    }

    /**
     * On a pay channel, sets up the channel's pay SDK (once; later calls return at once).
     */
    public static void initPay(Application application) {
        if (!isPayChannel()) {
            return;
        }
        Init.initPay(application, appKey, appId, appSecret, new PayCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.w("ChannelUtil", "pay init failed: " + code + " " + msg);
            }
        });
    }

    public static String getChannel(Context context) {
        return AppChannel.getChannel();
    }

    private static boolean isChannel(String name) {
        return name.equalsIgnoreCase(AppChannel.getChannel());
    }

    public static boolean isLetvChannel() {
        return isChannel(CHANNEL_LETV);
    }

    public static boolean isAliChannel() {
        return isChannel(CHANNEL_ALI);
    }

    public static boolean isPptvChannel() {
        return isChannel(CHANNEL_PPTV);
    }

    public static boolean isPayChannel() {
        return isLetvChannel() || isAliChannel() || isChannel(CHANNEL_KONKA);
    }

    public static boolean isPlayerSettingHidden() {
        return isLetvChannel() || isAliChannel();
    }
}
