package com.pridezo.lib.utils;

/**
 * 快速点击bug解决方案
 */
public class NoMoreCallBackUtill {

    /**
     * Calls less than 5 ms after the last accepted one are rejected.
     */
    private static final int MIN_CALLBACK_DELAY_TIME = 5;//间隔时间(ms)

    /**
     * Static, so one window is shared by every caller in the process. It starts at 0, so the first
     * call always passes.
     */
    private static long lastCallbackTime;//最后一次点击时间

    /**
     * @return 距上次回调已超过间隔时间时返回 true
     */
    public static boolean noMoreCallBack() {
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastCallbackTime;
        if (interval >= MIN_CALLBACK_DELAY_TIME) {
            lastCallbackTime = currentTime;
            return true;
        }
        return false;
    }

}
