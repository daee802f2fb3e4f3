/*
 * Writes Android info logs under one fixed tag, only after setDebug(true), since the flag starts
 * off.
 */
package com.ralrovel.bluetoothcardsdk;

import android.util.Log;

public class BlueLogUtil {
    private static String Tag = "BuleCardSdk";
    private static boolean isDebug = false;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(Tag, msg);
        }
    }
}
