/*
 * Process-wide singleton around the legacy android.hardware.Camera API. getInstance picks the back
 * camera if one exists, else the front one, else id 0; doOpenCamera opens it, doStartPreview
 * configures and starts the preview, takePicture and startRecord/stopRecord work on the open
 * camera, and doDestroyCamera releases it. An accelerometer listener, active between
 * registerSensorManager and unregisterSensorManager, tracks the phone's angle, which rotates
 * photos, sets the video orientation hint and turns the switch and flash buttons. mCamera, the
 * cached mParams, isPreviewing, isRecorder and the zoom levels are shared state; the open,
 * preview, record, zoom and release methods are synchronized on the instance. Failures reach the
 * ErrorListener on the main thread.
 */
package com.pridezo.emp.utils.camera;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.utils.camera.listener.ErrorListener;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * android.hardware.Camera 的封装：打开/释放、预览、拍照、录像、对焦、变焦、闪光灯，
 * 以及按加速度传感器得到的手机朝向旋转照片和切换、闪光按钮
 */
public class CameraInterface {

    /**
     * Passed as setZoom's type to choose which zoom base applies and when a call is ignored.
     */
    public static final int TYPE_RECORDER = 0x090;  //录像时上滑变焦
    public static final int TYPE_CAPTURE = 0x091;   //预览时双指变焦

    private static final String TAG = "CJT";
    /**
     * 16 * 100000 = 1,600,000, the video encoding bit rate used until setMediaQuality replaces it.
     */
    private static final int DEFAULT_MEDIA_QUALITY = 16 * 100000;

    private static CameraInterface mCameraInterface;

    /**
     * Null whenever no camera is open; the hardware methods check it before use.
     */
    private Camera mCamera;
    /**
     * Cached parameters, cleared on open and on release so that a newly opened camera's values are
     * read fresh.
     */
    private Camera.Parameters mParams;
    /**
     * Set true only after startPreview succeeds; while true doStartPreview returns early, so it
     * must be cleared by doStopPreview, takePicture or isPreview(false) before the preview can be
     * started again.
     */
    private boolean isPreviewing = false;

    /**
     * Id of the camera to open; in the two position fields below, -1 means no camera faces that
     * way.
     */
    private int SELECTED_CAMERA;
    private int CAMERA_POST_POSITION = -1;
    private int CAMERA_FRONT_POSITION = -1;

    /**
     * Height-to-width ratio of the preview area; -1 until a positive value is passed in.
     */
    private float screenProp = -1.0f;

    private boolean isRecorder = false;
    private MediaRecorder mediaRecorder;
    private String saveVideoPath;
    private String videoFileAbsPath;
    private int mediaQuality = DEFAULT_MEDIA_QUALITY;

    private ErrorListener errorLisenter;

    private ImageView mSwitchView;
    private ImageView mFlashLamp;

    /** 手机顺时针转过的角度：0、90、180、270 */
    private int angle = 0;
    /**
     * Current zoom index; recordScleRate holds the index at the moment recording started.
     */
    private int nowScaleRate = 0;
    private int recordScleRate = 0;

    private SensorManager sm;

    /**
     * Posts error callbacks to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface CameraOpenOverCallback {
        void cameraHasOpened();
    }

    public interface FocusCallback {
        void focusSuccess();
    }

    public interface TakePictureCallback {
        void captureResult(Bitmap bitmap, boolean isVertical);
    }

    public interface StopRecordCallback {
        void recordResult(String url, Bitmap firstFrame);
    }

    private CameraInterface() {
        findAvailableCameras();
        // Back camera first, then front, then id 0 when neither facing was found.
        SELECTED_CAMERA = CAMERA_POST_POSITION != -1 ? CAMERA_POST_POSITION
                : (CAMERA_FRONT_POSITION != -1 ? CAMERA_FRONT_POSITION : 0);
    }

    public static synchronized CameraInterface getInstance() {
        if (mCameraInterface == null) {
            mCameraInterface = new CameraInterface();
        }
        return mCameraInterface;
    }

    private void findAvailableCameras() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraNum = Camera.getNumberOfCameras();
        // If several cameras face the same way, the highest such id is kept.
        for (int i = 0; i < cameraNum; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                CAMERA_FRONT_POSITION = i;
            } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                CAMERA_POST_POSITION = i;
            }
        }
    }

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Sensor.TYPE_ACCELEROMETER != event.sensor.getType()) {
                return;
            }
            float x = event.values[0];
            float y = event.values[1];
            int newAngle;
            // The axis with the larger gravity component decides: upright gives y about 9.8 and
            // angle 0, while x about 9.8 with y near 0 gives 270.
            if (Math.abs(x) > Math.abs(y)) {
                newAngle = x > 0 ? 270 : 90;
            } else {
                newAngle = y >= 0 ? 0 : 180;
            }
            // Animating only on a change keeps repeated events from restarting the animation.
            if (newAngle != angle) {
                angle = newAngle;
                rotationAnimation();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * 切换、闪光按钮反向转过手机转的角度，保持图标正立
     */
    private void rotationAnimation() {
        // (360 - angle) % 360 turns angle 90 into 270, which becomes -90 so the icon turns a
        // quarter turn from 0 instead of three quarters; angle 270 gives 90.
        float target = (360 - angle) % 360;
        if (target == 270) {
            target = -90;
        }
        rotate(mSwitchView, target);
        rotate(mFlashLamp, target);
    }

    private void rotate(View view, float target) {
        if (view == null) {
            return;
        }
        // Starting from the view's current rotation lets an interrupted animation continue from
        // where the icon is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", view.getRotation(), target);
        animator.setDuration(500);
        animator.start();
    }

    public void registerSensorManager(Context context) {
        // The system service is fetched once and reused by both register and unregister.
        if (sm == null) {
            sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sm == null) {
            return;
        }
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sm.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unregisterSensorManager(Context context) {
        if (sm == null) {
            sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sm != null) {
            sm.unregisterListener(sensorEventListener);
        }
    }

    /**
     * 只有一个摄像头时隐藏切换按钮
     */
    public void setSwitchView(ImageView mSwitchView, ImageView mFlashLamp) {
        this.mSwitchView = mSwitchView;
        this.mFlashLamp = mFlashLamp;
        // Hidden when either facing has no camera, since switchCamera then has nothing to switch
        // to.
        if (mSwitchView != null && (CAMERA_POST_POSITION == -1 || CAMERA_FRONT_POSITION == -1)) {
            mSwitchView.setVisibility(View.GONE);
        }
    }

    /**
     * Lets the caller clear the flag, for example after takePicture has stopped the preview, so
     * that doStartPreview will run again.
     */
    public void isPreview(boolean res) {
        this.isPreviewing = res;
    }

    public void setErrorLinsenter(ErrorListener errorLisenter) {
        this.errorLisenter = errorLisenter;
    }

    public void setSaveVideoPath(String saveVideoPath) {
        this.saveVideoPath = saveVideoPath;
        File file = new File(saveVideoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 录像的码率（bit/s）
     */
    public void setMediaQuality(int quality) {
        this.mediaQuality = quality;
    }

    /**
     * 错误回到主线程报给 errorLisenter：录像开不了（多为拿不到麦克风）报 AudioPermissionError，其余报 onError
     */
    private void postError(final boolean isRecord) {
        // Posted to the main looper so the listener runs on the UI thread whatever thread failed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (errorLisenter == null) {
                    return;
                }
                if (isRecord) {
                    errorLisenter.AudioPermissionError();
                } else {
                    errorLisenter.onError();
                }
            }
        });
    }

    private void openCamera(int id) {
        try {
            // Camera.open throws when the camera is unavailable; mCamera then stays null and
            // onError is posted.
            mCamera = Camera.open(id);
            // The new camera's parameters must be read again and its zoom starts from 0.
            mParams = null;
            nowScaleRate = 0;
        } catch (Exception e) {
            e.printStackTrace();
            mCamera = null;
            postError(false);
        }
    }

    /**
     * 打开当前选中的摄像头（已打开则不重开），成功后回调 cameraHasOpened
     */
    public synchronized void doOpenCamera(CameraOpenOverCallback callback) {
        if (mCamera == null) {
            openCamera(SELECTED_CAMERA);
        }
        // The callback runs only when a camera is open, so after a failed open the caller hears
        // only through the error listener.
        if (mCamera != null && callback != null) {
            callback.cameraHasOpened();
        }
    }

    /**
     * 前后摄像头互换：释放当前的，打开另一个并开始预览；只有一个摄像头时不动
     */
    public synchronized void switchCamera(SurfaceHolder holder, float screenProp) {
        // Toggles between the two facings; with only one of them present it returns without
        // touching the open camera.
        if (SELECTED_CAMERA == CAMERA_POST_POSITION && CAMERA_FRONT_POSITION != -1) {
            SELECTED_CAMERA = CAMERA_FRONT_POSITION;
        } else if (SELECTED_CAMERA == CAMERA_FRONT_POSITION && CAMERA_POST_POSITION != -1) {
            SELECTED_CAMERA = CAMERA_POST_POSITION;
        } else {
            return;
        }
        // doDestroyCamera also clears isPreviewing through doStopPreview, which doStartPreview
        // needs in order to proceed.
        doDestroyCamera();
        openCamera(SELECTED_CAMERA);
        doStartPreview(holder, screenProp);
    }

    /**
     * 按预览区域的高宽比选预览和照片尺寸，连续对焦，输出 JPEG；摄像头未打开或已在预览时不做
     */
    public synchronized void doStartPreview(SurfaceHolder holder, float screenProp) {
        // Only positive values replace the stored ratio, so callers can pass 0 to keep the
        // previous one; it is stored even when the method then returns early.
        if (screenProp > 0) {
            this.screenProp = screenProp;
        }
        if (isPreviewing) {
            Log.i(TAG, "doStartPreview isPreviewing");
            return;
        }
        if (holder == null || mCamera == null) {
            return;
        }
        try {
            mParams = mCamera.getParameters();
            float rate = getPreviewRate();
            // Preview and picture sizes are chosen with the same ratio, so a photo's framing
            // follows the preview.
            Camera.Size previewSize = getBestSize(mParams.getSupportedPreviewSizes(), rate);
            if (previewSize != null) {
                mParams.setPreviewSize(previewSize.width, previewSize.height);
            }
            Camera.Size pictureSize = getBestSize(mParams.getSupportedPictureSizes(), rate);
            if (pictureSize != null) {
                mParams.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (isSupported(mParams.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            List<Integer> formats = mParams.getSupportedPictureFormats();
            if (formats != null && formats.contains(ImageFormat.JPEG)) {
                mParams.setPictureFormat(ImageFormat.JPEG);
                mParams.setJpegQuality(100);
            }
            // Parameters are applied before the display is attached and the preview starts.
            mCamera.setParameters(mParams);
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(getCameraOrientation());
            mCamera.startPreview();
            isPreviewing = true;
            Log.i(TAG, "=== Start Preview ===");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here leaves isPreviewing false.
            postError(false);
        }
    }

    public synchronized void doStopPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when stopping threw, so a later doStartPreview is not blocked.
        isPreviewing = false;
        Log.i(TAG, "=== Stop Preview ===");
    }

    /**
     * 停止录像和预览并释放摄像头
     */
    public synchronized void doDestroyCamera() {
        // The recorder is released before the camera, because it may still be using the camera.
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
            isRecorder = false;
        }
        if (mCamera != null) {
            doStopPreview();
            mCamera.release();
            mCamera = null;
            mParams = null;
            Log.i(TAG, "=== Camera  Null===");
        }
    }

    /**
     * 拍照：照片按摄像头安装角度和手机朝向转正，前置摄像头再左右翻转；
     * 手机竖着（0 或 180 度）时 isVertical 为 true。拍照后预览停止；没拍成时回调空图片
     */
    public void takePicture(final TakePictureCallback callback) {
        if (mCamera == null) {
            if (callback != null) {
                callback.captureResult(null, false);
            }
            return;
        }
        // The angle is taken at the shutter so that turning the phone during capture cannot change
        // the result.
        final int nowAngle = angle;
        final boolean front = SELECTED_CAMERA == CAMERA_FRONT_POSITION;
        // Back camera mounted at 90 with phone angle 90: (90 + 90) % 360 = 180. Front camera
        // mounted at 270 with angle 0: getSensorOrientation is 270, so (270 - 0 + 360) % 360 =
        // 270.
        final int rotation = front ? (getSensorOrientation() - nowAngle + 360) % 360
                : (getCameraOrientation() + nowAngle) % 360;
        // Cleared up front because the Camera API stops the preview after taking a picture.
        isPreviewing = false;
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                    // With no rotation and a back camera the decoded bitmap is passed on as it is.
                    if (bitmap != null && (rotation != 0 || front)) {
                        Matrix matrix = new Matrix();
                        matrix.setRotate(rotation);
                        if (front) {
                            // postScale comes after the rotation, so the mirror is applied to the
                            // rotated image.
                            matrix.postScale(-1, 1);
                        }
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    if (callback != null) {
                        callback.captureResult(bitmap, nowAngle == 0 || nowAngle == 180);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.captureResult(null, false);
            }
        }
    }

    /**
     * 开始录像，文件写到 saveVideoPath（未设置时为应用的 Movies 目录）；失败时报错，预览继续
     */
    public synchronized void startRecord(Surface surface, float screenProp) {
        if (isRecorder || mCamera == null) {
            return;
        }
        // Cleared so that a failure below cannot delete the previous recording's file.
        videoFileAbsPath = null;
        try {
            if (mParams == null) {
                mParams = mCamera.getParameters();
            }
            if (isSupported(mParams.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                mCamera.setParameters(mParams);
            }
            // unlock hands the camera to MediaRecorder and must come before setCamera; lock takes
            // it back on failure and in stopRecord.
            mCamera.unlock();
            if (mediaRecorder == null) {
                mediaRecorder = new MediaRecorder();
            }
            // reset returns a reused recorder to its initial state; the sources, output format and
            // encoders are then set in the order MediaRecorder requires before prepare.
            mediaRecorder.reset();
            mediaRecorder.setCamera(mCamera);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            List<Camera.Size> videoSizes = mParams.getSupportedVideoSizes();
            // Falls back to preview sizes when the device reports no separate video sizes.
            Camera.Size videoSize = getBestSize(videoSizes != null ? videoSizes : mParams.getSupportedPreviewSizes(),
                    screenProp > 0 ? screenProp : getPreviewRate());
            if (videoSize != null) {
                mediaRecorder.setVideoSize(videoSize.width, videoSize.height);
            }
            boolean front = SELECTED_CAMERA == CAMERA_FRONT_POSITION;
            // Same angle formula as takePicture, using the current phone angle.
            mediaRecorder.setOrientationHint(front ? (getSensorOrientation() - angle + 360) % 360
                    : (getCameraOrientation() + angle) % 360);
            mediaRecorder.setVideoEncodingBitRate(mediaQuality);
            mediaRecorder.setPreviewDisplay(surface);
            // When no path is set, the app's external Movies folder is used, or its internal files
            // folder if that is unavailable.
            if (saveVideoPath == null) {
                File dir = BaseApplication.context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                setSaveVideoPath((dir != null ? dir : BaseApplication.context.getFilesDir()).getAbsolutePath());
            }
            // The timestamp keeps each recording in its own file.
            videoFileAbsPath = saveVideoPath + File.separator + "video_" + System.currentTimeMillis() + ".mp4";
            mediaRecorder.setOutputFile(videoFileAbsPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            isRecorder = true;
            // The snapshot is the base for TYPE_RECORDER zoom during this recording.
            recordScleRate = nowScaleRate;
        } catch (Exception e) {
            e.printStackTrace();
            // Drops the recorder, returns the camera and removes any partial file before
            // reporting.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            try {
                mCamera.lock();
            } catch (Exception ignored) {
            }
            deleteVideoFile();
            postError(true);
        }
    }

    /**
     * 停止录像。过短的或没录成的删掉文件、回调空结果，预览继续；
     * 否则停预览（视频要在同一画面上播放），回调文件路径和第一帧
     */
    public synchronized void stopRecord(boolean isShort, StopRecordCallback callback) {
        if (!isRecorder) {
            // 录像没开始成功（已报错），也回调空结果让界面复位
            if (callback != null) {
                callback.recordResult(null, null);
            }
            return;
        }
        boolean ok = true;
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有有效数据，文件不可用
                e.printStackTrace();
                ok = false;
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecorder = false;
        try {
            // Returns control of the camera to this class after the recorder has let go.
            mCamera.lock();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isShort comes from the caller; a short clip is discarded even when it was written.
        if (isShort || !ok) {
            deleteVideoFile();
            if (callback != null) {
                callback.recordResult(null, null);
            }
            return;
        }
        doStopPreview();
        Bitmap firstFrame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFileAbsPath);
            // firstFrame stays null if the file cannot be read, and the path is still delivered.
            firstFrame = retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (callback != null) {
            callback.recordResult(videoFileAbsPath, firstFrame);
        }
    }

    private void deleteVideoFile() {
        if (videoFileAbsPath != null) {
            // The result of delete is not checked.
            new File(videoFileAbsPath).delete();
        }
    }

    /**
     * 变焦。TYPE_RECORDER 只在录像时有效，zoom 是从按下处上滑的距离，相对录像开始时的倍数；
     * TYPE_CAPTURE 只在不录像时有效，zoom 是双指距离的变化，加在当前倍数上。
     * 屏宽的距离对应最大倍数；设置参数时带上当前闪光模式 flashMode（为空则不改）
     */
    public synchronized void setZoom(float zoom, int type, String flashMode) {
        if (mCamera == null) {
            return;
        }
        if (mParams == null) {
            mParams = mCamera.getParameters();
        }
        if (!mParams.isZoomSupported()) {
            return;
        }
        int maxZoom = mParams.getMaxZoom();
        // With maxZoom 60, screen width 1080 and a 540 px move, step = 540 * 60 / 1080 = 30; the
        // cast truncates toward zero, so very small moves give 0.
        int step = (int) (zoom * maxZoom / getScreenMetrics().widthPixels);
        int scaleRate;
        switch (type) {
            case TYPE_RECORDER:
                if (!isRecorder) {
                    return;
                }
                // Recording zoom is measured from recordScleRate, so the same slide distance
                // always gives the same level; capture zoom adds onto nowScaleRate.
                scaleRate = recordScleRate + step;
                break;
            case TYPE_CAPTURE:
                if (isRecorder) {
                    return;
                }
                scaleRate = nowScaleRate + step;
                break;
            default:
                return;
        }
        // Clamped to 0..maxZoom; an unchanged level skips setParameters.
        scaleRate = Math.max(0, Math.min(maxZoom, scaleRate));
        if (scaleRate == nowScaleRate) {
            return;
        }
        nowScaleRate = scaleRate;
        mParams.setZoom(scaleRate);
        // A null or unsupported flash mode is skipped and the zoom is applied alone.
        if (isSupported(mParams.getSupportedFlashModes(), flashMode)) {
            mParams.setFlashMode(flashMode);
        }
        try {
            mCamera.setParameters(mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 闪光模式 off、torch 等；摄像头不支持的模式不设
     */
    public synchronized void setFlashMode(String flashMode) {
        if (mCamera == null) {
            return;
        }
        if (mParams == null) {
            mParams = mCamera.getParameters();
        }
        // A null mode also counts as unsupported and returns here.
        if (!isSupported(mParams.getSupportedFlashModes(), flashMode)) {
            return;
        }
        mParams.setFlashMode(flashMode);
        try {
            mCamera.setParameters(mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点按对焦：把屏幕上 (x, y) 周围的区域设为对焦区域做一次自动对焦，结束后恢复原对焦模式并回调；
     * 不支持对焦区域时直接回调
     */
    public void handleFocus(Context context, float x, float y, final FocusCallback callback) {
        if (mCamera == null) {
            return;
        }
        // Fresh parameters are read here rather than the cached mParams.
        final Camera.Parameters params = mCamera.getParameters();
        if (params.getMaxNumFocusAreas() <= 0
                || !isSupported(params.getSupportedFocusModes(), Camera.Parameters.FOCUS_MODE_AUTO)) {
            if (callback != null) {
                callback.focusSuccess();
            }
            return;
        }
        // Saved so that the earlier mode, such as continuous picture, comes back after the
        // one-shot focus.
        final String currentFocusMode = params.getFocusMode();
        try {
            // Any running autofocus is cancelled before the area and mode are changed.
            mCamera.cancelAutoFocus();
            // The area is given weight 800 on the API's 1 to 1000 scale.
            params.setFocusAreas(Collections.singletonList(new Camera.Area(calculateTapArea(context, x, y), 800)));
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mCamera.setParameters(params);
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    // The earlier mode is restored and the callback runs whether or not focusing
                    // succeeded.
                    try {
                        Camera.Parameters p = camera.getParameters();
                        p.setFocusMode(currentFocusMode);
                        camera.setParameters(p);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (callback != null) {
                        callback.focusSuccess();
                    }
                }
            });
        } catch (Exception e) {
            // On failure here the callback is not called.
            e.printStackTrace();
            Log.i(TAG, "autoFocus failer");
        }
    }

    /**
     * 传感器请求的对焦：对焦期间给 sensorControler 加锁，结束时解锁
     */
    public void doAutoFocus(final SensorControler sensorControler) {
        // Autofocus is requested only while the preview is running.
        if (mCamera == null || !isPreviewing) {
            return;
        }
        // The lock is released in the focus callback or in the catch below, so each path unlocks.
        sensorControler.lockFocus();
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    sensorControler.unlockFocus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            sensorControler.unlockFocus();
        }
    }

    /**
     * 屏幕坐标换算为摄像头的对焦坐标（-1000 到 1000），取边长为 200 的方块
     */
    private Rect calculateTapArea(Context context, float x, float y) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Matrix matrix = new Matrix();
        // The matrix maps camera focus coordinates to the screen: mirror for the front camera,
        // rotate, scale the 2000-unit range to the screen and move the origin to the center; its
        // inverse maps the tap back. A tap at the screen center maps to (0, 0), giving (-100,
        // -100, 100, 100).
        matrix.setScale(SELECTED_CAMERA == CAMERA_FRONT_POSITION ? -1 : 1, 1);
        matrix.postRotate(getCameraOrientation());
        matrix.postScale(dm.widthPixels / 2000f, dm.heightPixels / 2000f);
        matrix.postTranslate(dm.widthPixels / 2f, dm.heightPixels / 2f);
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        int half = 100;
        // Each edge is clamped separately, so near a border the square shrinks: a point at x = 950
        // gives left 850 and right 1000.
        int left = clamp((int) point[0] - half);
        int top = clamp((int) point[1] - half);
        return new Rect(left, top, clamp(left + 2 * half), clamp(top + 2 * half));
    }

    private int clamp(int value) {
        return Math.max(-1000, Math.min(1000, value));
    }

    /**
     * 竖屏下预览需转的角度：由摄像头的安装角度得出，读不到时按后置的 90 度
     */
    private int getCameraOrientation() {
        // An id beyond the camera count gets the back camera's usual 90.
        if (SELECTED_CAMERA >= Camera.getNumberOfCameras()) {
            return 90;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(SELECTED_CAMERA, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera mounted at 270 gives (360 - 270) % 360 = 90; the outer % turns a
            // mount of 0 into 0 instead of 360.
            return (360 - info.orientation % 360) % 360;
        }
        return info.orientation;
    }

    /**
     * 摄像头的安装角度（前置不做镜像换算）
     */
    private int getSensorOrientation() {
        int orientation = getCameraOrientation();
        // For the front camera this reverses the conversion in getCameraOrientation: 90 becomes
        // 270 again.
        return SELECTED_CAMERA == CAMERA_FRONT_POSITION ? (360 - orientation) % 360 : orientation;
    }

    /**
     * 预览区域的高宽比；还没量出时用屏幕的
     */
    private float getPreviewRate() {
        if (screenProp > 0) {
            return screenProp;
        }
        DisplayMetrics dm = getScreenMetrics();
        // The larger side divided by the smaller, so the result is at least 1: 2340 x 1080 gives
        // about 2.17.
        return (float) Math.max(dm.heightPixels, dm.widthPixels) / Math.min(dm.heightPixels, dm.widthPixels);
    }

    private DisplayMetrics getScreenMetrics() {
        return BaseApplication.context.getResources().getDisplayMetrics();
    }

    /**
     * 摄像头尺寸是横的（宽大于高），宽高比与 rate 最接近的里取最大的
     */
    private Camera.Size getBestSize(List<Camera.Size> sizes, float rate) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Camera sizes are landscape, so width over height is compared directly with the
            // height-to-width rate.
            float diff = Math.abs((float) size.width / size.height - rate);
            // A size replaces the best only if it is more than 0.01 closer, or within 0.01 and
            // wider: for rate 1.78, 1920x1080 and 1280x720 tie and 1920x1080 is kept.
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    private boolean isSupported(List<String> list, String value) {
        // A null value or a null list counts as unsupported.
        return value != null && list != null && list.contains(value);
    }
}
