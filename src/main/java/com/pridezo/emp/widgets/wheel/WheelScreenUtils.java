/*
 * Reads the current screen width and height in pixels from the display metrics of the context
 * given.
 */
package com.pridezo.emp.widgets.wheel;

import android.content.Context;

/**
 * 滚轮弹窗按屏幕尺寸定大小
 */
public class WheelScreenUtils {

    private WheelScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
