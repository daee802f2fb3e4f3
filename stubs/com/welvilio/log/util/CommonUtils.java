// Stand-in for the APM log module's helpers: empty checks, quiet closing and permission checks.
package com.welvilio.log.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CommonUtils {

    private CommonUtils() {
    }

    static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    static void closeAll(Closeable... closeables) {
        for (Closeable c : closeables) {
            closeQuietly(c);
        }
    }

    static boolean hasPermission(Context context, String permission) {
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isPermissionGranted(String permission) {
        return hasPermission(AppContext.getContext(), permission);
    }

    // The network permissions the log module needs, when both are granted; none otherwise.
    static List<String> permissionsIf(boolean networkGranted) {
        return networkGranted
                ? Arrays.asList("android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE")
                : Collections.<String>emptyList();
    }
}
