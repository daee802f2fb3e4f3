/*
 * Full-screen image viewer. It reads a list of image paths, a starting index and display flags
 * from the launch extras. The images show in a ViewPager with a horizontal thumbnail strip below,
 * and both follow mSelectPosition as the shared current index. Swipes move that index and the
 * strip. Delete removes the current image and posts its index on EventBus, and download saves the
 * current image to the public pictures directory. Re-camera launches the camera; on a successful
 * result it replaces the current image, posts the new path and position, and closes. initByBundle
 * must run before initViewsAndEvents, which reads the flags and list it fills.
 */
package com.pridezo.emp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ImageViewAdapter;
import com.pridezo.emp.adapter.ImageViewDropAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.GlideUtils;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.permission.LocationUtil;
import com.pridezo.emp.widgets.recyclerview.RycyclerviewDivider;
import com.pridezo.lib.eventbus.EventCenter;
import com.lidong.photopicker.widget.ViewPagerFixed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 大图查看
 */
public class ImageViewActivity extends BaseActivity {


    /**
     * These fields are written by ImageViewActivity_ViewBinding, which looks each one up by id, so
     * they must stay accessible from that class in the same package.
     */
    @BindView(R.id.image_view_vp)
    ViewPagerFixed image_view_vp;
    @BindView(R.id.image_view_recyclerview)
    RecyclerView image_view_recyclerview;
    @BindView(R.id.image_view_delete)
    TextView image_view_delete;
    @BindView(R.id.image_view_back)
    ImageView image_view_back;
    @BindView(R.id.image_view_download)
    ImageView image_view_download;
    @BindView(R.id.image_view_edit_rlayout)
    RelativeLayout image_view_edit_rlayout;
    @BindView(R.id.image_view_tv_re_camera)
    TextView image_view_tv_re_camera;
    //选择下标标识
    private int mSelectPosition = 0;

    //传进来的图片数据
    private List<String> mImageData;

    //是否仅查看，为真时隐藏编辑栏
    private boolean mIsSee = true;

    //viewPager的适配器
    private ImageViewAdapter mImageViewAdapter;

    //图片预览的适配器
    private ImageViewDropAdapter mImageViewDropAdapter;
    /**
     * 是否显示删除按钮，该值如果为真，则显示删除按钮
     */
    private boolean isShowDeleteView = true;

    /**
     * Starts false, so with no extras at all the download button is hidden; when extras exist but
     * lack the key, initByBundle sets it to true.
     */
    private boolean isownload = false;
    private SystemCameraUtil systemCameraUtil;//为了获取ｆｉｌｅ路径

    @Override
    protected void initByBundle(Bundle extras) {
        // Creating the list before reading extras means mImageData is never null, even with no
        // extras or no "image_urls" entry.
        mImageData = new ArrayList<>();
        if (extras != null) {
            Serializable serializable = extras.getSerializable("image_urls");
            if (serializable != null) {
                // Later deletions and camera replacements change this list in place.
                mImageData = (List<String>) serializable;
            }
            // The index is not checked against the list size here; a value past the end is only
            // caught later by the bounds check in delete or by the exception handler in download.
            mSelectPosition = extras.getInt("image_index", 0);
            mIsSee = extras.getBoolean("isSee", true);
            isShowDeleteView = extras.getBoolean("image_delete", true);
            isownload = extras.getBoolean(IntentKey.DOWNLOAD, true); // 设置是否显示下载按钮
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_view;
    }


    @Override
    protected void initViewsAndEvents() {
        // View-only mode hides the whole edit bar, while edit mode hides the download button; the
        // isownload check below can hide download in either mode.
        if (mIsSee) {
            image_view_edit_rlayout.setVisibility(View.GONE);
        } else {
            image_view_download.setVisibility(View.GONE);
        }
        if (!isownload) {
            //不显示下载按钮
            image_view_download.setVisibility(View.GONE);
        }
        if (isShowDeleteView) {
            image_view_delete.setVisibility(View.VISIBLE);
        }
        else {
            image_view_delete.setVisibility(View.GONE);
        }
        mImageViewAdapter = new ImageViewAdapter(this);
        mImageViewAdapter.setData(mImageData);
        image_view_vp.setAdapter(mImageViewAdapter);
        image_view_vp.addOnPageChangeListener(onPageChangeListener);


        //底部缩略图
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        image_view_recyclerview.setLayoutManager(manager);
        RycyclerviewDivider divider = new RycyclerviewDivider(this, 1, 6, Color.WHITE);
        image_view_recyclerview.addItemDecoration(divider);
        mImageViewDropAdapter = new ImageViewDropAdapter(this);
        image_view_recyclerview.setAdapter(mImageViewDropAdapter);
        mImageViewDropAdapter.setList(mImageData);

        // All four buttons route to onClick below, which switches on the view id.
        image_view_delete.setOnClickListener(this);
        image_view_back.setOnClickListener(this);
        image_view_download.setOnClickListener(this);
        image_view_tv_re_camera.setOnClickListener(this);
        // Runs last so the pager already has its adapter and page listener; false jumps straight
        // to the start page without a scroll animation.
        image_view_vp.setCurrentItem(mSelectPosition, false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_view_download:
                try {
                    LocationUtil.checkStoragePermissions(this, null);

                    // A path is treated as a local photo only when it has no "http", contains a
                    // "/", and does not start with "file" or "assets". Such files are copied directly;
                    // every other path is passed to Glide for download.
                    if (!mImageData.get(mSelectPosition).contains("http") && mImageData.get(mSelectPosition).contains("/") && !mImageData.get(mSelectPosition).matches("(file|assets).*")) {//本地图片(即拍照的图片)
                        // The regex keeps only the text after the last slash, e.g.
                        // "/sdcard/DCIM/a.jpg" becomes "a.jpg", saved as <public
                        // Pictures>/ecej/a.jpg.
                        String targetPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                .getAbsolutePath() + "/ecej/" +
                                mImageData.get(mSelectPosition).replaceAll(".*/(.*)", "$1");
                        // On a successful copy the media-scanner broadcast asks the system to
                        // index the new file so it appears in galleries.
                        if (WUtil.cpFile(mImageData.get(mSelectPosition), targetPath)) {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetPath))));
                            showToast("保存成功");
                        } else {
                            showToast("保存失败");
                        }
                    } else {//其余图片交给Glide下载
                        // The listener reports success and the saved file's path, which is then
                        // scanned the same way as a copied local file.
                        GlideUtils.getInstance().downloadOnlineImage(mImageData.get(mSelectPosition), new GlideUtils.GlideUtilsListener() {
                            @Override
                            public void onData(boolean isSuccess, String filePath) {
                                if (isSuccess) {
                                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                                    showToast("保存成功");

                                } else {
                                    showToast("保存失败");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catches anything thrown synchronously in this branch, such as an index past
                    // the end of an empty list; failures inside the Glide callback arrive through
                    // isSuccess instead.
                    showToast("保存失败");
                    e.printStackTrace();
                }
                break;
            case R.id.image_view_delete:
                // An out-of-range index skips deletion and leaves the method without touching the
                // adapters.
                if (mSelectPosition >= 0 && mSelectPosition < mImageData.size()) {
                    mImageData.remove(mSelectPosition);
                    //通知被删除的图片下标
                    EventBus.getDefault().post(new EventCenter(EventCode.IMAGE_CODE_DELETE, mSelectPosition));
                    //判断图片数量是否为空
                    if (mImageData.size() == 0) {
                        finish();
                        return;
                    }
                    // Clamps the selection when the last image was deleted, e.g. three images with
                    // index 2 selected leaves two images and index 1.
                    if (mImageData.size() <= mSelectPosition) {
                        mSelectPosition = mImageData.size() - 1;
                    }
                    mImageViewAdapter.notifyDataSetChanged();
                    // The thumbnail strip gets the new selection before its list is refreshed.
                    mImageViewDropAdapter.setmSelectPositon(mSelectPosition);
                    mImageViewDropAdapter.setList(mImageData);
                } else {
                    return;
                }
                break;
            case R.id.image_view_back:
                finish();
                break;
            case R.id.image_view_tv_re_camera:
                // Created lazily on the first re-camera tap and reused afterwards.
                if (systemCameraUtil == null) {
                    systemCameraUtil = new SystemCameraUtil();
                }
                // The path is saved in a field because onActivityResult needs it once the camera
                // returns.
                mImagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
                systemCameraUtil.intentSystemCamera(mImagePath, null, ImageViewActivity.this);
                break;
        }
    }

    /**
     * 拍照地址
     */
    public String mImagePath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 10026 is handled; any other result leaves the
        // list and screen unchanged.
        if (resultCode == RESULT_OK && requestCode == 10026) {
            // Replaces, not appends, the image at the current index with the path chosen before
            // the camera launched, so mImagePath must have been set by the re-camera tap.
            mImageData.set(mSelectPosition, mImagePath);
            mImageViewAdapter.notifyDataSetChanged();
            ImageViewBean imageViewBean = new ImageViewBean();
            imageViewBean.setImagePath(mImagePath);
            imageViewBean.setPosition(mSelectPosition);
            EventBus.getDefault().post(new EventCenter(EventCode.IMAGE_CODE_RE_CAMERA, imageViewBean));
            // The screen closes right after posting, so the pager refresh matters only until it is
            // gone.
            finish();
        }
    }

    /**
     * 选择图片监听
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the shared index in step with the pager so delete, download and re-camera act
            // on the visible image, and highlights the matching thumbnail.
            mSelectPosition = position;
            mImageViewDropAdapter.setmSelectPositon(mSelectPosition);
            mImageViewDropAdapter.notifyDataSetChanged();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
