/*
 * Works like ClickUtil but ignores view ids. Any click within 1000 ms of the last accepted click
 * is rejected, and a rejected click does not extend the window.
 */
package com.pridezo.emp.utils;

import android.os.SystemClock;

/**
 * 防止连续点击：距上一次点击不到 1 秒的点击算作连点
 */
public class CommonClickUtils {

    private static final long INTERVAL = 1000;

    private static long lastClickTime = 0;

    private CommonClickUtils() {
    }

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
