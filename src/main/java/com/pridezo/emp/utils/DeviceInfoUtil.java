/*
 * Reads device, app-version and network details from the Android platform. It also opens the
 * system installer for an APK. Lookups that can fail return "" or 0 instead of null.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.pridezo.lib.utils.TakePhotoIn7;

import java.io.File;

/**
 * 设备和应用版本信息
 */
public class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * 设备标识（Android ID）；取不到时为 ""
     */
    public static String getDeviceId(Context context) {
        // The Android ID can change after a factory reset, and a null from the resolver becomes
        // "".
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** 品牌 */
    public static String getBrand() {
        return Build.BRAND;
    }

    /** 型号 */
    public static String getModel() {
        return Build.MODEL;
    }

    /** 设备型号 */
    public static String getDeviceModel() {
        // This returns the same value as getModel. getDeviceModelType returns the manufacturer,
        // not a model.
        return Build.MODEL;
    }

    /** 设备厂商 */
    public static String getDeviceModelType() {
        return Build.MANUFACTURER;
    }

    /** 系统版本 */
    public static String getClientOsVer() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // getLongVersionCode needs API 28. The cast keeps only the low 32 bits, which is the whole
        // versionCode unless versionCodeMajor is set.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // This looks up the app's own package. NameNotFoundException becomes null, which the
            // callers above turn into "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 当前网络类型（WIFI、MOBILE 等），没有网络时为 ""
     */
    public static String getApn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network. getTypeName returns
        // names such as "WIFI" or "MOBILE".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /**
     * 外部存储可用
     */
    public static boolean sdCardIsAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 打开系统安装界面安装 apkPath 处的安装包
     */
    public static void installApk(Activity activity, String apkPath) {
        File apk = new File(apkPath);
        if (!apk.exists()) {
            // A missing file returns silently, with nothing to tell the caller.
            return;
        }
        // FileProvider gives a content Uri the installer can read. The authority is the package
        // name plus TakePhotoIn7.AUTHORITY_SUFFIX. It must match the app's declared provider, or
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + TakePhotoIn7.AUTHORITY_SUFFIX, apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK opens the installer in its own task, and GRANT_READ_URI_PERMISSION lets it read
        // the content Uri. Without the grant, the installer cannot open the file.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
