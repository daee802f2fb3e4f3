/*
 * Declares what a camera view must provide: video play and stop, state reset or confirm by type,
 * picture display, tip text, preview callback and focus at a point.
 */
package com.pridezo.emp.utils.camera.view;

import android.graphics.Bitmap;

public interface CameraView {

    void playVideo(Bitmap firstFrame, String url);

    void stopVideo();

    void resetState(int type);

    void confirmState(int type);

    void showPicture(Bitmap bitmap, boolean isVertical);

    void setTip(String tip);

    void startPreviewCallback();

    boolean handlerFoucs(float x, float y);
}
