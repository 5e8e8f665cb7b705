package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for Meituan walle's channel reader (not served). There is no channel block in an APK
 * here: the channel comes from the setting (JVM/system property) walle.channel, or null.
 */
public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return System.getProperty("walle.channel");
    }
}
