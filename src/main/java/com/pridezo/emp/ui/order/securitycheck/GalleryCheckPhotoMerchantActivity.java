/*
 * Shows one category of safety-check photos for a work order as a four-column grid plus a large
 * preview, and lets the user take, retake, delete, annotate and submit them. The slot list starts
 * from the presenter's getData and may be merged with AI camera results. Each capture is
 * compressed and watermarked on a pool thread, then the slot is updated on the main thread,
 * re-normalised through the presenter's updateData, selected, shown and uploaded. The adapter's
 * selected position is the shared state: the preview, the remark box, the retake and delete
 * buttons and the text watcher all act on it.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.enums.SecurityImageType;
import com.pridezo.dataaccess.order.domain.EmpSecurityCheckImagePo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseRecyclerViewAdapter;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.ui.order.contract.GalleryCheckPhotoMerchantContract;
import com.pridezo.emp.ui.order.presenter.GalleryCheckPhotoMerchantPresenter;
import com.pridezo.emp.ui.order.securitycheck.adapter.GalleryCheckPhotoAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SoftKeyBoardListenerUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.utils.camera.bean.AiCameraBean;
import com.pridezo.emp.utils.camera.ui.CameraActivity;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.emp.widgets.recyclerview.RecyclerViewGridLayoutDivider;
import com.pridezo.lib.utils.DensityUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GalleryCheckPhotoMerchantActivity extends BaseActivity implements GalleryCheckPhotoMerchantContract.View {

    @BindView(R.id.iv_merchant_photo)
    ImageView iv_merchant_photo;
    @BindView(R.id.tv_merchant_no_photo)
    TextView tv_merchant_no_photo;
    @BindView(R.id.edt_merchant_des)
    EditText edt_merchant_des;
    @BindView(R.id.tv_merchant_again)
    TextView tv_merchant_again;
    @BindView(R.id.tv_merchant_delete)
    TextView tv_merchant_delete;
    @BindView(R.id.btn_merchant_commit)
    ButtonView1 btn_merchant_commit;
    @BindView(R.id.rlview_merchant_image)
    RecyclerView rlview_merchant_image;
    @BindView(R.id.llayout_merchant_imag_operate)
    LinearLayout llayout_merchant_imag_operate;
    @BindView(R.id.layout_et)
    LinearLayout layout_et;

    /**
     * Holds the slot list; the camera slots are items whose isCamera() is true, and mSelectPositon
     * may be -1 once no item has an image.
     */
    private GalleryCheckPhotoAdapter mAdapter;
    /**
     * Picks the title (1, 2 or 6, else no title); 1 also triggers saveMeterPosition on commit, and
     * 6 enables the multi-shot camera for OTHER slots.
     */
    private int photoType;
    private String secondType;
    private int mOrderType;
    //工作单编号
    private String workOrderNo;
    //工单
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    /**
     * Starts as the bundle's path, used by getData and to pick the first selection; openCamera
     * later overwrites it with the new capture file path, which onActivityResult reads back for
     * request code 10026.
     */
    private String mImagePath;
    /**
     * Adapter index a capture result is written to; after the refresh it is reassigned to the
     * index where the shown image ended up.
     */
    private int mCameraPosition;

    /**
     * Path of the image to select, preview, add to the gallery and upload once a capture has been
     * processed.
     */
    private String mPositionImagePath;

    private String orderType_zg;//区分专项单还是日常单

    /**
     * True only for a retake started from the retake button, so the result replaces the selected
     * slot and keeps its remark.
     */
    private boolean isAgainP = false;
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private GalleryCheckPhotoMerchantContract.Presenter mPresenter;
    /**
     * Compared as a decimal string against each item's securityCheckImageId when choosing the
     * first selection.
     */
    private String mdefaultImageId;//默认选中的图片ID
    private boolean isMust = false;
    /**
     * When no default id and no mImagePath are given, the first entry of this list decides the
     * initial selection.
     */
    private List<String> imgPaths; // 列表的图片
    /**
     * Bundle key for an AiCameraBean whose slot matches, extra OTHER images and AI image map are
     * merged in by initData.
     */
    public static final String AI_CAMERA_IMAGE_DATA = "ai_camera_image_data";
    private AiCameraBean aiCameraData;
    /**
     * Set from the first AI result and used to pick the selection only when no id, path or path
     * list came in the bundle.
     */
    private String firstImagePath;

    /**
     * Absent int keys read as 0, so a missing mOrderType is treated like order type 0 in the title
     * logic and watermark address choice.
     */
    @Override
    protected void initByBundle(Bundle bundle) {
        photoType = bundle.getInt("photo_type");
        secondType = bundle.getString("secondType", "");
        mOrderType = bundle.getInt("mOrderType");
        workOrderNo = bundle.getString("mWorkNo");
        empSvcWorkOrderPo = (EmpSvcWorkOrderPo) bundle.getSerializable("workOrderPo");
        mImagePath = bundle.getString("imagePath");
        imgPaths = bundle.getStringArrayList("imgPaths");
        mdefaultImageId = bundle.getString("mdefaultImageId", "");
        isMust = bundle.getBoolean("isMust", false); // 是否显示必拍标记
        aiCameraData = (AiCameraBean) bundle.getSerializable(AI_CAMERA_IMAGE_DATA);
    }

    /**
     * Wires views and listeners before initData, so the adapter, listener and presenter data exist
     * when the initial slots are filled.
     */
    @Override
    protected void initViewsAndEvents() {
        mPresenter = new GalleryCheckPhotoMerchantPresenter(this, this);
        mPresenter.setData(mOrderType, photoType, empSvcWorkOrderPo);
        if (photoType == 1) {
            setTitleString("燃气表");
        } else if (photoType == 2) {
            setTitleString("现场全景");
        } else if (photoType == 6) {
            setTitleString("现场情况");
        }
        // For order type 0 an empty workOrderNo picks the first label and a non-empty one the
        // second.
        if (mOrderType == 0) {//区分日常工单是专项单还是日常单
            if (TextUtils.isEmpty(workOrderNo)) {
                orderType_zg = "专项单";
            } else {
                orderType_zg = "日常单";
            }
        }


        btn_merchant_commit.setOnClickListener(this);
        tv_merchant_again.setOnClickListener(this);
        tv_merchant_delete.setOnClickListener(this);

        // Makes the preview square once its width is known; the listener removes itself first
        // because setLayoutParams starts another layout pass that would call it again.
        iv_merchant_photo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    //noinspection deprecation
                    iv_merchant_photo.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    iv_merchant_photo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Width is reused as height, e.g. a 1080px-wide preview becomes 1080px tall, and
                // the no-photo placeholder gets the same height.
                int height = iv_merchant_photo.getWidth();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                iv_merchant_photo.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                tv_merchant_no_photo.setLayoutParams(linearLayoutParams);
            }
        });

        // Four columns with a 10dp gap between cells.
        rlview_merchant_image.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        rlview_merchant_image.addItemDecoration(new RecyclerViewGridLayoutDivider(DensityUtils.dip2px(mContext, 10)));
        mAdapter = new GalleryCheckPhotoAdapter(this);
        rlview_merchant_image.setAdapter(mAdapter);
        mAdapter.setShowMust(isMust);
        mAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EmpSecurityCheckImagePo empSecurityCheckImagePo = mAdapter.getItem(position);
                // The tapped item's sub type becomes the current secondType. The upload after a
                // photo is taken sends the sub type of the slot the photo ends up in.
                secondType = empSecurityCheckImagePo.getSecondType();
                // A camera slot opens the camera for that slot; any other item becomes the
                // selection and fills the preview and remark box.
                if (empSecurityCheckImagePo.isCamera()) {
                    //点击照相
                    isAgainP = false;
                    mCameraPosition = position;
                    openCamera();//拍照
                } else {
                    //点击其它的item
                    mAdapter.setmSelectPositon(position);
                    mAdapter.notifyDataSetChanged();
                    llayout_merchant_imag_operate.setVisibility(View.VISIBLE);
                    iv_merchant_photo.setVisibility(View.VISIBLE);
                    ImageShower.getInstance().showImage(iv_merchant_photo, empSecurityCheckImagePo.getImagePath(), false);
                    // The selection is moved before setText, so the text watcher writes this
                    // remark back into the newly tapped item, not the one that was selected
                    // before.
                    edt_merchant_des.setText(mAdapter.getItem(mAdapter.getmSelectPositon()).getImageRemark());
                }
            }
        });

        edt_merchant_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bounds check is needed because the selection is -1 after deleting the last
                // image; then the typed text is not stored anywhere.
                if (mAdapter.getmSelectPositon() > -1 && mAdapter.getmSelectPositon() < mAdapter.getCount()) {
                    mAdapter.getItem(mAdapter.getmSelectPositon()).setImageRemark(s.toString());
                }
            }
        });
        //监听键盘的关闭和打开
        SoftKeyBoardListenerUtil.newInstance().setSoftKeyBoardListenerUtil(this);
        // The commit button is hidden while the keyboard is up; a reported height of 0 is ignored
        // so the button is not hidden by a non-showing event.
        SoftKeyBoardListenerUtil.newInstance().setOnSoftKeyBoardChangeListener(new SoftKeyBoardListenerUtil.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //显示键盘
                if (height == 0) {
                    return;
                }
                btn_merchant_commit.setVisibility(View.GONE);
                edt_merchant_des.setCursorVisible(true);// 显示光标
            }

            @Override
            public void keyBoardHide(int height) {
                //隐藏键盘
                btn_merchant_commit.setVisibility(View.VISIBLE);
                edt_merchant_des.setCursorVisible(false);// 隐藏光标
            }
        });
        initData();
    }

    /**
     * Builds the initial slot list, optionally merges AI camera output, picks which item to
     * preview, then hands the list to the adapter.
     */
    private void initData() {
        List<EmpSecurityCheckImagePo> imageData = mPresenter.getData(mImagePath, imgPaths, secondType);
        if (aiCameraData != null) {
            List<EmpSecurityCheckImagePo> intelligenceData = aiCameraData.getList();
            if (intelligenceData != null && intelligenceData.size() > 0) {
                // Each non-OTHER slot is swapped for an AI item with the same remark and
                // secondType; that AI item's remark is cleared and it is marked as not a camera
                // slot.
                for (int i = 0; i < imageData.size(); i++) {
                    String remark = imageData.get(i).getImageRemark();
                    String code = imageData.get(i).getSecondType();
                    // Scans from the last AI item to the first, and remark keeps the slot's
                    // original value, so when AI items 2 and 0 both match, item 2 is set first and
                    // item 0 overwrites it.
                    for (int j = intelligenceData.size() - 1; j >= 0; j--) {
                        EmpSecurityCheckImagePo intelligencePo = intelligenceData.get(j);
                        if (!code.equals(SecurityImageType.OTHER.getCode())) {
                            if (remark.equals(intelligencePo.getImageRemark()) && code.equals(intelligencePo.getSecondType())) {
                                intelligencePo.setCamera(false);
                                intelligencePo.setImageRemark("");
                                imageData.set(i, intelligencePo);
                            }
                        }
                    }
                }
            }
            List<EmpSecurityCheckImagePo> otherData = aiCameraData.getOtherData();
            if (otherData != null && otherData.size() > 0) {
                for (EmpSecurityCheckImagePo po : otherData) {
                    po.setCamera(false);
                    // Each extra image goes just before the list's last entry, keeping their
                    // order: inserting A then B before last gives A, B, last; an empty imageData
                    // would make the index -1 and throw.
                    imageData.add(imageData.size() - 1, po);
                }
            }
            // After the merge, an entry at index 16 with no image path is removed.
            if (imageData != null && imageData.size() > 16) {
                if (TextUtils.isEmpty(imageData.get(16).getImagePath())) {
                    imageData.remove(16);
                }
            }
            Map<String, String> aiImageList = aiCameraData.getmAiImageList();
            if (aiImageList != null && aiImageList.size() > 0) {
                mPresenter.addAiImage(aiImageList);
            }
            // The AI result's first image, or else the first extra image, becomes the fallback
            // selection key.
            if (intelligenceData != null && intelligenceData.size() > 0) {
                firstImagePath = intelligenceData.get(0).getImagePath();
            } else if (otherData != null && otherData.size() > 0) {
                firstImagePath = otherData.get(0).getImagePath();
            }
        }

        // Only one key is ever used, in this order: default image id, mImagePath, first entry of
        // imgPaths, firstImagePath; if nothing matches, the first item stays selected.
        int selectPosition = 0;
        for (int i = 0; i < imageData.size(); i++) {
            if (!TextUtils.isEmpty(mdefaultImageId)) {
                if (imageData.get(i).getSecurityCheckImageId() != null) {
                    // The id is turned into a decimal string for the comparison, e.g. id 42
                    // becomes "42".
                    if (mdefaultImageId.equals("" + imageData.get(i).getSecurityCheckImageId().intValue())) {
                        selectPosition = i;
                        break;
                    }
                }
            } else if (!TextUtils.isEmpty(mImagePath)) {
                if (mImagePath.equals(imageData.get(i).getImagePath())) {
                    selectPosition = i;
                    break;
                }
            } else if (imgPaths != null && imgPaths.size() > 0) {
                if (imgPaths.get(0).equals(imageData.get(i).getImagePath())) {
                    selectPosition = i;
                    break;
                }
            } else {
                if (!TextUtils.isEmpty(firstImagePath)) {
                    if (firstImagePath.equals(imageData.get(i).getImagePath())) {
                        selectPosition = i;
                        break;
                    }
                }
            }
        }
        // Fails only when imageData is empty, in which case the preview and remark box keep their
        // layout defaults.
        if (selectPosition > -1 && imageData.size() > selectPosition) {
            ImageShower.getInstance().showImage(iv_merchant_photo, imageData.get(selectPosition).getImagePath(), false);
            mAdapter.setmSelectPositon(selectPosition);
            iv_merchant_photo.setVisibility(View.VISIBLE);//默认显示图片
            llayout_merchant_imag_operate.setVisibility(View.VISIBLE);
            tv_merchant_no_photo.setVisibility(View.GONE);
            edt_merchant_des.setText(imageData.get(selectPosition).getImageRemark());
            edt_merchant_des.setVisibility(View.VISIBLE);
        }
        // The adapter receives the list only after the selection index was set above.
        mAdapter.addListBottom(imageData);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_merchant_commit://提交
                CustomProgress.openprogress(this);
                // Meter position is saved before the image list for type 1; the progress dialog
                // opened here is not closed in this class.
                if (photoType == 1) { // 燃气表类型的
                    mPresenter.saveMeterPosition();
                }
                mPresenter.saveImage(mAdapter.getList());
                break;
            // A retake targets the currently selected item, whatever its secondType.
            case R.id.tv_merchant_again://重拍
                isAgainP = true;
                mCameraPosition = mAdapter.getmSelectPositon();
                openCamera();//拍照
                break;
            case R.id.tv_merchant_delete://删除
                // OTHER images are removed outright; any other type is turned back into a required
                // camera slot for the same secondType, labelled with that type's description.
                if (SecurityImageType.OTHER.getCode().equals(mAdapter.getItem(mAdapter.getmSelectPositon()).getSecondType())) { // 其它拍照图片
                    mAdapter.removeNoNofity(mAdapter.getmSelectPositon());
                } else {
                    EmpSecurityCheckImagePo po = new EmpSecurityCheckImagePo();
                    po.setImageRemark(SecurityImageType.getDescriptionByCode(mAdapter.getItem(mAdapter.getmSelectPositon()).getSecondType()));
                    po.setSecondType(mAdapter.getItem(mAdapter.getmSelectPositon()).getSecondType());
                    po.setCamera(true);
                    po.setMust(true);
                    mAdapter.setDataIndexNoNotify(po, mAdapter.getmSelectPositon());
                }
                // 更新列表
                mAdapter.setListNoNotify(mPresenter.updateData(mAdapter.getList()));
                // 默认选中第一个有图片的Item
                int selectedPosition = -1;
                // After deletion the first item with an image path becomes the selection; -1 means
                // none is left and the preview and remark box are hidden.
                for (int i = 0; i < mAdapter.getList().size(); i++) {
                    if (!TextUtils.isEmpty(mAdapter.getList().get(i).getImagePath())) {
                        selectedPosition = i;
                        break;
                    }
                }
                mAdapter.setmSelectPositon(selectedPosition);
                mAdapter.notifyDataSetChanged();
                if (selectedPosition != -1) {
                    ImageShower.getInstance().showImage(iv_merchant_photo, mAdapter.getList().get(selectedPosition).getImagePath(), false);
                    llayout_merchant_imag_operate.setVisibility(View.VISIBLE);
                    iv_merchant_photo.setVisibility(View.VISIBLE);
                    tv_merchant_no_photo.setVisibility(View.GONE);
                    edt_merchant_des.setText(mAdapter.getItem(mAdapter.getmSelectPositon()).getImageRemark());
                } else {
                    llayout_merchant_imag_operate.setVisibility(View.GONE);
                    iv_merchant_photo.setVisibility(View.GONE);
                    tv_merchant_no_photo.setVisibility(View.VISIBLE);
                    edt_merchant_des.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, so the list and selection stay as they were.
        if (resultCode == RESULT_OK) {
            // For 10026 the image is read from the path handed to the system camera in openCamera,
            // not from the intent; 10088 returns several paths from CameraActivity.
            if (requestCode == 10026) {
                //拍照完成
                setCameraImage(mImagePath, null);
            } else if (requestCode == 10088) {
                // 其它图片可以多张拍照
                List<String> mImagePaths = data.getStringArrayListExtra(CameraActivity.ABSOLUTE_PATHS);
                setCameraImage(null, mImagePaths);

            }
        }
    }

    /**
     * Uses mCameraPosition and isAgainP, so callers set both before calling.
     */
    private void openCamera() {
        // Only a new shot on an OTHER slot with photoType 6 goes to the multi-shot CameraActivity,
        // which is told how many OTHER images already exist; everything else uses the system
        // camera with a new file path.
        if (!isAgainP && photoType == 6 && (SecurityImageType.OTHER.getCode()).equals(mAdapter.getItem(mCameraPosition).getSecondType())) { // 其它拍照类型
            Bundle bundle = new Bundle();
            bundle.putInt("alreadyImageSize", mPresenter.getOtherImageSizeMax(mAdapter.getList()));
            readyGoForResult(CameraActivity.class, 10088, bundle);
        } else {
            mImagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
            systemCameraUtil.intentSystemCamera(mImagePath, null, this);
        }
    }

    /**
     * Exactly one of the two arguments is meant to be set: a single path from the system camera or
     * the list from the multi-shot camera.
     */
    private void setCameraImage(final String cameraImagePath, final List<String> cameraImagePaths) {
        mPositionImagePath = cameraImagePath;
        // 处理图片为压缩图片、判断重写拍照、还是多张图片
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                // Compression and watermarking run on the pool thread; every change to the adapter
                // list is posted to the main handler, and those posts run in order, so the slot
                // inserts finish before the final refresh below.
                if (!TextUtils.isEmpty(mPositionImagePath)) { // 当单张图片的情况下
                    final EmpSecurityCheckImagePo po = new EmpSecurityCheckImagePo();
                    try {
                        WatermarkBean watermarkBean = new WatermarkBean();
                        // The watermark carries the order's contact name and, for order type 0,
                        // getAddress, otherwise getDetailAddress; without a work order only the
                        // time is set.
                        if (empSvcWorkOrderPo != null) {
                            watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                            if (mOrderType == 0) {
                                watermarkBean.address = empSvcWorkOrderPo.getAddress();
                            } else {
                                watermarkBean.address = empSvcWorkOrderPo.getDetailAddress();
                            }

                        }
                        watermarkBean.time = DateUtil.getCurrentTime();
                        // If compression or the summary throws, the exception is only printed and
                        // the item is still used, with its path, type, order and secondType set
                        // but no compressed path, summary or commit time.
                        String imagePathCompressed = PictureUtil.getCompressPath(mPositionImagePath, empSvcWorkOrderPo != null ? "" + empSvcWorkOrderPo.getWorkOrderId() : "", watermarkBean, 1000);
                        po.setImagePathCompressed(imagePathCompressed);
                        po.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePathCompressed));
                        po.setCommitTime(new Date());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    po.setImagePath(mPositionImagePath);
                    po.setType(photoType);
                    po.setWorkOrderId(empSvcWorkOrderPo != null ? "" + empSvcWorkOrderPo.getWorkOrderId() : "");
                    po.setOrderSource(mOrderType);
                    // Takes the secondType of the slot being filled, so an OTHER slot yields an
                    // OTHER image.
                    po.setSecondType(mAdapter.getItem(mCameraPosition).getSecondType());
                    WUtil.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                    if (isAgainP) {//如果是重拍
                        // A retake keeps the remark of the item it replaces.
                        po.setImageRemark(mAdapter.getItem(mCameraPosition).getImageRemark());
                        mAdapter.getList().set(mCameraPosition, po);
                    } else {
                        //不是重拍
                        if (!SecurityImageType.OTHER.getCode().equals(mAdapter.getItem(mCameraPosition).getSecondType())) { // 除了其它拍照项，其它的拍照项只能拍一张
                            // 替换对应位置的图片
                            mAdapter.getList().set(mCameraPosition, po);
                        } else {
                            // An OTHER photo is inserted at the camera slot's index, pushing the
                            // camera slot one to the right, so OTHER slots can hold many images
                            // while every other type holds one.
                            mAdapter.getList().add(mCameraPosition, po);
                        }
                    }
                        }
                    });
                } else if (cameraImagePaths != null && cameraImagePaths.size() > 0) { // 多张图片的情况下

                    // Each photo is inserted at the same index, so later photos land before
                    // earlier ones: paths a, b give b, a, camera slot.
                    for (String imagePath : cameraImagePaths) {
                        final EmpSecurityCheckImagePo po = new EmpSecurityCheckImagePo();
                        try {
                            WatermarkBean watermarkBean = new WatermarkBean();
                            if (empSvcWorkOrderPo != null) {
                                watermarkBean.name = empSvcWorkOrderPo.getContactsName();
                                if (mOrderType == 0) {
                                    watermarkBean.address = empSvcWorkOrderPo.getAddress();
                                } else {
                                    watermarkBean.address = empSvcWorkOrderPo.getDetailAddress();
                                }

                            }
                            watermarkBean.time = DateUtil.getCurrentTime();
                            String imagePathCompressed = PictureUtil.getCompressPath(imagePath, empSvcWorkOrderPo != null ? "" + empSvcWorkOrderPo.getWorkOrderId() : "", watermarkBean, 1000);
                            po.setImagePathCompressed(imagePathCompressed);
                            po.setImageSummary(ImageFileIdUtil.getSummaryByPath2(imagePathCompressed));
                            po.setCommitTime(new Date());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        po.setImagePath(imagePath);
                        po.setType(photoType);
                        po.setWorkOrderId(empSvcWorkOrderPo != null ? "" + empSvcWorkOrderPo.getWorkOrderId() : "");
                        po.setOrderSource(mOrderType);
                        // Images from the multi-shot camera are always tagged as OTHER.
                        po.setSecondType(SecurityImageType.OTHER.getCode());
                        WUtil.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.getList().add(mCameraPosition, po);
                            }
                        });
                        // After the loop this holds the last path in the list, which is the one
                        // the refresh selects, shows and uploads.
                        mPositionImagePath = imagePath;
                    }
                }
                // Runs after every queued slot change, re-normalises the list through the
                // presenter and moves the selection to the image just taken.
                WUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setListNoNotify(mPresenter.updateData(mAdapter.getList())); // 把缓存、和重拍的图片 数据进行 更新
                        // The index is looked up by path because updateData may reorder or rebuild
                        // the list, so the old mCameraPosition is no longer reliable.
                        mCameraPosition = mPresenter.getImagePathPosition(mAdapter.getList(), mPositionImagePath);
                        mAdapter.setmSelectPositon(mCameraPosition);
                        mAdapter.notifyDataSetChanged();
                        iv_merchant_photo.setVisibility(View.VISIBLE);
                        llayout_merchant_imag_operate.setVisibility(View.VISIBLE);
                        tv_merchant_no_photo.setVisibility(View.GONE);
                        ImageShower.getInstance().showImage(iv_merchant_photo, mPositionImagePath, false);
                        // The media-scan broadcast lets the gallery index the new file.
                        galleryAddPic(mPositionImagePath);
                        edt_merchant_des.setText(mAdapter.getItem(mAdapter.getmSelectPositon()).getImageRemark());
                        edt_merchant_des.setVisibility(View.VISIBLE);

                        // The upload uses the secondType of the item now selected, which is the
                        // item found for mPositionImagePath above.
                        mPresenter.uploadImage(mPositionImagePath, mAdapter.getItem(mAdapter.getmSelectPositon()).getSecondType());
                    }
                });
            }
        });
    }

    /**
     * 向系统相册中添加图片
     */
    public void galleryAddPic(String currentPhotoPath) {
        //相册
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The path is wrapped as a file URI, which ACTION_MEDIA_SCANNER_SCAN_FILE uses to locate
        // the file to scan.
        File f = new File(currentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onDestroy() {
        // Releases the keyboard listener instance that was registered in initViewsAndEvents.
        super.onDestroy();
        //资源回收
        SoftKeyBoardListenerUtil.newInstance().clearInstance();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gallery_check_photo_merchant;
    }
}
