package com.dalsaria.cinema.util;

import android.content.Context;

import com.dalsaria.cinema.provider.support.util.AppChannel;

/**
 * The distribution channel of this build and what it changes: the box makers' channels that pay
 * through their own TV pay SDK, use the system player and hide the player setting.
 */
public final class ChannelUtil {
    public static final String CHANNEL_LETV = "letv";
    public static final String CHANNEL_ALI = "aliyun";
    public static final String CHANNEL_PPTV = "pptv";
    public static final String CHANNEL_KONKA = "konka";

    /** The pay SDK's app id and key on a pay channel. */
    public static String appId = "";
    public static String appKey = "";

    private ChannelUtil() {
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
