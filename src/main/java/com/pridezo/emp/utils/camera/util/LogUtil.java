/*
 * Writes info-level log messages under one fixed tag for the camera code.
 */
package com.pridezo.emp.utils.camera.util;

import android.util.Log;

/**
 * 相机模块的日志，统一用 TAG 输出
 */
public class LogUtil {

    private static final String TAG = "CJT";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
