/*
 * Names the preference file and the keys DeviceStatusTask uses to keep cumulative run time and its
 * last timestamp. TimeSumPath builds a path under external storage when that class loads.
 */
package com.dalsaria.alps.storage;

import android.os.Environment;

/**
 * 存储相关常量
 */
public class StorageConstants {

    public static class SpKeys {
        public static final String prefName = "alps_sp";
        public static final String runTimeSumKey = "key_run_time_sum";
        public static final String recordTimestampKey = "key_run_time_record_timestamp";
    }

    public static class TimeSumPath {
        public static final String path = Environment.getExternalStorageDirectory() + "/time_sum";
    }
}
