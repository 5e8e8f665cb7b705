package com.dalsaria.cinema.provider.support.util;

import android.text.TextUtils;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.meituan.android.walle.WalleChannelReader;

public final class AppChannel {

    public static String DEFAULT_CHANNEL = "debug";
    public static final String TAG = "b";
    public static String channel;

    private AppChannel() {
    }

    public static String getChannel() {

        // The first non-empty result is cached for the life of the process.
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        try {
            channel = WalleChannelReader.getChannel(AppContext.getInstance().getContext());
        } catch (Exception ignored) {
        }
        // A failed or empty lookup falls back to DEFAULT_CHANNEL. That value is then cached too,
        // so the lookup is never retried.
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }

        return channel;
    }

}
