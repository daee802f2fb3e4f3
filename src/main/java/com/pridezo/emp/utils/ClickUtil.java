/*
 * Debounces clicks using static state shared across the app. lastClickId and lastClickTime record
 * the last accepted click, and the synchronized isFastDoubleClick checks against them. Times come
 * from elapsedRealtime, so changing the wall clock does not affect the interval.
 */
package com.pridezo.emp.utils;

import android.os.SystemClock;

/**
 * 防止连续点击：同一个控件在间隔时间内的再次点击算作连点
 */
public class ClickUtil {

    /** 默认的间隔，毫秒 */
    private static final long DEFAULT_INTERVAL = 1000;

    /** 不区分控件时用的 id */
    private static final int NO_ID = -1;

    private static long lastClickTime = 0;
    private static int lastClickId = NO_ID;

    private ClickUtil() {
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID, DEFAULT_INTERVAL);
    }

    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick(viewId, DEFAULT_INTERVAL);
    }

    /**
     * 与上一次点击是同一个 viewId 且相隔不到 interval 毫秒时为 true（这次点击不记录）；
     * 否则记下这次点击，返回 false
     */
    public static synchronized boolean isFastDoubleClick(int viewId, long interval) {
        long now = SystemClock.elapsedRealtime();
        // A click on a different id always passes and becomes the new reference, so alternating
        // between two views never counts as fast. The lastClickTime > 0 test lets the very first
        // click pass.
        if (viewId == lastClickId && lastClickTime > 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        lastClickId = viewId;
        return false;
    }
}
