/*
 * Full-screen camera screen: a CameraSurfaceView shows the preview, and a RectOnCamera overlay
 * added to the fragment container sends focus and zoom requests back to it. The capture button
 * calls takePicture. When the surface view reports the saved file path through its PicInfo
 * callback, the overlay is removed and the take-photo bar is swapped for the use-photo bar. Cancel
 * restores the overlay, turns the flash off and restarts the preview. Confirm returns the path to
 * the caller as the "filePath" extra and finishes. The flash state in type_flash is shared by the
 * flash toggle and both result buttons.
 */
package com.pridezo.emp.ui.meter.recognition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.widgets.recognition.CameraSurfaceView;
import com.pridezo.emp.widgets.recognition.RectOnCamera;

/**
 * @desc 相机界面
 */
public class RecognitionTakePhotoActivity extends Activity implements View.OnClickListener, RectOnCamera.IAutoFocus {

    private CameraSurfaceView mCameraSurfaceView;
    private RectOnCamera mRectOnCamera;

    private FrameLayout fragment;
    private ImageButton imgbtnBack;
    private RelativeLayout rlFlash;
    /**
     * Y coordinate saved at ACTION_DOWN; onTouchEvent measures the zoom distance from it.
     */
    private float event_Y;
    private ImageView imgFlash;

    /**
     * Flash starts off; type_flash only ever holds TYPE_FLASH_OFF or TYPE_FLASH_LIGHT, and the
     * icon and torch are updated together with it.
     */
    private int type_flash = TYPE_FLASH_OFF;
    private static final int TYPE_FLASH_OFF = 35;
    private static final int TYPE_FLASH_LIGHT = 36;

    private RelativeLayout rl_take_photo;
    private RelativeLayout rl_use_photo;
    private TextView tv_image_recognition_cancle;
    private TextView tv_image_recognition_confirm;
    private Button takePic;
    private Bundle bundle;
    /**
     * Mode read from the launching intent's "type" extra and also handed to RectOnCamera; it stays
     * 0 when there are no extras, and only the value 1 changes the hint text and shows the back
     * button.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ActivityInfo start/end calls wrap the body of onCreate, the same way they wrap the
        // lifecycle overrides below.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, otherwise the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_recognition);

        mCameraSurfaceView = findViewById(R.id.cameraSurfaceView);
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtnBack);
        fragment = (FrameLayout) findViewById(R.id.fragment);
        tv_mark = (TextView) findViewById(R.id.tv_mark);
        rlFlash = (RelativeLayout) findViewById(R.id.rlFlash);
        imgFlash = (ImageView) findViewById(R.id.imgFlash);

        // getInt returns 0 when the key is missing, so a missing bundle and a missing key both
        // leave the default mode.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        if (type == 1) {
            tv_mark.setText(getString(R.string.meter_take_photo_ai_hint));
            imgbtnBack.setVisibility(View.VISIBLE);
        }
        // The overlay gets this activity as its focus callback and a zoom callback that passes its
        // delta straight to the surface view. It is then drawn and attached on top of the preview.
        mRectOnCamera = new RectOnCamera(this, type);
        mRectOnCamera.setIAutoFocus(this);
        mRectOnCamera.setZoom(new RectOnCamera.IZoom() {
            @Override
            public void zoom(float delta) {
                mCameraSurfaceView.setZoom(delta);
            }
        });

        mRectOnCamera.addRect();
        fragment.addView(mRectOnCamera);

        rlFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,RecognitionTakePhotoActivity.class);
                // Toggles between the two flash states, changing the icon and the torch in the
                // same branch so they stay in step.
                if (type_flash == TYPE_FLASH_OFF) {
                    type_flash = TYPE_FLASH_LIGHT;
                    mCameraSurfaceView.switchLight(true);
                    imgFlash.setImageResource(R.mipmap.flash_open);
                } else {
                    type_flash = TYPE_FLASH_OFF;
                    imgFlash.setImageResource(R.mipmap.flash_close);
                    mCameraSurfaceView.switchLight(false);
                }
                MethodInfo.onClickEventEnd();
            }
        });

        // initView wires the capture and back buttons; callBack registers the handler that runs
        // once a picture has been saved.
        initView();
        callBack();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private TextView tv_mark;

    /**
     * 初始化布局
     */
    private void initView() {
        takePic = (Button) findViewById(R.id.takePic);
        //拍照视图
        rl_take_photo = (RelativeLayout) findViewById(R.id.rl_take_photo);
        //使用照片视图
        rl_use_photo = (RelativeLayout) findViewById(R.id.rl_use_photo);
        //取消
        tv_image_recognition_cancle = (TextView) findViewById(R.id.tv_image_recognition_cancle);
        //确认
        tv_image_recognition_confirm = (TextView) findViewById(R.id.tv_image_recognition_confirm);
        takePic.setOnClickListener(this);
        imgbtnBack.setOnClickListener(this);
    }

    private void callBack() {
        // Runs for each captured photo: hides the overlay rectangle, swaps the bottom bars and
        // binds cancel and confirm to this file path.
        mCameraSurfaceView.getPicInfo(new CameraSurfaceView.PicInfo() {
            @Override
            public void info(String filePath) {
                mRectOnCamera.removeRect();
                rl_take_photo.setVisibility(View.GONE);
                //切换视图
                rl_use_photo.setVisibility(View.VISIBLE);
                addListener(filePath);
            }
        });
    }

    /**
     * 处理touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The zoom delta is measured from the DOWN point, not from the last MOVE, so it grows
        // during a drag. For example, a touch at y=500 followed by moves to 450 and 400 sends 50
        // and then 100, and dragging downward gives negative values. Returning true consumes every
        // touch the activity receives.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                event_Y = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mCameraSurfaceView.setZoom(event_Y - event.getY());
                break;
        }
        return true;
    }

    /**
     * Called once per captured photo, so the listeners are replaced each time and confirm always
     * returns the latest path.
     */
    private void addListener(final String filePath) {
        //取消
        tv_image_recognition_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,RecognitionTakePhotoActivity.class);
                // Cancel throws away the photo view: the flash goes off, the overlay comes back,
                // the take-photo bar is shown and the preview restarts so another picture can be
                // taken.
                type_flash = TYPE_FLASH_OFF;
                imgFlash.setImageResource(R.mipmap.flash_close);
                mCameraSurfaceView.switchLight(false);
                mRectOnCamera.addRect();
                rl_take_photo.setVisibility(View.VISIBLE);
                rl_use_photo.setVisibility(View.GONE);
                mCameraSurfaceView.startPreview();
                MethodInfo.onClickEventEnd();
            }
        });
        //确定
        tv_image_recognition_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,RecognitionTakePhotoActivity.class);
                // The caller receives the file path under "filePath" with result code 10000, and
                // the activity then closes.
                Intent intent1 = new Intent();
                intent1.putExtra("filePath", filePath);
                setResult(10000, intent1);
                RecognitionTakePhotoActivity.this.finish();
                MethodInfo.onClickEventEnd();
            }
        });
        // Reapplies the current flash state to the camera after capture, so the torch matches the
        // icon shown.
        mCameraSurfaceView.switchLight(type_flash == TYPE_FLASH_LIGHT);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,this);
        // Handles the two views registered in initView: back closes without a result, and takePic
        // starts a capture whose result arrives through the PicInfo callback.
        switch (v.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.takePic:
                mCameraSurfaceView.takePicture();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void autoFocus() {

        // Called by RectOnCamera through IAutoFocus to ask the camera to focus.
        mCameraSurfaceView.setAutoFocus();
    }

    @Override
    public void finish() {
        super.finish();
        // ActivityInfo records the finish only after super.finish has returned.
        ActivityInfo.finishActivity(getClass().getName());
    }
    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }
    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());
    }
    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }
    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
