package com.zenderex.logupdate.logcollect;

/** Collects log lines for an ILogCollect while started; this default collects none. */
public class DefaultLogCollectStrategy {
    public void init(ILogCollect logCollect) {
    }

    public void start() {
    }

    public void stop() {
    }
}
