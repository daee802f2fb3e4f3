/*
 * Handles the idle camera. Preview, switching, zoom, flash and starting a recording go straight to
 * the shared camera interface. For capture and for stopping a recording, it waits for the
 * interface's callback and then either moves the machine to a borrow state or puts the view back.
 * cancle and confirm are ignored in this state.
 */
package com.pridezo.emp.utils.camera.state;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pridezo.emp.utils.camera.CameraInterface;

/**
 * 预览（空闲）状态：可对焦、切换、拍照、录像、变焦和开关闪光
 */
class PreviewState implements State {

    private CameraMachine machine;

    PreviewState(CameraMachine machine) {
        this.machine = machine;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
        // The view is told that preview started only after the interface has been asked to start
        // it.
        machine.getView().startPreviewCallback();
    }

    @Override
    public void stop() {
        CameraInterface.getInstance().doStopPreview();
    }

    /**
     * 点在可对焦区域内（handlerFoucs 显示了对焦框）才对焦
     */
    @Override
    public void foucs(float x, float y, CameraInterface.FocusCallback callback) {
        if (machine.getView().handlerFoucs(x, y)) {
            CameraInterface.getInstance().handleFocus(machine.getContext(), x, y, callback);
        }
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().switchCamera(holder, screenProp);
    }

    /**
     * 摄像头被释放后重新打开
     */
    @Override
    public void restart() {
        CameraInterface.getInstance().doOpenCamera(machine.getCameraOpenOverCallback());
    }

    /**
     * 拍到照片进入浏览图片状态再交给界面；没拍到（数据解不出图片）则回到预览
     */
    @Override
    public void capture() {
        CameraInterface.getInstance().takePicture(new CameraInterface.TakePictureCallback() {
            @Override
            public void captureResult(Bitmap bitmap, boolean isVertical) {
                if (bitmap == null) {
                    // With no picture the machine stays in preview, so preview is restarted with
                    // the saved surface and ratio, and the shutter UI is reset as it would be for
                    // a photo.
                    CameraInterface.getInstance().doStartPreview(machine.getHolder(), machine.getScreenProp());
                    machine.getView().resetState(CameraMachine.TYPE_PICTURE);
                    return;
                }
                // The state changes before the view gets the picture, so any call the view makes
                // back into the machine from showPicture, such as start, reaches the picture
                // borrow state.
                machine.setState(machine.getBorrowPictureState());
                machine.getView().showPicture(bitmap, isVertical);
            }
        });
    }

    @Override
    public void record(Surface surface, float screenProp) {
        CameraInterface.getInstance().startRecord(surface, screenProp);
    }

    /**
     * 过短或没录成回到预览；否则进入浏览视频状态并播放
     */
    @Override
    public void stopRecord(final boolean isShort, long time) {
        CameraInterface.getInstance().stopRecord(isShort, new CameraInterface.StopRecordCallback() {
            @Override
            public void recordResult(String url, Bitmap firstFrame) {
                // isShort comes from the caller, not from the result, so the view is reset as too
                // short even when a url comes back. A null url means nothing usable was recorded.
                if (isShort || url == null) {
                    machine.getView().resetState(CameraMachine.TYPE_SHORT);
                } else {
                    machine.setState(machine.getBorrowVideoState());
                    machine.getView().playVideo(firstFrame, url);
                }
            }
        });
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
    }

    @Override
    public void confirm() {
    }

    @Override
    public void zoom(float zoom, int type, String flashMode) {
        CameraInterface.getInstance().setZoom(zoom, type, flashMode);
    }

    @Override
    public void flash(String mode) {
        CameraInterface.getInstance().setFlashMode(mode);
    }
}
