package com.zenderex.logupdate;

/** One titled line of the feedback page. */
public class LogInfoVm {
    public final String title;
    public final String content;

    public LogInfoVm(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
