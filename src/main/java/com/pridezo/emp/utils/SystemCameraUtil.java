/*
 * Opens the system camera to take a photo into a given file once the camera permission request
 * through PermissionUtil is agreed. Each intentSystemCamera overload does the same work in its
 * agreed callback: check that external storage is mounted, make sure the getSDPath directory
 * exists, create the target file if missing, then launch the capture. From Android N upward the
 * launch is handed to TakePhotoIn7; below that, an ACTION_IMAGE_CAPTURE intent with a file Uri as
 * EXTRA_OUTPUT is started for result with CAMERA_RESULT. The overloads differ in how the host
 * Fragment or Activity is given and how the file path is formed.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.pridezo.lib.utils.PermissionUtil;
import com.pridezo.lib.utils.TakePhotoIn7;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemCameraUtil  {

    /**
     * Request code passed to startActivityForResult and TakePhotoIn7; the host's onActivityResult
     * must compare against the same value, so change it with setCAMERA_RESULT before launching.
     */
    public int CAMERA_RESULT = 10026;

    public void setCAMERA_RESULT(int CAMERA_RESULT) {
        this.CAMERA_RESULT = CAMERA_RESULT;
    }

    /**
     * The fragment must be non-null because its getActivity() is used for the permission request.
     * The file path is fileFolderPath + fin joined as given, so fileFolderPath needs its own
     * trailing separator.
     */
    public void intentSystemCamera(final Fragment fragment, final String fileFolderPath, final String fin) {
        PermissionUtil.requestCameraPermissions(fragment.getActivity(), new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                try {
                    // If storage is not mounted nothing is launched and no error is reported.
                    if(isSdCardExist()){
                        String filePath = fileFolderPath + fin;
                        // Ensures the getSDPath directory exists; createNewFile below still needs
                        // the parent directory of filePath to exist, otherwise it throws and the
                        // catch ends the call.
                        File file = new File(getSDPath());
                        if (!file.exists()) {
                            file.mkdirs();// 创建照片的存储目录
                        }

                        File tempFile = new File(filePath);
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            TakePhotoIn7.doTakePhotoIn7(fragment,null,CAMERA_RESULT,tempFile.getPath());
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            fragment.startActivityForResult(intent, CAMERA_RESULT);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Either host may be null; the fragment is preferred both for the permission request and for
     * receiving the result, and the activity is used only when the fragment is null.
     */
    public void intentSystemCamera(final Fragment fragment, final Activity activity, final String fileFolderPath, final String fin) {
        PermissionUtil.requestCameraPermissions(fragment != null ? fragment.getActivity() : activity, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                try {
                    if(isSdCardExist()){
                        String filePath = fileFolderPath + fin;
                        File file = new File(getSDPath());
                        if (!file.exists()) {
                            file.mkdirs();// 创建照片的存储目录
                        }

                        File tempFile = new File(filePath);
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            TakePhotoIn7.doTakePhotoIn7(fragment,activity,CAMERA_RESULT,tempFile.getPath());
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            if(fragment != null){
                                fragment.startActivityForResult(intent, CAMERA_RESULT);
                            }else{
                                activity.startActivityForResult(intent, CAMERA_RESULT);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Here fileFolderPath is the full photo file path. The activity argument is preferred for the
     * permission request, but the launch still prefers the fragment when both are given. Returns
     * without asking for permission when no activity can be found.
     */
    public void intentSystemCamera(final String fileFolderPath, final Fragment fragment, final Activity activity) {
        Activity mActivity = null;
        if(activity != null){
            mActivity = activity;
        }else if (fragment != null && fragment.getActivity() != null){
            mActivity = fragment.getActivity();
        }else{
            return;
        }
        PermissionUtil.requestCameraPermissions(mActivity, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                try {
                    if (isSdCardExist()) {

                        File file = new File(getSDPath());
                        if (!file.exists()) {
                            file.mkdirs();// 创建照片的存储目录
                        }
                        File tempFile = new File(fileFolderPath);
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            TakePhotoIn7.doTakePhotoIn7(fragment,activity,CAMERA_RESULT,tempFile.getPath());
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            if(fragment != null){
                                fragment.startActivityForResult(intent, CAMERA_RESULT);
                            }else{
                                activity.startActivityForResult(intent, CAMERA_RESULT);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * External storage root followed by "/Pictures/ecej/", ending in a separator so a file name
     * can be appended directly.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = isSdCardExist();
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return (sdDir != null ? sdDir.toString() : null) + "/Pictures/ecej/";
    }

    /**
     * Same as getSDPath but stops at "/Pictures/".
     */
    public String getSDPicturesRootPath() {
        File sdDir = null;
        boolean sdCardExist = isSdCardExist();
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        return (sdDir != null ? sdDir.toString() : null) + "/Pictures/";
    }

    /**
     * 检查是否存在SDCard
     */
    private boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Built from the current local time: "IMG_", the date as yyyyMMdd, an underscore, the time as
     * HHmmss and ".jpg"; two calls within the same second give the same name.
     */
    public String getPhotoFileName() {
        String fileName = "";
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        fileName = dateFormat.format(date) + ".jpg";
        return fileName;
    }

}
