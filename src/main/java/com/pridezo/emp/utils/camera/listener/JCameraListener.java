/*
 * Result callbacks for photo and video; the video callback also gives a path string.
 */
package com.pridezo.emp.utils.camera.listener;

import android.graphics.Bitmap;

public interface JCameraListener {

    void captureSuccess(Bitmap bitmap);    //拍照得到的图片

    void recordSuccess(String url,Bitmap firstFrame);   //视频路径和缩略图

}
