package com.dalsaria.alps;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.events.EventType;
import com.dalsaria.alps.filter.FilterManager;
import com.dalsaria.alps.monitor.device.DeviceStatusMonitor;
import com.dalsaria.alps.report.EventReporterImpl;
import com.dalsaria.alps.storage.StorageConstants;
import com.dalsaria.alps.tools.database.EventDatabase;
import com.dalsaria.alps.tools.http.callback.HttpCallback;
import com.dalsaria.alps.tools.thread.ExecutorProvider;
import com.dalsaria.alps.upload.UploadCommander;
import com.dalsaria.alps.util.Logger;
import com.dalsaria.alps.watch.ConfigWatcher;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * Entry of the event collector: track() stores events in SQLite (EventTask), the config watcher polls
 * the collector's config, uploads the stored events in batches (UploadTask) and reports the device status.
 * init(DeviceConfig) starts it; before that, track() does nothing.
 */
public class Alps {
    private static final Alps instance = new Alps();

    /** Read by PlayDetailActivity to see whether init has run. */
    private boolean initialized;
    private DeviceConfig config;
    private ExecutorService executor;
    private EventReporterImpl reporter;
    private UploadCommander uploader;
    private ConfigWatcher watcher;
    private final FilterManager filterManager = new FilterManager();
    private final DeviceStatusMonitor deviceMonitor = new DeviceStatusMonitor();
    private Preferences preferences;
    private HttpCallback requestListener;
    private boolean monitorEnabled;

    public static Alps getInstance() {
        return instance;
    }

    public synchronized void init(DeviceConfig config) {
        if (initialized || config == null || !config.isEnabled()) return;
        this.config = config;
        Logger.enabled = config.isLoggingEnabled();
        executor = new ExecutorProvider().getFixedThreadPool();
        preferences = new Preferences(config.getContext().getSharedPreferences(StorageConstants.SpKeys.prefName, Context.MODE_PRIVATE));
        EventDatabase.getInstance();
        reporter = new EventReporterImpl();
        reporter.attach(config.getContext());
        uploader = new UploadCommander();
        initialized = true;
        if (config.isUploadEnabled()) {
            watcher = new ConfigWatcher();
            watcher.refresh();
        }
        track(new HashMap<String, String>(), EventType.init);
    }

    public void track(HashMap<String, String> params) {
        track(params, EventType.click);
    }

    public void track(HashMap<String, String> params, String tag) {
        if (!initialized || !config.isReportEnabled()) return;
        reporter.report(params, null, tag);
    }

    public void report(HashMap<String, String> params, String tag) {
        track(params, tag);
    }

    public void onResume(Context context) {
        if (initialized) reporter.attach(context);
    }

    public void onPause(Context context) {
        if (initialized) reporter.detach(context);
    }

    /** Uploads the stored events when a whole batch is there. */
    public void checkUpload() {
        if (initialized && config.isUploadEnabled()) uploader.upload();
    }

    /** Uploads the stored events, a whole batch or not. */
    public void sendHeartbeat() {
        if (!initialized || !config.isUploadEnabled()) return;
        uploader.setUploading(true);
        uploader.upload();
    }

    public void checkDeviceStatus() {
        if (initialized && monitorEnabled && !isModelBlocked("device_status")) deviceMonitor.start();
    }

    /** The filter ids of the collector's "noreport" config: the models not to report. */
    public void applyFilter(String filterIds) {
        filterManager.generateFilters(filterIds);
    }

    public boolean isModelBlocked(String model) {
        return filterManager.isFilterAllowed(model);
    }

    public void setMonitorEnabled(boolean monitorEnabled) {
        this.monitorEnabled = monitorEnabled;
    }

    public DeviceConfig getConfig() {
        return config;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public String getDatabaseKey() {
        return "alps";
    }

    public int getBatchSize() {
        return watcher == null ? 20 : watcher.getBatchSize();
    }

    public long getPollInterval() {
        return watcher.getIntervalMs();
    }

    public long getHeartbeatInterval() {
        return watcher.getRetryIntervalMs();
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public HttpCallback getRequestListener() {
        return requestListener;
    }

    public boolean isLogEnabled() {
        return config != null && config.isLoggingEnabled();
    }

    public void log(int type, int count, String message) {
        Logger.info("alps", type + " (" + count + "): " + message);
    }

    public void notifyLog(int type, int count, String message) {
        log(type, count, message);
    }

    /** The collector's own preferences. */
    public static class Preferences {
        private final SharedPreferences prefs;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public long getLong(String key, long defaultValue) {
            return prefs.getLong(key, defaultValue);
        }

        public SharedPreferences.Editor putLong(String key, long value) {
            return prefs.edit().putLong(key, value);
        }
    }
}
