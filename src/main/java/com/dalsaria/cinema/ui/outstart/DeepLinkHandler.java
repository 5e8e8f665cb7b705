/*
 * Turns an incoming link into an in-app route. A missing context does nothing, and a missing or
 * empty link opens the main screen. A link with the handler's scheme and host, action playdetail
 * and a non-empty id opens that film's detail page. Any other link opens the main screen and
 * carries its pos parameter through when one is present.
 */
package com.dalsaria.cinema.ui.outstart;

import android.content.Context;
import android.net.Uri;

import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.wangjie.rapidrouter.core.RapidRouter;

public class DeepLinkHandler {
    private static final String SCHEME = "dbcinema";
    private static final String HOST = "com.kanhulu.video";

    public static void route(Context context, Uri data) {
        if (context == null) {
            return;
        }
        if (data == null || FormatUtil.isEmpty(data.toString())) {
            RapidRouter.with(context)
                    .uri("main://mainfragment")
                    .go();
            return;
        }
        String scheme = data.getScheme();
        String host = data.getHost();
        // Scheme and host must both match exactly; anything else skips straight to the main-screen
        // route.
        if (SCHEME.equals(scheme) && HOST.equals(host)) {
            String action = data.getQueryParameter("action");
            String id = data.getQueryParameter("id");
            // A matching link with another action or an empty id still falls through to the
            // main-screen route.
            if ("playdetail".equals(action) && !FormatUtil.isEmpty(id)) {
                RapidRouter.with(context)
                        .uri("movie://detail?id="+id)
                        .go();
                return;
            }
        }
        String pos = data.getQueryParameter("pos");
        String url = "main://mainfragment";
        if (!FormatUtil.isEmpty(pos)) {
            url += "?pos=" + pos;
        }
        RapidRouter.with(context)
                .uri(url)
                .go();
    }
}
