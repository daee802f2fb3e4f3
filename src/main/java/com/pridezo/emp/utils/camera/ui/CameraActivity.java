/*
 * A continuous photo screen built on CameraMachine, with the activity itself as the view. Creating
 * the surface opens the camera on a background thread, and resume registers the sensor and starts
 * preview. Pause clears the preview flag and unregisters the sensor, and destroying the surface
 * releases the camera. Each shutter press captures through the machine; the resulting bitmap is
 * saved to a file, its path is added to the grid, and preview restarts so shooting can continue.
 * Deleting a grid item also deletes its file, and Complete returns the remaining paths. The video,
 * tip and preview callbacks are empty, and touch focus is declined.
 */
package com.pridezo.emp.utils.camera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.utils.camera.CameraInterface;
import com.pridezo.emp.utils.camera.adapter.GvPicturesAdapter;
import com.pridezo.emp.utils.camera.listener.ErrorListener;
import com.pridezo.emp.utils.camera.state.CameraMachine;
import com.pridezo.emp.utils.camera.util.FileUtil;
import com.pridezo.emp.utils.camera.view.CameraView;

import java.util.ArrayList;

/**
 * 连续拍照页：每张照片存为文件并列在下方，可删除；完成时以 ABSOLUTE_PATHS 返回全部路径。
 * alreadyImageSize 为该场景已有的照片数，本页与之合计最多 16 张。
 */
public class CameraActivity extends BaseActivity implements CameraView, CameraInterface.CameraOpenOverCallback, SurfaceHolder.Callback {

    public static final String ABSOLUTE_PATHS = "absolutePaths";
    private static final int MAX_IMAGE_SIZE = 16;

    private int alreadyImageSize;
    private boolean flashOn = false;
    private float screenProp = 0f;

    private SurfaceView svPreview;
    private ImageView mSwitchCamera;
    private ImageView mFlashLamp;
    private RelativeLayout relativePhotograph;
    private GvPicturesAdapter mPicturesAdapter;
    private CameraMachine machine;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // A missing key counts as zero, so this screen alone may then take the full 16 photos.
        alreadyImageSize = extras.getInt("alreadyImageSize", 0);
    }

    @Override
    protected void initViewsAndEvents() {
        svPreview = findViewById(R.id.sv_preview);
        mSwitchCamera = findViewById(R.id.image_switch);
        mSwitchCamera.setImageResource(R.drawable.ic_camera);
        mFlashLamp = findViewById(R.id.image_flash);
        mFlashLamp.setImageResource(R.drawable.ic_flash_off);
        relativePhotograph = findViewById(R.id.relativePhotograph);
        RelativeLayout rlBack = findViewById(R.id.rlBack);
        TextView btnComplete = findViewById(R.id.btnComplete);
        GridView gvPictures = findViewById(R.id.gvPictures);

        // 预览铺满屏幕，取屏幕高宽比选预览尺寸
        screenProp = (float) mScreenHeight / mScreenWidth;
        // The activity is both the view and the open callback, so capture results and camera-open
        // notices come back to its own methods.
        machine = new CameraMachine(this, this, this);
        svPreview.getHolder().addCallback(this);
        // An open failure closes the screen. The audio permission callback stays empty because
        // this screen never records.
        CameraInterface.getInstance().setErrorLinsenter(new ErrorListener() {
            @Override
            public void onError() {
                showToast("相机打开失败");
                finish();
            }

            @Override
            public void AudioPermissionError() {
            }
        });

        mPicturesAdapter = new GvPicturesAdapter(this, new GvPicturesAdapter.GvPicturesListener() {
            @Override
            public void deletePicture(int position) {
                // The file is deleted before the entry is removed, while position still points at
                // it. Removing first would delete the neighbouring photo's file or run past the
                // end of the list.
                FileUtil.deleteFile(mPicturesAdapter.getItem(position));
                mPicturesAdapter.getList().remove(position);
                mPicturesAdapter.notifyDataSetChanged();
            }
        });
        gvPictures.setAdapter(mPicturesAdapter);

        relativePhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // This counts photos taken here plus those the scene already had. With 10 already
                // there, six shots are allowed, and the seventh press is refused because 10 + 6
                // reaches 16.
                if (alreadyImageSize + mPicturesAdapter.getCount() >= MAX_IMAGE_SIZE) {
                    showToast("单场景拍照最多支持16张");
                    return;
                }
                // The switch and flash buttons stay hidden until resetState shows them again,
                // together with re-enabling the shutter.
                mSwitchCamera.setVisibility(View.INVISIBLE);
                mFlashLamp.setVisibility(View.INVISIBLE);
                machine.capture();
                // showPicture 或 resetState 时再放开
                relativePhotograph.setClickable(false);
            }
        });
        mSwitchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machine.swtich(svPreview.getHolder(), screenProp);
            }
        });
        mFlashLamp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashOn = !flashOn;
                setFlashRes();
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPicturesAdapter.getCount() == 0) {
                    showToast("你还没有拍照~");
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra(ABSOLUTE_PATHS, new ArrayList<>(mPicturesAdapter.getList()));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void setFlashRes() {
        mFlashLamp.setImageResource(flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
        // The icon and the torch mode follow the same flag, so one press flips both. The flag
        // starts off, which matches the initial icon.
        machine.flash(flashOn ? "torch" : "off");
    }

    private void startPreview() {
        // This runs on every resume and after every saved photo, so the sensor registration and
        // the switch-view binding are repeated each time.
        CameraInterface.getInstance().registerSensorManager(this);
        CameraInterface.getInstance().setSwitchView(mSwitchCamera, mFlashLamp);
        machine.start(svPreview.getHolder(), screenProp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the preview flag and the sensor are dropped on pause; the camera itself is released
        // only when the surface is destroyed.
        CameraInterface.getInstance().isPreview(false);
        CameraInterface.getInstance().unregisterSensorManager(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 在子线程打开相机，打开后由 cameraHasOpened 开始预览
        new Thread() {
            @Override
            public void run() {
                CameraInterface.getInstance().doOpenCamera(CameraActivity.this);
            }
        }.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraInterface.getInstance().doDestroyCamera();
    }

    @Override
    public void cameraHasOpened() {
        CameraInterface.getInstance().doStartPreview(svPreview.getHolder(), screenProp);
    }

    @Override
    public void showPicture(Bitmap bitmap, boolean isVertical) {
        // A null path means the save failed. The photo is then reported but not listed, and the
        // shutter is still reset.
        String path = ViewDataUtils.saveBitmap(this, bitmap);
        if (path != null) {
            mPicturesAdapter.addListBottom(path);
        } else {
            showToast("照片保存失败");
        }
        // 每拍一张即重开预览，可接着拍
        resetState(CameraMachine.TYPE_PICTURE);
        // startPreview goes through machine.start. The machine is in the picture borrow state at
        // this point, so that start also returns it to preview.
        startPreview();
    }

    /**
     * 拍完或没拍成都回到可拍照的样子
     */
    @Override
    public void resetState(int type) {
        mSwitchCamera.setVisibility(View.VISIBLE);
        mFlashLamp.setVisibility(View.VISIBLE);
        relativePhotograph.setClickable(true);
    }

    @Override
    public void confirmState(int type) {
    }

    @Override
    public void playVideo(Bitmap firstFrame, String url) {
    }

    @Override
    public void stopVideo() {
    }

    @Override
    public void setTip(String tip) {
    }

    @Override
    public void startPreviewCallback() {
    }

    @Override
    public boolean handlerFoucs(float x, float y) {
        // Returning false means PreviewState never asks the camera to focus on a touch from this
        // screen.
        return false;
    }
}
