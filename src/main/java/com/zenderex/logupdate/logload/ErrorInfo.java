package com.zenderex.logupdate.logload;

/** Why an upload failed. */
public class ErrorInfo {
    public final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }
}
