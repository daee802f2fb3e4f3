/*
 * Downloads a file for a given version number into the app's external files directory and reports
 * the outcome through DeviceUpgrdeUtilListener. onDownLoad checks its arguments and asks for
 * storage read permission. Only inside the permission-granted callback does it prepare the target
 * file and start the GET on the shared MyHttpClient.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pridezo.lib.utils.PermissionUtil;
import com.loopj.android.http.FileAsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class DeviceUpgrdeUtil {
    public void onDownLoad(final Activity activity, final String serverFileUrl, final String groupVersionNum, final DeviceUpgrdeUtilListener listener) {
        // An empty or null URL or version fails at once, before any permission request.
        if (TextUtils.isEmpty(serverFileUrl) || TextUtils.isEmpty(groupVersionNum)) {
            listener.fail("下载地址或版本号空值");
            return;
        }

        PermissionUtil.requestReadExternalStoragePermissions(activity, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                if (!DeviceInfoUtil.sdCardIsAvailable()) {
                    listener.fail("sd卡不可用");
                    return;
                }

                File fileDir = new File(getLocalpath(activity));
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }

                // The target is device_<version>.bin; an existing copy for the same version is
                // deleted so the download writes a fresh file.
                File pointFile = new File(fileDir, "device_" + groupVersionNum + ".bin");

                if (pointFile.exists()) {
                    pointFile.delete();
                }

                // Every request pending on the shared client is cancelled before clear and
                // getHttpClient are called and this request is sent.
                MyHttpClient.getHttpClient().cancelAllRequests(true);
                MyHttpClient.clear();
                MyHttpClient.getHttpClient();

                MyHttpClient.sendGet(activity, serverFileUrl, new FileAsyncHttpResponseHandler(pointFile) {
                    @Override
                    public void onProgress(long rawBytesRead, long totalBytesRead) {

                        super.onProgress(rawBytesRead, totalBytesRead);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          File file) {
                        // On failure the listener gets the URL, the status code and the
                        // throwable's message, and the partly written file is removed.
                        listener.fail("地址: " + serverFileUrl + "\n状态码：" + statusCode + "\n" + throwable.getLocalizedMessage());

                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        listener.success(file);
                    }

                });
            }

        });


    }

    public String getLocalpath(Context context) {
        return context.getExternalFilesDir(null).toString() + "/empappapkdownload/";

    }

    public interface DeviceUpgrdeUtilListener {
        void fail(String error);

        void success(File file);
    }
}
