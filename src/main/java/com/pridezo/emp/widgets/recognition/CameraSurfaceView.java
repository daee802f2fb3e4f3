/*
 * Shows the back camera's preview on a SurfaceView and lets callers zoom, switch the torch, focus
 * and take a photo. The surface callbacks drive the camera's life: created opens it and attaches
 * the surface, changed starts the preview, and destroyed stops and releases it. The isPreviewing
 * flag guards autofocus and capture. A taken photo's JPEG bytes are written to a file, and the
 * file path goes to the PicInfo callback.
 */
package com.pridezo.emp.widgets.recognition;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照识别的相机预览：打开后置相机预览，变焦、补光、对焦，拍照后把 JPEG 存成文件并回传路径
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Null until the surface is created and after it is destroyed. Every public method checks this
     * first.
     */
    private Camera mCamera;
    private PicInfo mPicInfo;
    /**
     * True only between startPreview and the next capture or surface destruction.
     */
    private boolean isPreviewing = false;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Failures while opening or attaching are only logged, so the view stays blank and later
        // calls do nothing while mCamera is null.
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview starts on every size or format change, after surfaceCreated has attached the
        // surface.
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        isPreviewing = false;
    }

    public void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
            isPreviewing = true;
        }
    }

    /**
     * 上滑（delta 为正）放大、下滑缩小：每滑过屏高的 1/maxZoom 变一级，限制在 0 到最大变焦之间
     */
    public void setZoom(float delta) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (!parameters.isZoomSupported() || parameters.getMaxZoom() <= 0) {
            return;
        }
        // For example, a maximum zoom of 30 on a 1920 px tall screen with a delta of 320 gives
        // round(320 * 30 / 1920) = 5 steps, and the result is clamped to 0..30.
        int max = parameters.getMaxZoom();
        int height = getResources().getDisplayMetrics().heightPixels;
        int zoom = parameters.getZoom() + Math.round(delta * max / height);
        parameters.setZoom(Math.max(0, Math.min(max, zoom)));
        mCamera.setParameters(parameters);
    }

    /**
     * 打开或关闭补光（手电筒模式），相机不支持时不变
     */
    public void switchLight(boolean open) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        // A mode is only applied if the camera lists it as supported, so a camera without a flash
        // is left unchanged.
        String mode = open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    public void setAutoFocus() {
        if (mCamera != null && isPreviewing) {
            // The focus result is ignored, and the call is skipped unless the preview is running.
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                }
            });
        }
    }

    /**
     * 预览中才拍；拍完预览停止，直到再调 startPreview
     */
    public void takePicture() {
        if (mCamera == null || !isPreviewing) {
            return;
        }
        // The flag is cleared before capturing, so a second call made before the photo arrives is
        // ignored.
        isPreviewing = false;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // A failed save gives null, and the callback is then not called.
                String path = savePicture(data);
                if (path != null && mPicInfo != null) {
                    mPicInfo.info(path);
                }
            }
        });
    }

    private String savePicture(byte[] data) {
        // App-specific external Pictures storage is used, with the internal files directory as the
        // fallback when external storage is unavailable.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        dir.mkdirs();
        // The current time in milliseconds makes each capture a new file name.
        File file = new File(dir, "recognition_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (data != null) {
                out.write(data);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Stores the callback that receives the saved file's absolute path. Only one is kept, and a
     * later call replaces it.
     */
    public void getPicInfo(PicInfo picInfo) {
        this.mPicInfo = picInfo;
    }

    public interface PicInfo {
        void info(String filePath);
    }
}
