/*
 * Hosts the AI camera view. The launch extras are stored and handed to the view once both
 * listeners are attached, and each lifecycle call is forwarded to the view. A successful run
 * returns the image paths with RESULT_OK. A camera error shows a toast and finishes.
 * activityFinish closes the screen without setting a result.
 */
package com.pridezo.emp.utils.camera.ui;

import android.content.Intent;
import android.os.Bundle;

import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.utils.camera.AiCameraView;
import com.pridezo.emp.utils.camera.bean.AiCameraBean;
import com.pridezo.emp.utils.camera.listener.ErrorListener;
import com.pridezo.emp.utils.camera.listener.MyAiCameraListener;

import java.util.ArrayList;

/**
 * AI 连续拍照页：承载 AiCameraView，启动参数原样交给它（photo_type、mOrderType、workOrderPo、imageSize、secondType）。
 * 照片由 AiCameraView 识别并保存，完成时以 RESULT_OK 返回所拍照片的 ABSOLUTE_PATHS，返回键不带结果关闭。
 */
public class AiCameraActivity extends BaseActivity {

    /**
     * This reuses the plain camera screen's key, so callers read results from both screens the
     * same way.
     */
    public static final String ABSOLUTE_PATHS = CameraActivity.ABSOLUTE_PATHS;

    private AiCameraView aiCameraView;
    private Bundle mExtras;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ai_camera;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        mExtras = extras;
    }

    @Override
    protected void initViewsAndEvents() {
        aiCameraView = findViewById(R.id.aiCameraView);
        aiCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                showToast("相机打开失败");
                finish();
            }

            @Override
            public void AudioPermissionError() {
            }
        });
        aiCameraView.setMyCameraListener(new MyAiCameraListener() {
            @Override
            public void success(AiCameraBean bean) {
                // Only the path of each image record is returned, in list order; the other fields
                // are not passed back.
                ArrayList<String> paths = new ArrayList<>();
                for (EmpSecurityCheckImagePo po : bean.getList()) {
                    paths.add(po.getImagePath());
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(ABSOLUTE_PATHS, paths));
                finish();
            }

            @Override
            public void activityFinish() {
                finish();
            }
        });
        aiCameraView.setExtras(mExtras);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle call reaches the view after the superclass call, so the view follows the
        // activity's own start, resume, pause and stop.
        aiCameraView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aiCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aiCameraView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        aiCameraView.onStop();
    }
}
