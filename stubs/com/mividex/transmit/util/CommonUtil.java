// Stand-in for the key-device SDK's host helpers: the phone's name and a per-device cache folder.
package com.mividex.transmit.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class CommonUtil {
    public static String getHostName() {
        return Build.MODEL;
    }

    public static String getCachePath(Context context, String deviceName) {
        File dir = new File(context.getCacheDir(), String.valueOf(deviceName));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
