/*
 * Records log lines into a cache file and uploads files through an ILogWrite. The constructor
 * picks the file with FileUtil, init stores the ILogWrite, and start opens a UTF-8 writer that
 * truncates the file. write appends one line per call. push closes the writer and uploads that
 * file, while push(String) uploads any given path and leaves the writer open. Both uploads call
 * uploadFinish on success or error. Writes are dropped until start succeeds and again after push
 * or release, until start is called again.
 */
package com.zenderex.logupdate.logwrite.file;

import android.content.Context;

import com.zenderex.logupdate.logload.ILogLoad;
import com.zenderex.logupdate.logwrite.DefaultLogWriteStrategy;
import com.zenderex.logupdate.logwrite.ILogWrite;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class FileWriteStrategy extends DefaultLogWriteStrategy {

    /**
     * Null means not recording: start has not been called, failed to open the file, or the writer
     * was released.
     */
    private BufferedWriter bufferedWriter;
    private File logfilePath;


    // 文件编码格式
    private static final String UTF8 = "UTF-8";

    private ILogWrite iUploadImp;
    public FileWriteStrategy(Context context){
        logfilePath = FileUtil.createLogCacheFile(context, null, true);
    }

    @Override
    public void init(ILogWrite iLogWrite) {
        super.init(iLogWrite);
        iUploadImp = iLogWrite;
    }

    @Override
    public void write(String content) {
        super.write(content);
        if (bufferedWriter != null) {
            try {
                bufferedWriter.write(content);
                bufferedWriter.newLine();
                // Flushing on every line keeps the file complete on disk if the process dies
                // before release.
                bufferedWriter.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure is reported as an error and also ends the upload cycle through
                // uploadFinish.
                if (iUploadImp != null) {
                    iUploadImp.uploadError("日志写入失败，msg=" + e.getMessage());
                    iUploadImp.uploadFinish();
                }
            }
        }
    }

    @Override
    public void release() {
        super.release();
        try {
            if (bufferedWriter != null) {
                bufferedWriter.close();
                bufferedWriter=null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void push() {
        super.push();
        // Closing first flushes and frees the file before its path is handed to the upload.
        release();

        if (iUploadImp != null) {
            // Without an ILogWrite from init, push only closes the writer and nothing is uploaded.
            iUploadImp.upload(logfilePath.getAbsolutePath(), new ILogLoad() {
                @Override
                public void success(long requestId,String url, String msg) {
                    if (iUploadImp != null) {
                        iUploadImp.uploadFinish();
                    }
                }

                @Override
                public void error(String msg) {
                    if (iUploadImp != null) {
                        iUploadImp.uploadFinish();
                    }
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes) {

                }
            });
        }
    }

    @Override
    public void start() {
        try {
            // If the file cannot be opened, the exception is only printed and bufferedWriter keeps
            // its previous value.
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logfilePath), UTF8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void push(String localUrl) {
        super.push(localUrl);
        if (iUploadImp != null) {
            // Unlike push(), this leaves the current writer open, so logging to the cache file can
            // continue.
            iUploadImp.upload(localUrl, new ILogLoad() {
                @Override
                public void success(long requestId,String url, String msg) {
                    if (iUploadImp != null) {
                        iUploadImp.uploadFinish();
                    }
                }

                @Override
                public void error(String msg) {
                    if (iUploadImp != null) {
                        iUploadImp.uploadFinish();
                    }
                }

                @Override
                public void onProgress(long currentBytes, long totalBytes) {

                }
            });
        }
    }
}
