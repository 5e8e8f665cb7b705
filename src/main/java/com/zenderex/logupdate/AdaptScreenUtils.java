package com.zenderex.logupdate;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AdaptScreenUtils {
    /** Scales the resources' pt unit so that designWidth pt fill the screen's width. */
    public static Resources adaptWidth(Activity activity, Resources resources, int designWidth) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.xdpi = dm.widthPixels * 72f / designWidth;
        return resources;
    }
}
