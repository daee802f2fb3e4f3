/*
 * Opens the system camera with its output set to a content URI that FileProvider makes for the
 * given file path, so the photo is written to that file. The result goes to the fragment when one
 * is given, otherwise to the activity.
 */
package com.pridezo.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Android 7.0 起不能把 file:// 交给相机，这里经 FileProvider 给出 content:// 地址再打开系统相机
 */
public class TakePhotoIn7 {

    /** FileProvider 的 authority 后缀，前面是包名 */
    public static final String AUTHORITY_SUFFIX = ".fileprovider";

    private TakePhotoIn7() {
    }

    /**
     * 打开系统相机把照片写到 filePath；fragment 不为 null 时结果回到 fragment，否则回到 activity
     */
    public static void doTakePhotoIn7(Fragment fragment, Activity activity, int requestCode, String filePath) {
        Context context = fragment != null ? fragment.getActivity() : activity;
        // A fragment that is not attached to an activity gives null here, and the call then does
        // nothing.
        if (context == null) {
            return;
        }
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without these grants the camera app could not write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
