/*
 * Keeps process-wide statistics state in static fields and forwards events to ReportClient. init
 * must run first: it stores the app id, secret, channel and Application, sets a per-boot extra key
 * pair, and counts resumed activities through lifecycle callbacks. A single init DataBean, created
 * lazily, collects the parameters that StatisticsUploadService reports on a timer. Each read
 * through getInitData stamps the event with whether any activity is resumed. The report methods
 * use the stored Application and print, rather than throw, any failure.
 */
package com.dalsaria.statistics.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalsaria.statistics.R;
import com.dalsaria.statistics.bean.DataBean;
import com.dalsaria.statistics.report.ReportClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class StatisticsManager {

    public static Application application;
    public static String appId;
    private static String appSecret;
    private static String channel;

    /**
     * The shared init event; the put, reset and attach methods and getInitData all change its map
     * in place.
     */
    private static DataBean initData;
    private static String extraValue = "";
    private static String extraKey = "";

    private static boolean debugEnabled;
    /**
     * Boxed so that an unset state is null; isPaused turns that into false on first read.
     */
    private static Boolean paused;

    /**
     * Resumed minus paused activities, updated on the main thread by the callbacks registered in
     * init.
     */
    private static int activityCount;

    private StatisticsManager() {
    }


    public static boolean isDebug() {
        return debugEnabled;
    }


    public static String getAppId() {
        return appId;
    }

    public static String getAppSecret() {
        return appSecret;
    }


    public static String getChannel() {
        return channel;
    }

    public static void setChannel(String channel) {
        StatisticsManager.channel = channel;
    }

    public static void setExtra(String key, String value) {
        extraValue = value;
        extraKey = key;
    }


    /**
     * Replaces the init event with the given bean, dropping earlier params, then adds the extra
     * pair. The bean's map must not be null, so pass a bean built with the three-argument DataBean
     * constructor.
     */
    public static void attachExtra(DataBean init) {
        StatisticsManager.initData = init;
        StatisticsManager.initData.getMap().put(extraKey, extraValue);
    }

    public static boolean isPaused() {
        if (paused == null) {
            paused = false;
        }
        return paused;
    }

    public static void setPaused(boolean pause) {
        paused = pause;
    }

    public static DataBean getInitData() {
        if (initData == null) {
            initData = new DataBean("", "init", new HashMap<String, String>());
        }
        // The value is "1" while at least one activity is resumed and "2" otherwise; for example,
        // after one resume and one pause the count is 0 and the value is "2".
        initData.getMap().put("init_ispause", activityCount > 0 ? "1" : "2");
        return StatisticsManager.initData;
    }

    public static void putInitParam(String key, String value) {
        if (initData == null) {
            HashMap<String, String> map = new HashMap<>();
            initData = new DataBean("", "init", map);
        }

        initData.getMap().put(key, value);
    }

    public static void putInitParams(HashMap<String, String> map) {
        if (initData == null) {
            HashMap<String, String> hashMap = new HashMap<>();
            initData = new DataBean("", "init", hashMap);
        }

        initData.getMap().putAll(map);
    }

    /**
     * Does nothing before an init event exists; otherwise it empties the map and restores only the
     * extra pair, such as the devboot_id set by init.
     */
    public static void resetInitData() {
        if (initData != null) {
            initData.getMap().clear();
            initData.getMap().put(extraKey, extraValue);
            initData.getMap().put(extraKey, extraValue);
        }
    }

    public static void init(Application application, String appId, String appSecret, String channel, boolean debug) {
        StatisticsManager.appId = appId;
        StatisticsManager.appSecret = appSecret;
        StatisticsManager.channel = channel;
        StatisticsManager.application = application;
        DeviceInfo2.getNetIp();
        Logger.setDebug(debug);
        StatisticsManager.debugEnabled = debug;

        // Tags this launch with a random UUID, a hyphen and the current epoch milliseconds;
        // attachExtra and resetInitData copy this pair into the init event.
        setExtra("devboot_id", UUID.randomUUID() + "-" + (new Date().getTime()));
        // Each call of init registers another set of callbacks, so init is meant to run once per
        // process.
        registerActivityCallbacks();
    }

    private static void registerActivityCallbacks() {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // The count rises on resume and falls on pause, so it is above zero only while
                // some activity is in the foreground.
                activityCount++;
                Logger.log("App", "activityCount = " + activityCount);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                activityCount--;
                Logger.log("App", "count = " + activityCount);
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    /**
     * Needs init first, because the stored application is passed to ReportClient; any exception is
     * printed and swallowed.
     */
    public static void report(final String topic, final DataBean bean) {
        try {
            ReportClient.getInstance().reportOne(application, topic, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes null as the third ReportClient argument, the same as reportArrayList.
     */
    public static void reportList(final String topic, final List<DataBean> list) {
        try {
            ReportClient.getInstance().reportBatched(application, topic, null, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportArrayList(final String topic, final ArrayList<DataBean> list) {
        try {
            ReportClient.getInstance().reportBatched(application, topic, null, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getTopicTagId() {
        return R.id.update_data_param_topic_by_view;
    }

    public static int getDataTagId() {
        return R.id.update_data_param_data_by_view;
    }

    /**
     * Stores the topic and data as keyed view tags under the library's resource ids, so a later
     * reader can fetch them with getTopicTagId and getDataTagId.
     */
    public static void tagView(View v, String topic, DataBean data) {
        v.setTag(StatisticsManager.getTopicTagId(), topic);
        v.setTag(StatisticsManager.getDataTagId(), data);
    }

    public static void bindView(View v, String topic, DataBean data) {
        tagView(v, topic, data);
    }

    public static void send(String topic, DataBean bean) {
        report(topic, bean);
    }

    public static void sendList(String topic, ArrayList<DataBean> list) {
        reportArrayList(topic, list);
    }

    /** The user id goes out as the reports' "userid". */
    public static void setUserId(String userId) {
        // Stores the value as the channel, replacing the one passed to init.
        setChannel(userId);
    }

    /** Data that StatisticsUploadService sends with its periodic report. */
    public static void putServiceData(String key, Object value) {
        // String.valueOf turns null into "null" and numbers into text, so 3 becomes "3"; the pair
        // joins the init map that getInitData returns.
        putInitParam(key, String.valueOf(value));
    }

    public static void clearServiceData() {
        resetInitData();
    }
}
