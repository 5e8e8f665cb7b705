package com.zenderex.logupdate.logwrite;

import com.zenderex.logupdate.logload.ILogLoad;

/** What a write strategy reports to: uploads of its files and their end. */
public interface ILogWrite {
    void upload(String localFile, ILogLoad load);

    void uploadError(String msg);

    void uploadFinish();
}
