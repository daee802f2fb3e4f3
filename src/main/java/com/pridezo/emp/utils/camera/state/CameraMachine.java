/*
 * Routes every camera operation to the current state object. The constructor creates the three
 * states once and starts in preview, and the states change the current one through setState. The
 * machine also keeps the view, the context and the open callback for the states' use. It remembers
 * the surface and ratio from the last start call, which calls that take no surface later reuse.
 */
package com.pridezo.emp.utils.camera.state;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.pridezo.emp.utils.camera.CameraInterface;
import com.pridezo.emp.utils.camera.view.CameraView;

/**
 * 相机的状态机：预览、拍完待确认、录完待确认三种状态，每个操作交给当前状态处理
 */
public class CameraMachine implements State {

    /** CameraView.resetState / confirmState 的类型 */
    public static final int TYPE_PICTURE = 1;   //拍照
    public static final int TYPE_VIDEO = 2;     //录像
    public static final int TYPE_SHORT = 3;     //录像过短
    public static final int TYPE_DEFAULT = 4;   //只恢复预览

    private Context context;
    private CameraView view;
    private CameraInterface.CameraOpenOverCallback cameraOpenOverCallback;

    private State state;
    private State previewState;       //浏览状态(空闲)
    private State borrowPictureState; //浏览图片
    private State borrowVideoState;   //浏览视频

    /** 最近一次 start 的画面和高宽比，拍照确认后回到预览用 */
    private SurfaceHolder holder;
    /**
     * These are null and zero until the first start call. Confirming from a borrow state and a
     * failed capture both rely on them, so start must run before either.
     */
    private float screenProp;

    public CameraMachine(Context context, CameraView view, CameraInterface.CameraOpenOverCallback cameraOpenOverCallback) {
        this.context = context;
        this.view = view;
        this.cameraOpenOverCallback = cameraOpenOverCallback;
        previewState = new PreviewState(this);
        borrowPictureState = new BorrowState(this, TYPE_PICTURE);
        borrowVideoState = new BorrowState(this, TYPE_VIDEO);
        // Because preview is the initial state, capture and record work without any earlier
        // transition.
        this.state = previewState;
    }

    public Context getContext() {
        return context;
    }

    public CameraView getView() {
        return view;
    }

    CameraInterface.CameraOpenOverCallback getCameraOpenOverCallback() {
        return cameraOpenOverCallback;
    }

    /**
     * This is package-private, so only classes in this package can switch states.
     */
    void setState(State state) {
        this.state = state;
    }

    State getPreviewState() {
        return previewState;
    }

    State getBorrowPictureState() {
        return borrowPictureState;
    }

    State getBorrowVideoState() {
        return borrowVideoState;
    }

    SurfaceHolder getHolder() {
        return holder;
    }

    float getScreenProp() {
        return screenProp;
    }

    @Override
    public void start(SurfaceHolder holder, float screenProp) {
        // The surface and ratio are saved before delegating, so later restarts that take no
        // surface use the newest ones.
        this.holder = holder;
        this.screenProp = screenProp;
        state.start(holder, screenProp);
    }

    @Override
    public void stop() {
        state.stop();
    }

    @Override
    public void foucs(float x, float y, CameraInterface.FocusCallback callback) {
        state.foucs(x, y, callback);
    }

    @Override
    public void swtich(SurfaceHolder holder, float screenProp) {
        state.swtich(holder, screenProp);
    }

    @Override
    public void restart() {
        state.restart();
    }

    @Override
    public void capture() {
        state.capture();
    }

    @Override
    public void record(Surface surface, float screenProp) {
        state.record(surface, screenProp);
    }

    @Override
    public void stopRecord(boolean isShort, long time) {
        state.stopRecord(isShort, time);
    }

    @Override
    public void cancle(SurfaceHolder holder, float screenProp) {
        state.cancle(holder, screenProp);
    }

    @Override
    public void confirm() {
        state.confirm();
    }

    @Override
    public void zoom(float zoom, int type, String flashMode) {
        state.zoom(zoom, type, flashMode);
    }

    @Override
    public void flash(String mode) {
        state.flash(mode);
    }
}
