package com.pridezo.emp.utils.camera.listener;

/**
 * Callbacks from the capture control for photo and video actions.
 */
public interface CaptureListener {
    void takePictures();    //拍照

    void recordShort(long time);    //录制视频时间过短

    void recordStart();     //录像开始

    void recordEnd(long time);  //录像结束

    void recordZoom(float zoom);    //缩放视频

    void recordError();     //录像出错

}
