package com.zenderex.logupdate.logload;

/** Told how one upload goes. */
public interface ILogLoad {
    void success(long requestId, String url, String msg);

    void error(String msg);

    void onProgress(long currentBytes, long totalBytes);
}
