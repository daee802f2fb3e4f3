/*
 * Reports whether the active network is connected, either as a boolean or as the 0/-1 code that
 * some callers compare against.
 */
package com.pridezo.emp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetStateUtil {

    private NetStateUtil() {
    }

    /**
     * 有可用的网络连接时为 true
     */
    public static boolean checkNet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // This is null when there is no default network. isConnected is false while a network is
        // still connecting.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 有可用的网络连接时为 0，否则为 -1
     */
    public static int isNetworkAvailable(Context context) {
        return checkNet(context) ? 0 : -1;
    }
}
