package com.dalsaria.cinema.provider.support.util;

import android.text.TextUtils;

public class HotelChecker {

    /**
     * 只有以下渠道包名的应用可能是酒店渠道
     */
    public static boolean isHotelChannel() {

        // Only the exact names listed count as hotel channels. The default "debug" channel never
        // does.
        String channel = AppChannel.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        switch (channel) {
            case "hotel_fengtingxun":
            case "hotel_qingmu":
            case "hotel_junying":
            case "hotel_ouweike":
            case "hotel_yunju":
            case "hotel_zhiyi":
            case "hotel_xielv":
            case "hotel_test":// 测试
            case "hotel_dalsaria":
            case "hotel_rokid_app":
                return true;
        }
        return false;
    }

    public static boolean isFeatureEnabled(int feature) {

        // Only hotel_fengtingxun turns anything off, namely features 0 and 1. Every other channel
        // or feature number returns true, as does an empty channel.
        String channel = AppChannel.getChannel();
        if (TextUtils.isEmpty(channel)) {
            return true;
        }
        switch (channel) {
            case "hotel_fengtingxun":
                switch (feature) {
                    case 0:
                    case 1:
                        return false;
                }
        }
        return true;
    }
}
