package com.dalsaria.logcollector;

/** Takes each collected log line. */
public interface LogCollectionCallBack {
    void onCollection(String log);
}
