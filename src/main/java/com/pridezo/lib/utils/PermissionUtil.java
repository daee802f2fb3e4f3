/*
 * Checks and requests Android runtime permissions. The has* methods read the current grant state,
 * except that before Marshmallow hasCameraPermissions probes the camera directly. The request*
 * methods use RxPermissions requestEach, which emits one Permission result per requested name, and
 * call the listener's agreed on a grant. A denial whose rationale flag is false shows a toast
 * pointing to settings. For multi-permission requests, static timestamps throttle agreed so that
 * the per-permission results of one request do not fire it repeatedly.
 */
package com.pridezo.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtil {

    /**
     * A second grant callback of the same kind of request within 1000 ms of the last accepted one
     * is dropped.
     */
    private static final int MIN_CALLBACK_DELAY_TIME = 1000;

    /**
     * One for each of the storage, storage-plus-audio and location requests, so an accepted grant
     * in one does not suppress the others.
     */
    private static long lastCallbackTime;//最后一次点击时间
    /**
     * Every timestamp starts at 0, so the first grant of each kind after the process starts always
     * passes the 1000 ms check.
     */
    private static long lastAudioCallbackTime;
    private static long lastLocationCallbackTime;

    /**
     * Reset to 0 at the start of each storage-plus-audio request and increased once per granted
     * result, so it reaches 3 only when all three permissions are granted.
     */
    private static int num; //已授予的权限数量

    public static boolean hasPermission(Context context, String permission) {
        // Starts as granted, so below API 23, where permissions are granted at install, the method
        // returns true without checking anything.
        int res = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Apps targeting API 23 or higher use the context's runtime check. Older targets go
            // through PermissionChecker, which also takes app-op state into account.
            if (packageInfo.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.M) {
                res = context.checkSelfPermission(permission);
            } else {
                res = PermissionChecker.checkSelfPermission(context, permission);
            }
        }
        return res == PermissionChecker.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermissions(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasPermission(context, Manifest.permission.CAMERA);
        }

        // Before API 23 there is no runtime grant to query, so the camera is opened and its
        // parameters are read and written back. Any exception yields false, including the one
        // raised when open returns no camera.
        boolean result = true;

        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            result = false;
        }

        // The camera is released whenever open succeeded, so the probe does not keep it busy for
        // later real use.
        if (null != camera) {
            try {
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static void requestCameraPermissions(final Activity activity, final RequestCameraListener listener) {
        new RxPermissions(activity).requestEach(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // If the permission is denied while a rationale may still be shown,
                        // nothing happens: there is no toast and no callback.
                        if (permission.granted) {
                            if (listener != null) {
                                listener.agreed();
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(activity, "您没有授权相机权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public interface RequestCameraListener {
        void agreed();
    }

    public static boolean hasReadExternalStoragePermissions(Context context) {
        return hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestReadExternalStoragePermissions(final Activity activity, final RequestCameraListener listener) {
        new RxPermissions(activity).requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            if (listener != null) {
                                // 防止短时间内重复回调
                                long currentTime = System.currentTimeMillis();
                                long interval = currentTime - lastCallbackTime;
                                // When both storage permissions are granted, two results arrive
                                // close together. The first, at time t, passes the check and sets
                                // lastCallbackTime. The second, a few ms later, has an interval
                                // under 1000 and is dropped, so agreed runs once. If only one of
                                // the two is granted, agreed still runs for that one.
                                if (interval >= MIN_CALLBACK_DELAY_TIME) {
                                    lastCallbackTime = currentTime;
                                    listener.agreed();
                                }
                            }
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(activity, "您没有授权读写手机存储的权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 请求存储权限与录音
     *
     * @param activity
     * @param listener
     */
    public static void requestReadExternalStoragePermissionsAndAudio(final Activity activity, final RequestCameraListener listener) {
        // num must start from 0 for each request, because an earlier request can leave it anywhere
        // between 0 and 3.
        num = 0;
        new RxPermissions(activity).
                requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            num++;
                            if (listener != null) {
                                // Example: read and write granted but audio denied leaves num at
                                // 2, so agreed never runs. The denial toast then shows the storage
                                // text even though audio was the permission refused.
                                if (num == 3) {
                                    long currentTime = System.currentTimeMillis();
                                    long interval = currentTime - lastAudioCallbackTime;
                                    if (interval >= MIN_CALLBACK_DELAY_TIME) {
                                        lastAudioCallbackTime = currentTime;
                                        listener.agreed();
                                    }
                                }
                            }

                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(activity, "您没有授权读写手机存储的权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public static boolean hasCallPhonePermissions(Context context) {

        // hasPermission handles the API level itself, so the same check runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return hasPermission(context, Manifest.permission.CALL_PHONE);
        }

        return hasPermission(context, Manifest.permission.CALL_PHONE);
    }

    public static void requestCallPhonePermissions(final Activity activity, final RequestCameraListener listener) {
        new RxPermissions(activity).requestEach(Manifest.permission.CALL_PHONE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Only grants are handled here. A denial, with or without a rationale,
                        // produces neither a toast nor a callback.
                        if (permission.granted) {
                            if (listener != null)
                                listener.agreed();
                        }
                    }
                });
    }

    public static boolean hasLocationPermissions(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
                hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestLocationPermissions(final Activity activity, final RequestCameraListener listener) {
        new RxPermissions(activity).requestEach(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                // hasLocationPermissions requires both fine and coarse, so a grant of coarse alone
                // does not call agreed. When both are granted, both results pass this test and the
                // 1000 ms throttle drops the second.
                if (permission.granted && hasLocationPermissions(activity)) {
                    if (listener != null) {
                        // 防止短时间内重复回调
                        long currentTime = System.currentTimeMillis();
                        long interval = currentTime - lastLocationCallbackTime;
                        if (interval >= MIN_CALLBACK_DELAY_TIME) {
                            lastLocationCallbackTime = currentTime;
                            listener.agreed();
                        }
                    }
                }
            }
        });
    }

    /**
     * Makes the request only for its prompt: no result is passed back to the caller. The toast
     * says location even when a Wi-Fi permission is the one refused.
     */
    public static void checkWifi(final Activity context) {
        new RxPermissions(context)
                .requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE
                ).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) throws Exception {
                if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
                    Toast.makeText(context, "您没有授权定位权限，请在设置中打开授权", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
