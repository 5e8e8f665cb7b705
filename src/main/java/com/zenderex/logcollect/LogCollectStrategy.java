/*
 * Log collection strategy that drives a LogCollectors instance. init configures it for the given
 * cache file and, when an ILogCollect is supplied, routes each collected log to it. start begins
 * collection, and stop calls the collector's crash handler. init must run before start or stop,
 * which do nothing while the collector is unset.
 */
package com.zenderex.logcollect;

import android.app.Application;

import com.dalsaria.logcollector.LogCollectionCallBack;
import com.dalsaria.logcollector.LogCollectors;
import com.zenderex.logupdate.ALog;
import com.zenderex.logupdate.LogLoader;
import com.zenderex.logupdate.logcollect.DefaultLogCollectStrategy;
import com.zenderex.logupdate.logcollect.ILogCollect;

/**
 * 日志收集默认策略
 */
public class LogCollectStrategy extends DefaultLogCollectStrategy {
	public static final String TAG = "LogCollectStrategy";
	private LogCollectors collectors;
	private Application app;
	private String cacheFile;
	public LogCollectStrategy(Application app, String cacheFile){
		this.app = app;
		this.cacheFile = cacheFile;
	}

	@Override
	public void init(final ILogCollect logCollect) {
		super.init(logCollect);
		ALog.d(TAG + ":init");
		// 初始化日志收集器
		collectors = LogCollectors.getInstance(app)
				.setCacheFile(cacheFile)
				.setGrabMain(false)
				.setCleanCache(true);
		if (logCollect != null) {
			// Self-writing is turned off, and each collected log is passed to loadCollect.
			collectors.setOneselfWrite(false).setLogCollectionCallBack(new LogCollectionCallBack() {
				@Override public void onCollection(String log) {
					logCollect.loadCollect(log);
				}
			});
		}
	}

	@Override
	public void start() {
		ALog.d(TAG + ":start");
		LogLoader.write(TAG + ":start");
		if (collectors != null) collectors.start();
	}

	@Override
	public void stop() {
		ALog.d(TAG + ":stop");
		// Does nothing if init never created the collector.
		if (collectors != null) collectors.crashHandler();
	}
}
