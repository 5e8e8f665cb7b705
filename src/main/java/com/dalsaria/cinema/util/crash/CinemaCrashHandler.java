/*
 * Records each uncaught exception through the app logger, then passes it to the handler that was
 * the process default before this one. The eager single instance does nothing until init runs, and
 * init must run before a crash to capture the previous handler.
 */
package com.dalsaria.cinema.util.crash;

import android.content.Context;
import android.util.Log;

import com.dalsaria.xlog.Logger;

/**
 * 程序内部错误异常类
 */
public class CinemaCrashHandler implements Thread.UncaughtExceptionHandler {
    // 单一实例
    private static CinemaCrashHandler INSTANCE = new CinemaCrashHandler();

    /**
     * 错误异常实例
     */
    private CinemaCrashHandler() {

    }

    /**
     * 获取实例
     */
    public static CinemaCrashHandler getInstance() {
        return INSTANCE;
    }

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    // 程序的Context对象
    private Context context;

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        // The old handler must be read before this one is installed; with the two lines swapped,
        // it would save itself and delegation would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 进行无法捕获的程序异常处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The full stack trace is recorded, then the saved default handler ends the process.
        Logger.e("CinemaCrashHandler", "Uncaught exception in thread " + thread.getName() + "\n" + Log.getStackTraceString(ex));
        // The self check stops a repeated init from making this handler call itself forever; with
        // no saved handler the exception is only logged.
        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
