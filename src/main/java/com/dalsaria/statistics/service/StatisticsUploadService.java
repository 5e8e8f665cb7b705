/*
 * Service that repeatedly reports StatisticsManager's shared init event under a topic taken from
 * its start intent. Each start replaces the init event with the intent's action and function, then
 * restarts a main-thread loop. In that loop, run reports and reschedules itself, first at a short
 * interval and then at a longer one. Destroying the service stops the loop and sends one last
 * report.
 */
package com.dalsaria.statistics.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.dalsaria.statistics.core.Logger;
import com.dalsaria.statistics.core.StatisticsManager;
import com.dalsaria.statistics.bean.DataBean;

import java.util.HashMap;

public class StatisticsUploadService extends Service implements Runnable {

    /**
     * Uses the main looper, so each report call runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private String topic = "";
    private long delayTime = 1000 * 60;
    private long delayLongTime = 1000 * 60 * 5;
    private int normalCount = 5;
    /**
     * Counts runs for the life of this service object; a new start does not reset it, so once past
     * normalCount the long interval stays in force.
     */
    private int runCount;

    public StatisticsUploadService() {
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // With a null intent, topic, delays and count keep their current values.
        if (intent != null) {
            topic = intent.getStringExtra("topic");
            delayTime = intent.getLongExtra("delayTime", 1000 * 60);
            delayLongTime = intent.getLongExtra("delayLongTime", 1000 * 60 * 5);
            normalCount = intent.getIntExtra("normalCount", 5);

            String function = intent.getStringExtra("function");
            String action = intent.getStringExtra("action");
            StatisticsManager.attachExtra(new DataBean(action, function, new HashMap<>()));
        }

        // Removing before posting leaves only one pending loop, even when the service is started
        // many times.
        handler.removeCallbacks(this);
        handler.post(this);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(StatisticsUploadService.class.getSimpleName(), "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
        Logger.log(StatisticsUploadService.class.getSimpleName(), "onDestroy");
        uploadData();
    }

    @Nullable
    @Override
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }

    private final void uploadData() {
        if (StatisticsManager.getInitData() != null) {
            StatisticsManager.report(this.topic, StatisticsManager.getInitData());
        }
    }

    @Override
    public void run() {
        uploadData();
        // With the defaults, runs 0 to 4 wait 60000 ms and later runs wait 300000 ms.
        if (runCount < normalCount)
            handler.postDelayed(this, delayTime);
        else
            handler.postDelayed(this, delayLongTime);
        runCount++;
    }
}
