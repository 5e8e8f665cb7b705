/*
 * Reacts to the boot-completed broadcast by waiting ten seconds on a single daemon thread. It then
 * opens BootRecommendActivity unless the stored next-show time lies in the future or the network
 * is down. The activity writes that next-show time after showing a recommendation, so this check
 * limits how often the popup appears after boot.
 */
package com.dalsaria.cinema.ui.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.util.NetworkUtil;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

/**
 * 开机广播
 */

public class BootBroadcastReceiver extends BroadcastReceiver {
    /**
     * Each receiver instance creates its own single-thread scheduler, whose daemon thread runs the
     * delayed task.
     */
    ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern("BootBroadcastReceiver-schedule-pool-%d").daemon(true).build());

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            com.dalsaria.xlog.Logger.log("BootRecommend", "ACTION_BOOT_COMPLETED");
            scheduler.schedule(() -> {
                startRecommendTask(context);
            }, 10000, TimeUnit.MILLISECONDS);
        }
    }

    private static void startRecommendTask(Context context) {
        com.dalsaria.xlog.Logger.log("BootRecommend", "task");
        // With no stored value the default 0 is always in the past, so the first boot proceeds.
        // Otherwise the popup is skipped until the clock passes the stored millisecond time.
        if (System.currentTimeMillis() < SpUtil.getLong(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE, 0L)) {
            com.dalsaria.xlog.Logger.log("BootRecommend", "less date");
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            com.dalsaria.xlog.Logger.log("BootRecommend", "no network");
            return;
        }

        com.dalsaria.xlog.Logger.log("BootRecommend", "start---BootRecommendActivity");
        Intent intent = new Intent(context, BootRecommendActivity.class);
        //无上下文跳转必须加
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
