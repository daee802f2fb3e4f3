/*
 * Checks whether device location services are on and requests runtime permissions through
 * RxPermissions, reporting outcomes by toast and through LocationUtilListener. isOpenGps feeds
 * checkGps, which shows a non-cancelable dialog leading to the system location settings. The two
 * counting checks share the static sum and accept fields: each call resets them, counts one result
 * per requested permission, and calls the listener once the count reaches the number of
 * permissions asked for. Because both checks use the same fields, one counting check should
 * complete before another begins.
 */
package com.pridezo.emp.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.pridezo.emp.utils.ToastAlone;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class LocationUtil {

    /**
     * Number of permission results the running counting check has received so far; it is compared
     * with the number requested to know when every result has arrived.
     */
    private static int sum = 0;
    /**
     * Stays true only while every result so far was granted; any denial clears it for the rest of
     * that check.
     */
    private static boolean accept = true;

    /**
     * 判断GPS服务是否打开
     */
    public static boolean isOpenGps(final Context context) {
        // The result is true when either the GPS or the network provider is enabled; a null
        // LocationManager leaves both false, so the result is false.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = false;
        boolean network = false;
        if (locationManager != null) {
            // 通过GPS卫星定位
            gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // 通过WLAN或移动网络确定的位置
            network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        return gps || network;
    }

    /**
     * 位置服务未开启时提示并跳转GPS设置
     */
    public static void checkGps(final Context context) {
        // No dialog is shown when either provider is already on.
        if (!isOpenGps(context)) {
            new AlertDialog.Builder(context)
                    .setTitle("手机未开启位置服务")
                    .setMessage("请在 设置-位置信息 (将位置服务打开)")
                    .setCancelable(false)//设置点击屏幕和按返回键时对话框不消失
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // NEW_TASK lets startActivity work when the context passed in is not
                            // an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    })
                    .show();
        }
    }

    /**
     * 检查定位权限
     */
    public static void checkLocationPermissions(final Activity context, final LocationUtilListener listener) {
        // Reset before requesting, otherwise counts and denials from an earlier check would carry
        // into this one.
        sum = 0;
        accept = true;
        new RxPermissions(context)
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEach emits one Permission per requested name, so five emissions
                        // mean all results are in.
                        sum += 1;
                        if (!permission.granted) {
                            // A denial that can still show a rationale only clears accept; a
                            // denial with no rationale (for example after "don't ask again") also
                            // shows a toast pointing to settings.
                            if (permission.shouldShowRequestPermissionRationale) {
                                accept = false;
                            } else {
                                ToastAlone.showBigToast(context, "您没有授权定位权限，请在设置中打开授权");
                                accept = false;
                            }
                        }
                        // 所有请求的权限都已返回结果
                        if (sum == 5 && listener != null) {
                            listener.complete(accept);
                        }
                    }
                });
    }

    /**
     * 检查蓝牙相关权限
     */
    public static void checkBlePermissions(final Activity context) {
        new RxPermissions(context)
                .requestEach(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        // There is no listener here; each location permission denied without a
                        // rationale shows its own toast, so both denied that way gives two toasts.
                        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                            ToastAlone.showBigToast(context, "您没有授权蓝牙权限，请在设置中开启蓝牙功能权限");
                        }
                    }
                });
    }

    public static void checkStoragePermissions(final Activity context, final LocationUtilListener listener) {
        // Same counting scheme as the location check, but over the two storage permissions, so
        // completion fires at a count of 2.
        sum = 0;
        accept = true;
        new RxPermissions(context)
                .requestEach(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {

                    @Override
                    public void accept(Permission permission) throws Exception {
                        sum += 1;
                        if (!permission.granted) {
                            if (permission.shouldShowRequestPermissionRationale) {
                                accept = false;
                            } else {
                                ToastAlone.showBigToast(context, "您没有授权定位权限，请在设置中打开授权");
                                accept = false;
                            }
                        }
                        if (sum == 2 && listener != null) {
                            listener.complete(accept);
                        }
                    }
                });
    }
}
