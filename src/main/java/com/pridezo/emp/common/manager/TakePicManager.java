/*
 * Launches the system camera or image picker from the held Context, tagging each launch with
 * OPEN_CAMERA or OPEN_ALBUM so the caller's result callback can tell the two apart.
 */
package com.pridezo.emp.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

public class TakePicManager {

    private Context mContext;
    public static final int OPEN_CAMERA = 1;
    public static final int OPEN_ALBUM = 2;

    public TakePicManager(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 打开相机
     */
    public void openCamera() {

        // Only an Activity can start another activity for a result, so with any other Context
        // nothing is launched.
        if (mContext instanceof Activity) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ((Activity) mContext).startActivityForResult(intent, OPEN_CAMERA);
        }
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, OPEN_ALBUM);
    }
}
