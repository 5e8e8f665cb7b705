package com.zenderex.logupdate;

import com.zenderex.logupdate.logload.ErrorInfo;

/** Told how a log upload goes. */
public interface IProgressCallBack {
    void start(String localFile);

    void onProgress(long currentBytes, long totalBytes);

    void error(ErrorInfo errorInfo);

    void success(String sign, String data);
}
