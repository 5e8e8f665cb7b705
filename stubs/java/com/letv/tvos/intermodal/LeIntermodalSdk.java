/* Stand-in for the Letv TV SDK (com.letv.tvos.intermodal, not public): a plain stand-in; its pay answers unpaid. */
package com.letv.tvos.intermodal;

import android.app.Application;

import com.letv.tvos.intermodal.pay.listener.LePayListener;

public class LeIntermodalSdk {
    private static boolean initialized;

    public static void setDebug(boolean debug) {
    }

    public static void init(Application application, String appId, String appKey, String appSecret) {
        initialized = true;
    }

    /** No Letv pay service here: the order is never paid. */
    public static void pay(String productId, String productName, String price, String orderNo, String extraInfo, LePayListener listener) {
        if (listener != null) listener.onLePayFailure(initialized ? 1 : -1, initialized ? "unpaid" : "not initialized");
    }
}
