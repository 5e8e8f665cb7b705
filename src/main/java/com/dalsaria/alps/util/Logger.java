/*
 * Sends messages to android.util.Log at debug, info, warn or error level behind one global switch.
 * Every public method funnels into log or logWithStackTrace, which return at once when enabled is
 * false. Overloads without a tag use "etna", and the stack-trace variants append the printed trace
 * after a newline.
 */
package com.dalsaria.alps.util;

import android.util.Log;

import com.dalsaria.alps.Alps;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志打印工具
 */
public class Logger {

    /**
     * Public and non-final; log compares by value, and any unknown level is printed as debug.
     */
    public static int LEVEL_DEBUG = 1;
    public static int LEVEL_INFO = 2;
    public static int LEVEL_WARN = 3;
    public static int LEVEL_ERROR = 4;

    private static String defaultTag = "etna";

    /**
     * Evaluated once when Logger is first loaded; if the Alps config is null then, logging stays
     * off unless this field is set directly.
     */
    public static boolean enabled = Alps.getInstance().getConfig() != null && Alps.getInstance().getConfig().isLoggingEnabled();

    /**
     * A copy of the starting value; later changes to enabled do not update it.
     */
    public static boolean isDebug = enabled;

    public static void log(String tag, String msg){
        log(tag, msg, LEVEL_DEBUG);
    }

    /**
     * 调试级别打印
     * @param tag 标签
     * @param msg 内容
     */
    public static void debug(String tag, String msg){
        log(tag, msg, LEVEL_DEBUG);
    }

    public static void debug(String msg){
        log(defaultTag, msg, LEVEL_DEBUG);
    }

    /**
     * 信息级别打印
     * @param tag 标签
     * @param msg 内容
     */
    public static void info(String tag, String msg){
        log(tag, msg, LEVEL_INFO);
    }

    public static void info(String msg){
        log(defaultTag, msg, LEVEL_INFO);
    }

    /**
     * 警告级别打印
     * @param tag 标签
     * @param msg 内容
     * @param tr 异常
     */
    public static void warn(String tag, String msg, Throwable tr){
        logWithStackTrace(tag, msg, tr, LEVEL_WARN);
    }

    public static void warn(Throwable tr){
        logWithStackTrace(defaultTag, "", tr, LEVEL_WARN);
    }

    public static void warn(String msg, Throwable tr){
        logWithStackTrace(defaultTag, msg, tr, LEVEL_WARN);
    }

    /**
     * 警告级别打印
     * @param tag 标签
     * @param msg 内容
     */
    public static void warn(String tag, String msg){
        log(tag, msg, LEVEL_WARN);
    }

    /**
     * 错误级别打印
     * @param tag 标签
     * @param msg 内容
     * @param tr 异常
     */
    public static void error(String tag, String msg, Throwable tr){
        logWithStackTrace(tag, msg, tr, LEVEL_ERROR);
    }

    /**
     * 错误级别打印
     * @param tag 标签
     * @param msg 内容
     */
    public static void error(String tag, String msg){
        log(tag, msg, LEVEL_ERROR);
    }

    /**
     * 错误级别打印
     * @param tag 标签
     * @param tr 异常
     */
    public static void error(String tag, Throwable tr){
        // Passes an empty message, so the output is a newline followed by the trace.
        error(tag, "", tr);
    }

    public static void error(Throwable tr){
        logWithStackTrace(defaultTag, "", tr, LEVEL_ERROR);
    }

    private static void log(String tag, String msg, int level){
        if(!enabled){
            return;
        }
        // A null message is printed as the text "null" instead of reaching Log.
        if(msg == null) msg = "null";
        if(LEVEL_DEBUG == level){
            Log.d(tag, msg);
        }else if(LEVEL_INFO == level){
            Log.i(tag, msg);
        }else if(LEVEL_WARN == level){
            Log.w(tag, msg);
        }else if(LEVEL_ERROR == level){
            Log.e(tag, msg);
        }else {
            Log.d(tag, msg);
        }
    }

    private static void logWithStackTrace(String tag, String msg, Throwable tr, int level){
        // Returns before the trace string is built, so disabled logging costs no formatting.
        if(!enabled){
            return;
        }
        log(tag, msg + '\n' + stackTraceToString(tr), level);
    }

    private static String stackTraceToString(Throwable tr) {
        if (tr == null) {
            return "";
        }

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // printStackTrace also writes the cause chain, so nested causes appear in the message.
        tr.printStackTrace(pw);
        return sw.toString();
    }



}
