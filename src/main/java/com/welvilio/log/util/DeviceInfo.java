/*
 * Provides device facts to the logging code: a cached Android ID, a shared set of granted
 * permission names, and a check for an active network. The Android ID is read from secure settings
 * through the context held by AppContext. It is then kept in a volatile static so later callers
 * reuse it. The permission names live in a copy-on-write set, so callers can iterate it while
 * other code adds to it.
 */
package com.welvilio.log.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.welvilio.log.logging.Logger2;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DeviceInfo {

    private static volatile String androidId = "";
    private static final String internetPermission = "android.permission.INTERNET";
    private static final String networkStatePermission = "android.permission.ACCESS_NETWORK_STATE";
    private static final CopyOnWriteArraySet<String> grantedPermissions = new CopyOnWriteArraySet<>();

    /**
     * Synchronized so that only one thread at a time queries settings. An empty cache counts as
     * not loaded, so after a missing context or an unusable value the lookup runs again on the
     * next call. The results "unknown", "null" and null all become the empty string.
     */
    public static synchronized String getAndroidId() {
        if (CommonUtils.isEmpty(androidId)) {
            Context context = AppContext.getContext();
            if (context == null) {
                androidId = "";
            } else if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
                androidId = "";
            } else {
                String str = Settings.Secure.getString(context.getContentResolver(), "android_id");
                androidId = !"unknown".equals(str) && !"null".equals(str) && str != null ? str : "";
                StackTraceElement[] stackElements = (new Exception()).getStackTrace();
                StringBuilder sb = new StringBuilder();

                for (StackTraceElement stackElement : stackElements) {
                    sb.append(stackElement.toString()).append("\r\n");
                }
            }
        }
        return androidId;
    }

    private static void setAndroidId(String id) {
        androidId = id;
    }

    /**
     * Performs the same lookup as getAndroidId but always overwrites the cached value, without the
     * synchronization or the empty check.
     */
    private static void loadAndroidId(Context context) {
        String id;
        if (context == null) {
            id = "";
            setAndroidId(id);
        } else if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            id = "";
            setAndroidId(id);
        } else {
            String str = Settings.Secure.getString(context.getContentResolver(), "android_id");
            androidId = !"unknown".equals(str) && !"null".equals(str) && str != null ? str : "";
            StackTraceElement[] stackElements = (new Exception()).getStackTrace();
            StringBuilder sb = new StringBuilder();

            for (StackTraceElement stackElement : stackElements) {
                sb.append(stackElement.toString()).append("\r\n");
            }

        }
    }

    /**
     * Returns the live set itself, so callers see later additions and can also modify it.
     */
    public static Set<String> getGrantedPermissions() {
        return grantedPermissions;
    }

    private static String firstGrantedPermission() {
        CopyOnWriteArraySet<String> grantPerms = grantedPermissions;
        return grantPerms.size() > 0 ? grantPerms.iterator().next() : "";
    }

    /**
     * Adds whatever CommonUtils.permissionsIf returns for one combined check that INTERNET and
     * ACCESS_NETWORK_STATE are both granted.
     */
    private static void loadGrantedPermissions() {
        grantedPermissions.addAll(CommonUtils.permissionsIf(
                CommonUtils.isPermissionGranted(internetPermission) && CommonUtils.isPermissionGranted(networkStatePermission)
        ));
    }

    /**
     * Returns false in three cases: the connectivity service is missing, ACCESS_NETWORK_STATE is
     * not held (so the active network is never queried), or there is no available active network.
     * The last two cases also log an error.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo active = null;
            if (CommonUtils.hasPermission(AppContext.getContext(), "android.permission.ACCESS_NETWORK_STATE")) {
                active = connectivityManager.getActiveNetworkInfo();
            }

            if (active != null && active.isAvailable()) {
                return true;
            } else {
                Logger2.getInstance().error("NetworkInfo null or not available");
                return false;
            }
        }
    }
}
