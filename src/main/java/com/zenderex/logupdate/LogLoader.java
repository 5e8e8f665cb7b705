package com.zenderex.logupdate;

import com.zenderex.logupdate.logcollect.ILogCollect;
import com.zenderex.logupdate.logload.ErrorInfo;
import com.zenderex.logupdate.logload.ILogLoad;
import com.zenderex.logupdate.logwrite.ILogWrite;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs log recording: start() writes the collected log lines (and write(...)) into a file; push()
 * stops, uploads the file through the load strategy and tells the progress callbacks.
 */
public class LogLoader implements ILogWrite, ILogCollect {
    private static final LogLoader instance = new LogLoader();
    private final List<IProgressCallBack> callBacks = new CopyOnWriteArrayList<>();
    private LogConfiguration configuration;
    private LogViewBuilder logViewBuilder;
    private boolean recording;

    public static LogLoader getInstance() {
        return instance;
    }

    void configure(LogConfiguration configuration) {
        this.configuration = configuration;
        if (configuration.writeStrategy != null) configuration.writeStrategy.init(this);
        if (configuration.collectStrategy != null) configuration.collectStrategy.init(this);
    }

    /** Writes a line into the log file while recording. */
    public static void write(String content) {
        LogLoader loader = getInstance();
        if (loader.recording && loader.configuration.writeStrategy != null) loader.configuration.writeStrategy.write(content);
    }

    public boolean isRecording() {
        return recording;
    }

    /** Switches recording on: a fresh file, collection started. */
    public void start() {
        if (configuration == null || recording) return;
        recording = true;
        if (configuration.writeStrategy != null) configuration.writeStrategy.start();
        if (configuration.collectStrategy != null) configuration.collectStrategy.start();
        notifyState();
    }

    private void stop() {
        if (!recording) return;
        recording = false;
        if (configuration.collectStrategy != null) configuration.collectStrategy.stop();
        notifyState();
    }

    private void notifyState() {
        if (configuration.collectStateCallBack != null) configuration.collectStateCallBack.onCollectState(recording);
    }

    /** Stops recording and uploads the recorded file. */
    public void push() {
        if (configuration == null || configuration.writeStrategy == null) return;
        stop();
        configuration.writeStrategy.push();
    }

    /** Uploads that file. */
    public void push(String localFile) {
        if (configuration == null || configuration.writeStrategy == null) return;
        configuration.writeStrategy.push(localFile);
    }

    @Override
    public void loadCollect(String log) {
        write(log);
    }

    @Override
    public void upload(final String localFile, final ILogLoad load) {
        for (IProgressCallBack callBack : callBacks) callBack.start(localFile);
        ILogLoad reporting = new ILogLoad() {
            @Override
            public void success(long requestId, String url, String msg) {
                for (IProgressCallBack callBack : callBacks) callBack.success(url, msg);
                load.success(requestId, url, msg);
            }

            @Override
            public void error(String msg) {
                for (IProgressCallBack callBack : callBacks) callBack.error(new ErrorInfo(msg));
                load.error(msg);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                for (IProgressCallBack callBack : callBacks) callBack.onProgress(currentBytes, totalBytes);
                load.onProgress(currentBytes, totalBytes);
            }
        };
        if (configuration.loadStrategy == null) reporting.error("no load strategy");
        else configuration.loadStrategy.upload(localFile, reporting);
    }

    @Override
    public void uploadError(String msg) {
        for (IProgressCallBack callBack : callBacks) callBack.error(new ErrorInfo(msg));
    }

    @Override
    public void uploadFinish() {
    }

    public void addProgressCallBack(IProgressCallBack callBack) {
        callBacks.add(callBack);
    }

    public void removeProgressCallBack(IProgressCallBack callBack) {
        callBacks.remove(callBack);
    }

    public LogViewBuilder getLogViewBuilder() {
        return logViewBuilder;
    }

    public void setLogViewBuilder(LogViewBuilder logViewBuilder) {
        this.logViewBuilder = logViewBuilder;
    }
}
