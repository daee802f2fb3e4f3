package com.pridezo.lib.utils;

import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

/**
 * 项目中的所有日志都在这里输出
 * 
 */
public class TLog {

    /** 是否开启调试模式 */
    private static boolean isLogEnable = true;

    /**
     * 禁用调试模式
     */
    public static void disableLog() {
        // The flag is checked on every call, so disabling takes effect immediately.
        isLogEnable = false;
    }

    /**
     * 启用调试模式
     */
    public static void enableLog() {
        isLogEnable = true;
    }

    /**
     * 调试模式初始化
     * 
     * @param tag
     * @param level
     * @param methodCount
     */
    public static void init(String tag, LogLevel level, int methodCount) {
        // If logging is disabled when init runs, the setup is skipped, and enabling later does not
        // rerun it.
        if (isLogEnable)
            Logger.init(tag).setLogLevel(level).setMethodCount(methodCount);
    }

    /**
     * 调试模式DEBUG
     * 
     * @param msg 调试信息
     */
    public static void d(String msg) {
        if (isLogEnable)
            Logger.d(msg);
    }

    /**
     * 调试模式INFO
     *
     * @param msg 调试信息
     */
    public static void i(String msg) {
        if (isLogEnable)
            Logger.i(msg);
    }

    /**
     * 调试模式VERBOSE
     *
     * @param msg 调试信息
     */
    public static void v(String msg) {
        if (isLogEnable)
            Logger.v(msg);
    }

    /**
     * 调试模式WARN
     *
     * @param msg 调试信息
     */
    public static void w(String msg) {
        if (isLogEnable)
            Logger.w(msg);
    }

    /**
     * 调试模式ERROR
     * 
     * @param msg 调试信息
     */
    public static void e(String msg) {
        if (isLogEnable)
            Logger.e(msg);
    }

    /**
     * 调试模式Json
     * 
     * @param json 调试信息
     */
    public static void json(String json) {
        if (isLogEnable)
            Logger.json(json);
    }

    /**
     * Log.i
     *
     * @param msg 日志信息
     */
    public static void nativeE(String msg) {
        if (isLogEnable) {
            // Index 3 is meant to be the frame of nativeE's caller. Wrapping this call in another
            // method shifts it to the wrong frame. Logs at info level under the tag "native".
            Log.i("native", rebuildMsg(Thread.currentThread().getStackTrace()[3], msg));
        }
    }

    /**
     *  构建带调用位置的日志信息
     *
     * @param traceElement 调用栈元素
     * @param msg 信息
     * @return string
     */
    private static String rebuildMsg(StackTraceElement traceElement, String msg) {
        // Produces text such as "Foo.java (42) bar: msg".
        StringBuffer sb = new StringBuffer();
        sb.append(traceElement.getFileName());
        sb.append(" (");
        sb.append(traceElement.getLineNumber());
        sb.append(") ");
        sb.append(traceElement.getMethodName());
        sb.append(": ");
        sb.append(msg);
        return sb.toString();
    }
}
