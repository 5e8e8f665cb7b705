package com.zenderex.logupdate;

import android.content.Context;
import android.graphics.Typeface;

import com.zenderex.logupdate.logcollect.DefaultLogCollectStrategy;
import com.zenderex.logupdate.logload.ALiYunLogLoadStrategy;
import com.zenderex.logupdate.logwrite.ILogWriteStrategy;

/** Sets the log library up: keys, how logs are collected, written to files and uploaded. */
public class LogConfiguration {
    String appkey;
    String appSecret;
    DefaultLogCollectStrategy collectStrategy;
    ALiYunLogLoadStrategy loadStrategy;
    ILogWriteStrategy writeStrategy;
    Typeface boldFaceType;
    CollectStateCallBack collectStateCallBack;

    /** Told when log recording is switched on or off. */
    public interface CollectStateCallBack {
        void onCollectState(boolean isOutLog);
    }

    public static LogConfiguration create() {
        return new LogConfiguration();
    }

    public LogConfiguration setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    public LogConfiguration setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public LogConfiguration setLogCollectStrategy(DefaultLogCollectStrategy strategy) {
        collectStrategy = strategy;
        return this;
    }

    public LogConfiguration setLogLoadStrategy(ALiYunLogLoadStrategy strategy) {
        loadStrategy = strategy;
        return this;
    }

    public LogConfiguration setLogWriteStrategy(ILogWriteStrategy strategy) {
        writeStrategy = strategy;
        return this;
    }

    /** Hands the configuration to LogLoader. */
    public LogConfiguration init(Context context) {
        LogLoader.getInstance().configure(this);
        return this;
    }

    public LogConfiguration setBoldFaceType(Typeface typeface) {
        boldFaceType = typeface;
        return this;
    }

    public LogConfiguration setCollectStateCallBack(CollectStateCallBack callBack) {
        collectStateCallBack = callBack;
        return this;
    }
}
