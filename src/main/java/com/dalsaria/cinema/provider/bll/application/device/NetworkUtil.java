package com.dalsaria.cinema.provider.bll.application.device;

import android.content.Context;

/**
 * The name ResponseAuthInterceptor uses; the check is com.dalsaria.cinema.util.NetworkUtil's.
 */
public class NetworkUtil {

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        return com.dalsaria.cinema.util.NetworkUtil.isNetworkAvailable(context);
    }
}
