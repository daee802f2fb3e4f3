/*
 * Holds the camera while a taken photo or a recorded video waits for the user's decision. Only
 * cancle and confirm do anything here: each tells the view which type ended, then restarts
 * preview, which hands the machine back to the preview state.
 */
package com.pridezo.emp.utils.camera.state;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.pridezo.emp.utils.camera.CameraInterface;

/**
 * 浏览状态：拍到的照片（TYPE_PICTURE）或录好正在播放的视频（TYPE_VIDEO）等待确认或取消，回到预览前不拍不录
 */
class BorrowState implements State {

    private CameraMachine machine;
    private int type;

    BorrowState(CameraMachine machine, int type) {
        this.machine = machine;
        this.type = type;
    }

    /**
     * 重新开始预览，回到预览状态
     */
    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void stop() {
    }

    @Override
    public void foucs(float x, float y, CameraInterface.FocusCallback callback) {
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
    }

    @Override
    public void restart() {
    }

    @Override
    public void capture() {
    }

    @Override
    public void record(Surface surface, float screenProp) {
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
        machine.getView().resetState(type);
        // This restarts preview with the holder and ratio passed in by the caller, whereas confirm
        // reuses the ones the machine saved.
        start(holder, screenProp);
    }

    @Override
    public void confirm() {
        machine.getView().confirmState(type);
        start(machine.getHolder(), machine.getScreenProp());
    }

    @Override
    public void zoom(float zoom, int type, String flashMode) {
    }

    @Override
    public void flash(String mode) {
    }
}
