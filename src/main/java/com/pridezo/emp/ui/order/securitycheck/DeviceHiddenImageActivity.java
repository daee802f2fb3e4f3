/*
 * Shows one hidden-danger image full screen and lets the user delete it or replace it with a new
 * camera photo, returning the choice to the caller. The image path and a flag to hide both action
 * buttons come from the launching extras. Both deleting and a successful retake finish with result
 * code 10083. A delete sends no data, while a retake adds the new file path under "imgPath", so
 * the caller tells them apart by whether data is present.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.utils.SystemCameraUtil;

/**
 * 查看隐患图片类
 */
public class DeviceHiddenImageActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_hidden_image)
    ImageView iv_hidden_image;
    @BindView(R.id.tv_rephotograph)
    TextView tv_rephotograph;
    @BindView(R.id.tv_delete_image)
    TextView tv_delete_image;

    private SystemCameraUtil systemCameraUtil;
    /**
     * Path currently shown; replaced by the new photo path once the camera returns successfully.
     */
    private String mIntentImagePath;
    private boolean isHideBtn;
    /**
     * Expected file path of the photo being taken, set before the camera opens and read when it
     * returns.
     */
    private String imgPath;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_hidden_image;
    }

    @Override
    protected void initByBundle(Bundle extras) {
        // A missing key yields an empty path and shows both buttons.
        mIntentImagePath = extras.getString("image", "");
        isHideBtn = extras.getBoolean("isHideBtn", false);
    }

    @Override
    protected void initViewsAndEvents() {
        if (isHideBtn) {
            tv_rephotograph.setVisibility(View.GONE);
            tv_delete_image.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(this);
        tv_rephotograph.setOnClickListener(this);
        tv_delete_image.setOnClickListener(this);

        systemCameraUtil = new SystemCameraUtil();
        ImageShower.getInstance().showImage(iv_hidden_image, mIntentImagePath, false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_rephotograph: //点击该按钮,进行系统拍照
                toCamer();
                break;
            case R.id.tv_delete_image: //删除该图片
                setResult(10083);
                finish();
                break;
        }
    }


    /**
     * Builds the target path from the storage directory plus a generated file name before
     * launching the camera, because the result check only knows this stored path.
     */
    private void toCamer() {
        systemCameraUtil.setCAMERA_RESULT(10026);
        String sdPath = systemCameraUtil.getSDPath();
        String photoFileName = systemCameraUtil.getPhotoFileName();
        imgPath = sdPath + photoFileName;
        systemCameraUtil.intentSystemCamera(null, this, sdPath, photoFileName);
    }

    /**
     * The activity can be destroyed while the camera is in front, so the pending photo path is
     * kept in the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imgPath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the current value when the key is absent.
        imgPath = savedInstanceState.getString("imgPath", imgPath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10026 matches the value given to setCAMERA_RESULT in toCamer; a cancelled capture
        // changes nothing and the page stays open.
        if (requestCode == 10026 && resultCode == RESULT_OK) {
            mIntentImagePath = "" + imgPath;
            Intent data2 = new Intent();
            data2.putExtra("imgPath", mIntentImagePath);
            setResult(10083, data2);
            finish();
        }
    }
}
