package com.zenderex.logupdate.logcollect;

/** Takes the collected log lines. */
public interface ILogCollect {
    void loadCollect(String log);
}
