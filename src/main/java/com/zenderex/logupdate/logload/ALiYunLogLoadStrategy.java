package com.zenderex.logupdate.logload;

import android.content.Context;

/**
 * Uploads log files to the Aliyun log service under the app's project name. The Aliyun log service and
 * its SDK can't be had here: every upload ends in error("log service unavailable") after the file was
 * checked, so the app's flow (start, error, finish) runs.
 */
public class ALiYunLogLoadStrategy {
    private final String projectSimpleName;

    private ALiYunLogLoadStrategy(Builder builder) {
        projectSimpleName = builder.projectSimpleName;
    }

    public void upload(String localFile, ILogLoad load) {
        java.io.File file = new java.io.File(localFile);
        if (!file.isFile()) {
            load.error("no log file " + localFile);
            return;
        }
        load.onProgress(0, file.length());
        load.error("log service unavailable (" + projectSimpleName + ")");
    }

    public static class Builder {
        private String projectSimpleName;

        public static Builder create() {
            return new Builder();
        }

        public Builder setProjectSimpleName(String name) {
            projectSimpleName = name;
            return this;
        }

        public ALiYunLogLoadStrategy builder(Context context) {
            return new ALiYunLogLoadStrategy(this);
        }
    }
}
