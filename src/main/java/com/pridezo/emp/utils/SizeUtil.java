/*
 * Converts dp to px and reads the screen width from the system resources, so no Context is needed.
 */
package com.pridezo.emp.utils;

import android.content.res.Resources;

/**
 * 不需要 Context 的尺寸换算，按系统的屏幕密度
 */
public class SizeUtil {

    private SizeUtil() {
    }

    public static int dp2px(float dp) {
        // Adding 0.5 rounds to the nearest pixel. 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
