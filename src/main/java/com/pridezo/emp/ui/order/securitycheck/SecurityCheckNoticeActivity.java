/*
 * Collects photos for a work order (safety-check, service or after-sales), each with a remark, and
 * sends them back to the caller. The photos live in mImageUrls, a map from local file path to
 * remark, which the thumbnail strip and the large preview mirror. A capture goes through the
 * system camera with request code 10026 and is handled in onActivityResult, which either appends
 * the photo or replaces the selected one. Submission runs on a worker thread: photos are
 * watermarked and compressed, then either written through local services when offline or sent by
 * one of three HTTP calls chosen by orderType. After a successful submission the map and the typed
 * remark go back with result code 1001 and the screen closes.
 */
package com.pridezo.emp.ui.order.securitycheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.hiddendanger.impl.SecurityCheckNewServiceImpl;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoRectifyServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderHiddenDangerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoRectifyService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcHiddenDangerRectifyImageOrderPo;
import com.pridezo.dataaccess.enums.HiddenTroubleImageStateType;
import com.pridezo.dataaccess.enums.HiddenTroubleInformStateType;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerImageOrderExpandBean;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ImageViewBean;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.manager.image.ImageShower;
import com.pridezo.emp.common.serial.SerialMap;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.eventbus.EventCenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Description：安检工单——通知书
 *
 */

public class SecurityCheckNoticeActivity extends BaseActivity implements RequestListener {

    /**
     * The big text is the empty-state prompt and the big image previews the selected photo. The
     * desc text and edit box show that photo's remark read-only or editable. Remake and delete act
     * on the selected photo, and submit sends everything.
     */
    @BindView(R.id.security_check_notice_big_tv)
    TextView security_check_notice_big_tv;
    @BindView(R.id.security_check_notice_big_iv)
    ImageView security_check_notice_big_iv;
    @BindView(R.id.security_check_notice_desc_title)
    TextView security_check_notice_desc_title;
    @BindView(R.id.security_check_notice_desc_tv)
    TextView security_check_notice_desc_tv;
    @BindView(R.id.security_check_notice_desc_et)
    EditText security_check_notice_desc_et;

    @BindView(R.id.security_check_notice_image)
    ImageListView security_check_notice_image;
    @BindView(R.id.security_check_notice_remake)
    TextView security_check_notice_remake;
    @BindView(R.id.security_check_notice_submit)
    TextView security_check_notice_submit;
    @BindView(R.id.security_check_notice_delete)
    TextView security_check_notice_delete;

    /**
     * One camera helper is reused for every capture; camer sets its request code and target file
     * each time.
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Maps a local photo path to its remark and is the source of truth for what gets submitted.
     * For order types 1 and 2, only the key that keySet returns first is uploaded. A map passed in
     * the bundle replaces this empty one.
     */
    private SerialMap<String, String> mImageUrls = new SerialMap<>();
    /**
     * Full path of the file the camera was last told to write, or the path taken from a re-camera
     * event. The result intent is never read, so this is the only record of where the new photo
     * is.
     */
    private String mCacheUrl = "";
    /**
     * Name and address are stamped into the watermark. mWrokId is the work order id; the offline
     * save parses it with Integer.valueOf, so it must be numeric there.
     */
    private String mName = "", mAddress = "", mWrokId = "";
    /**
     * True when a photo map arrived in the bundle, meaning an existing set is being edited; submit
     * then asks for confirmation first.
     */
    private boolean isAgainEdit = false;
    /**
     * The remake button sets this to true and the strip's camera slot sets it to false;
     * onActivityResult uses it to choose between replacing the selected photo and appending a new
     * one.
     */
    private boolean isRepeatCamera = false;//判断图片是否为替换，默认false
    private boolean isOffLine;
    private String housePropertyId;
    /**
     * Only "5" changes the title to a service order; the value is also passed on to the generic
     * image add request.
     */
    private String type;
    /**
     * 0 allows four photos and any other value allows one. 1 always uploads online through the
     * meter-reading call, 2 uses the after-sales call, and any other value uses the generic image
     * add.
     */
    private int orderType;
    /**
     * Used only by the after-sales submission.
     */
    private String orderNo;

    @Override
    protected void initByBundle(Bundle bundle) {
        // With a null bundle all fields keep their defaults and the screen starts empty in create
        // mode.
        if (bundle != null) {
            mName = bundle.getString("name");
            mAddress = bundle.getString("address");
            mWrokId = bundle.getString("workId");
            orderType = bundle.getInt("orderType");
            isOffLine = bundle.getBoolean("isOffLine", false);
            housePropertyId = bundle.getString("housePropertyId", "");
            type = bundle.getString("type", "4");//默认4    安检  5  服务
            orderNo = bundle.getString("orderNo", "");
            // The cast is unchecked, so the extra must be a SerialMap of String to String; its
            // presence alone switches to edit mode.
            Serializable data = bundle.getSerializable("imageurl");
            if (null != data) {
                mImageUrls = (SerialMap<String, String>) data;
                isAgainEdit = true;
            }
        }
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_security_check_notice;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // orderType 2 takes precedence over type when choosing the title and prompt.
        if (orderType == 2) {
            setTitleString("售后工单");
            security_check_notice_big_tv.setText("请对售后工单进行拍照");
        } else {
            if ("5".equals(type)) {
                setTitleString("服务工单");
                security_check_notice_big_tv.setText("请对服务工单进行拍照");
            }else {
                setTitleString("安检工单");
                security_check_notice_big_tv.setText("请对安检工单进行拍照");
            }
        }
        security_check_notice_remake.setOnClickListener(this);
        security_check_notice_delete.setOnClickListener(this);
        security_check_notice_submit.setOnClickListener(this);
        security_check_notice_big_iv.setOnClickListener(this);
        security_check_notice_desc_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the typed text as the remark of the currently selected photo. It is
                // skipped with no photos because there is no selected key then. setImageShow's
                // setText also fires this and writes back the same value.
                if (security_check_notice_image.getImageData().size() > 0) {
                    mImageUrls.getMap().put(security_check_notice_image.getSelectImage(), s.toString());
                }
            }
        });
        // Non-zero order types take a single photo; type 0 takes up to four and turns on the
        // strip's select status.
        if (orderType != 0) {
            security_check_notice_image.setImageMaxSize(1);
        } else {
            security_check_notice_image.setImageMaxSize(4);
            security_check_notice_image.setImageSelectStatus(true);
        }
        // Thumbnails show no delete icon and the delete callback is empty, so removal goes only
        // through the delete button, which updates the map and the strip together.
        security_check_notice_image.setShowDeleteImg(false);
        security_check_notice_image.setListener(new ImageListView.ImageListViewListener() {
            @Override
            public void camera(int position) {
                // The strip's camera slot always adds a photo rather than replacing the selected
                // one.
                isRepeatCamera = false;
                //照相
                camer();
            }

            @Override
            public void onItemClick(int position) {
                setImageShow(position);
            }

            @Override
            public void delete(int position) {
            }
        });
        // Pre-fills the strip from a passed-in map and previews the first photo.
        if (mImageUrls != null) {
            if (mImageUrls.getMap() != null && mImageUrls.getMap().size() > 0) {
                ArrayList list = new ArrayList<>(mImageUrls.getMap().keySet());
                security_check_notice_image.setImageData(list);
                setImageShow(0);
            }
        }
        // Starts in read-only mode: the remark is shown as text, and the editor and submit button
        // stay hidden until a photo is taken, replaced or deleted.
        setViewShow();
        showData();
    }

    /**
     * Selects a position in the strip, loads that photo into the big preview, and copies its
     * remark from the map into both the read-only text and the edit box.
     */
    private void setImageShow(int position) {
        security_check_notice_image.setSelectPosition(position);
        ImageShower.getInstance().showImage(security_check_notice_big_iv, security_check_notice_image
                .getSelectImage(), false);
        security_check_notice_desc_tv.setText(mImageUrls.getMap().get(
                security_check_notice_image.getSelectImage()));
        security_check_notice_desc_et.setText(mImageUrls.getMap().get(
                security_check_notice_image.getSelectImage()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.security_check_notice_big_iv:
                // With no photos there is nothing to enlarge.
                if (this.security_check_notice_image.getImageData().size() == 0) {
                    return;
                }
                // Opens the full-screen viewer with a one-item list holding the selected photo, so
                // index 0 always points at it; deletion there is turned off.
                Bundle bundle = new Bundle();
                bundle.putInt("image_index", 0);
                bundle.putBoolean("isSee", false);
                bundle.putBoolean("image_delete", false);
                List states = new ArrayList();
                states.add(this.security_check_notice_image.getSelectImage());
                bundle.putSerializable("image_urls",
                        (Serializable) states);
                this.readyGo(ImageViewActivity.class, bundle);
                break;
            case R.id.security_check_notice_delete:
                // The map entry is removed first, using the selected key, because deleting from
                // the strip can change which image is selected.
                mImageUrls.getMap().remove(security_check_notice_image.getSelectImage());
                security_check_notice_image.deleteImage(security_check_notice_image.getSelectPosition());
                // If the selected position still points at a photo, that slot now shows the next
                // one; otherwise the view falls back to the first. For example, with 3 photos and
                // position 2 deleted, size 2 is not greater than 2, so photo 0 is shown if the
                // position stays at 2.
                if (security_check_notice_image.getImageData().size() > security_check_notice_image.getSelectPosition()) {
                    setImageShow(security_check_notice_image.getSelectPosition());
                } else {
                    setImageShow(0);
                }
                setViewShow();
                // Switches to edit mode so the change can be submitted; submit stays hidden if the
                // last photo was removed.
                editData();
                break;
            case R.id.security_check_notice_remake:
                isRepeatCamera = true;
                //照相
                camer();
                break;
            case R.id.security_check_notice_submit:
                // When editing an existing set, submit first asks for confirmation; a new set
                // submits directly.
                if (isAgainEdit) {
                    submitDialog();
                } else {
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code 10026 must match the check in onActivityResult. The full output path is saved
     * in mCacheUrl before the camera starts because the result does not carry it back.
     */
    private void camer() {
        systemCameraUtil.setCAMERA_RESULT(10026);
        String path = systemCameraUtil.getSDPath();
        String fileName = systemCameraUtil.getPhotoFileName();
        mCacheUrl = path + fileName;
        systemCameraUtil.intentSystemCamera(null, (Activity) mContext, path, fileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves the map, the strip and mCacheUrl's old photo untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10026) {
                if (isRepeatCamera) {
                    setImageReapet();
                } else {
                    //照相完成回调
                    mImageUrls.getMap().put(mCacheUrl, "");
                    security_check_notice_image.addImageData(mCacheUrl);
                    setImageShow(security_check_notice_image.getImageData().size() - 1);
                    setViewShow();
                }
                // Any accepted capture, whether new or a replacement, puts the screen in edit
                // mode.
                editData();
            }
        }
    }

    /**
     * 替换图片操作
     */
    private void setImageReapet() {
        // Copies the old photo's remark to the new path before removing the old key; doing it in
        // the other order would lose the remark. The strip slot keeps its position, so the order
        // of photos is unchanged.
        mImageUrls.getMap().put(mCacheUrl, mImageUrls.getMap().get(security_check_notice_image
                .getSelectImage()));
        mImageUrls.getMap().remove(security_check_notice_image.getSelectImage());
        security_check_notice_image.resetImageData(mCacheUrl, security_check_notice_image
                .getSelectPosition());
        setImageShow(security_check_notice_image.getSelectPosition());
    }

    /**
     * Toggles between the empty-state prompt and the preview with its remake and delete buttons,
     * based only on how many photos the strip holds.
     */
    private void setViewShow() {
        if (security_check_notice_image.getImageData().size() == 0) {
            security_check_notice_big_tv.setVisibility(View.VISIBLE);
            security_check_notice_remake.setVisibility(View.GONE);
            security_check_notice_delete.setVisibility(View.GONE);
            security_check_notice_big_iv.setVisibility(View.INVISIBLE);
        } else {
            security_check_notice_big_tv.setVisibility(View.GONE);
            security_check_notice_remake.setVisibility(View.VISIBLE);
            security_check_notice_delete.setVisibility(View.VISIBLE);
            security_check_notice_big_iv.setVisibility(View.VISIBLE);
        }
    }

    private void showData() {
        // The read-only remark text appears only when there is at least one photo.
        if (mImageUrls.getMap().size() > 0) {
            security_check_notice_desc_tv.setVisibility(View.VISIBLE);
        }
        security_check_notice_desc_et.setVisibility(View.GONE);
        security_check_notice_submit.setVisibility(View.GONE);
    }

    /**
     * Shows the remark editor and offers submit only while at least one photo exists.
     */
    private void editData() {
        security_check_notice_desc_tv.setVisibility(View.GONE);
        security_check_notice_desc_et.setVisibility(View.VISIBLE);
        if (security_check_notice_image.getImageData().size() ==0){
            security_check_notice_submit.setVisibility(View.GONE);
        }else {
            security_check_notice_submit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * desc   : 已有上传照片，修改通知书，需要提示是否提交，点击是不退出当前界面，点击否，退出当前界面
     */
    private void submitDialog() {
        // "否" closes the screen without submitting, dropping unsent changes; "是" submits and stays
        // until the request finishes.
        MyDialog.dialog2Btn(this, "是否确认修改", "否", "是", new MyDialog.Dialog2Listener() {
            @Override
            public void leftOnclick() throws IllegalAccessException, InstantiationException {
                finish();
            }

            @Override
            public void rightOnclick() throws InstantiationException, IllegalAccessException {
                submit();
            }

            @Override
            public void dismiss() {

            }
        });
    }

    private void submit() {
        // Stops with a prompt to take a photo when the map is empty, before opening the progress
        // dialog.
        if (mImageUrls.getMap().size() == 0) {
            ToastAlone.toast(this, "请拍照");
            return;
        }
        // The progress dialog is closed by requestSuccess, requestFail, setResultData or the catch
        // below.
        CustomProgress.openprogress(this);
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                // The watermark carries the current time, name, address and the last location held
                // in BaseApplication.
                WatermarkBean watermarkBean = new WatermarkBean();
                watermarkBean.time = DateUtil.getCurrentTime();
                watermarkBean.name = mName;
                watermarkBean.address = mAddress;
                watermarkBean.latitude = BaseApplication.latitude;
                watermarkBean.longitude = BaseApplication.longitude;
                try {
                    // Compresses the first photo up front; order types 1 and 2 send only this one.
                    // The offline and generic paths compress each photo again inside their own
                    // loops.
                    String compressPath = PictureUtil.getCompressPath(new ArrayList<>(mImageUrls.getMap()
                            .keySet()).get(0), mWrokId + "", watermarkBean, 1000);
                    // Offline saving applies to every type except 1, which always goes online.
                    if (isOffLine && orderType != 1) {
                        setOffLineData();
                    } else {
                        if (orderType == 1) {
                            // Sends the single compressed photo's summary with the edit box text
                            // as its remark; the response arrives in requestSuccess or
                            // requestFail.
                            HttpRqMeterReading.uploadCheckRecordPrintImage(SecurityCheckNoticeActivity.this,
                                    "https://gas.service.example/amr/v1/app/meterPlan/uploadCheckRecordPrintImage", TAG_VELLOY,
                                    mWrokId,ImageFileIdUtil.getSummaryByPath2(compressPath),security_check_notice_desc_et.getText().toString()
                                    , SecurityCheckNoticeActivity.this);
                        } else if (orderType == 2) {
                            HttpRequestHelper.getInstance().submitAfterSaleOrderImage(
                                    "https://emp.service.example/v1/order/afterSaleService/submitAfterSaleOrderImage",
                                    SecurityCheckNoticeActivity.this, TAG_VELLOY, orderNo,
                                    ImageFileIdUtil.getSummaryByPath2(compressPath), security_check_notice_desc_et.getText().toString(), "1",
                                    SecurityCheckNoticeActivity.this);
                        } else {
                            // The generic path compresses every photo and sends a JSON array of
                            // objects, each holding an imageSummary and that photo's own remark
                            // from the map, along with type.
                            List<Map<String, String>> list = new ArrayList<>();
                            for (String key : mImageUrls.getMap().keySet()) {
                                Map<String, String> map = new HashMap<>();
                                String path = PictureUtil.getCompressPath(key, mWrokId + "", watermarkBean, 1000);
                                map.put("imageSummary", ImageFileIdUtil.getSummaryByPath2(path));
                                map.put("imageRemark", mImageUrls.getMap().get(key));
                                list.add(map);
                            }
                            HttpRequestHelper.getInstance().imageAdd("https://emp.service.example/v2/order/image/add", SecurityCheckNoticeActivity.this,
                                    TAG_VELLOY, mWrokId, JSON.toJSONString(list), type, SecurityCheckNoticeActivity.this);
                        }
                    }
                } catch (Exception e) {
                    // Also catches the RuntimeException that setOffLineData throws, so the
                    // progress dialog closes and the failure toast is posted on the UI thread.
                    e.printStackTrace();
                    CustomProgress.closeprogress();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastAlone.toast(SecurityCheckNoticeActivity.this, "提交失败");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void requestSuccess(String url, String result, String tag) {
        // Any successful response counts as success, whatever its body; the data then goes back to
        // the caller.
        ToastAlone.toast(SecurityCheckNoticeActivity.this, "提交成功");
        CustomProgress.closeprogress();
        setResultData();
    }

    @Override
    public void onBackPressed() {
        // Remake and submit both visible means photos exist and something has changed, so leaving
        // asks for confirmation first.
        if (security_check_notice_remake.getVisibility() == View.VISIBLE && security_check_notice_submit.getVisibility() == View.VISIBLE) {
            submitDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the full photo-to-remark map and the edit box text, which is an empty string when
     * nothing was typed, with result code 1001, then closes.
     */
    private void setResultData() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("imageurl", mImageUrls);
        intent.putExtras(bundle);
        if (!TextUtils.isEmpty(security_check_notice_desc_et.getText().toString())) {
            intent.putExtra("remark", security_check_notice_desc_et.getText().toString());
        } else {
            intent.putExtra("remark", "");
        }
        setResult(1001, intent);
        // Closing the progress dialog here covers the offline path, which never reaches
        // requestSuccess.
        CustomProgress.closeprogress();
        finish();
    }

    @Override
    public void requestFail(String url, String result, int HTTP_WHAT, String tag) {
        // The toast shows the tag argument as its message.
        ToastAlone.toast(SecurityCheckNoticeActivity.this, tag);
        CustomProgress.closeprogress();
    }

    /**
     * Runs on the worker thread. For each photo it stores an image record and links the photo to
     * hidden dangers in the "inform" state. A parse or service error stops the remaining photos
     * and is reported as a failed submission instead of returning the result.
     */
    private void setOffLineData() {
        // Builds its own watermark, so the time stamped on each photo is taken at this call.
        WatermarkBean watermarkBean = new WatermarkBean();
        watermarkBean.time = DateUtil.getCurrentTime();
        watermarkBean.name = mName;
        watermarkBean.address = mAddress;
        watermarkBean.latitude = BaseApplication.latitude;
        watermarkBean.longitude = BaseApplication.longitude;
        SecurityCheckNewService securityCheckNewService = (SecurityCheckNewService) ServiceFactory.getService(SecurityCheckNewServiceImpl
                .class);
        try {
            // Each photo is saved and linked on its own; an exception partway stops the loop and
            // leaves earlier photos saved.
            for (String key : mImageUrls.getMap().keySet()) {
                String compressPath = PictureUtil.getCompressPath(key, mWrokId + "", watermarkBean, 1000);
                SecurityCheckImagePo securityCheckImagePo = new SecurityCheckImagePo();
                securityCheckImagePo.setImagePath(key);
                securityCheckImagePo.setImagePathCompressed(compressPath);
                // Stored as image type 4, with orderType recorded as the order source.
                securityCheckImagePo.setType(4);
                securityCheckImagePo.setWorkOrderId(mWrokId);
                securityCheckImagePo.setOrderSource(orderType);
                // Each photo gets the edit box text as its remark, not its own value from the map.
                securityCheckImagePo.setImageRemark(security_check_notice_desc_et.getText() + "");
                securityCheckImagePo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressPath));
                securityCheckImagePo.setCommitTime(new Date());
                List<SecurityCheckImagePo> list = new ArrayList<>();
                list.add(securityCheckImagePo);
                // Saves one record per call, passing a one-element list.
                securityCheckNewService.addSecurityCheckImage(list, orderType, 4, mWrokId);

                IOrderHiddenDangerInfoService orderHiddenDangerInfoService = (IOrderHiddenDangerInfoService) ServiceFactory.getService
                        (OrderHiddenDangerInfoServiceImpl.class);
                IOrderHiddenDangerInfoRectifyService orderHiddenDangerInfoRectifyService = (IOrderHiddenDangerInfoRectifyService) ServiceFactory.getService
                        (OrderHiddenDangerInfoRectifyServiceImpl.class);
                // The first list holds dangers for the house property across orders; the second
                // holds dangers of this work order and type.
                List<SvcHiddenDangerInfoOrderWithImages> dangerInfoWithImages = orderHiddenDangerInfoService
                        .getHiddenDangerInfoWithImagesListNew(housePropertyId, Integer.valueOf(mWrokId), "");
                List<SvcHiddenDangerInfoOrderWithImages> curDangerInfoWithImages = orderHiddenDangerInfoService
                        .getHiddenDangerInfoWithImageListNew(Integer.valueOf(mWrokId), orderType);
                // One bean is reused for every matching danger of this photo; only the hidden
                // danger id changes between the add calls.
                SvcHiddenDangerImageOrderExpandBean svcHiddenDangerImageOrderExpandBean = new SvcHiddenDangerImageOrderExpandBean();
                svcHiddenDangerImageOrderExpandBean.setWorkOrderId(Integer.valueOf(mWrokId));
                svcHiddenDangerImageOrderExpandBean.setSyncStatus(0);
                svcHiddenDangerImageOrderExpandBean.setCreateTime(DateUtils.getCurrentDate());
                svcHiddenDangerImageOrderExpandBean.setType(orderType);
                svcHiddenDangerImageOrderExpandBean.setImageSummary(ImageFileIdUtil.getSummaryByPath2(compressPath));
                svcHiddenDangerImageOrderExpandBean.setImagePathCompressed(compressPath);
                svcHiddenDangerImageOrderExpandBean.setImagePath(key);
                svcHiddenDangerImageOrderExpandBean.setCheckState(HiddenTroubleImageStateType
                        .HIDDEN_TROUBLE_INFORM.getCode());
                // Each danger of this order in the inform state gets this photo added as its
                // current image.
                if (curDangerInfoWithImages != null && curDangerInfoWithImages.size() > 0) {
                    for (SvcHiddenDangerInfoOrderWithImages data : curDangerInfoWithImages) {
                        if (data.getDangerInfo().getInformStatus() != null && data.getDangerInfo()
                                .getInformStatus() == HiddenTroubleInformStateType.HIDDEN_TROUBLE_INFORM
                                .getCode()) {
                            svcHiddenDangerImageOrderExpandBean
                                    .setHiddenDangerId(data.getDangerInfo().getHiddenDangerId());
                            orderHiddenDangerInfoRectifyService.addOrderHiddenDangerCurImageList
                                    (svcHiddenDangerImageOrderExpandBean);
                        }
                    }
                }
                // A property danger in the inform state that has no inform-state image on record
                // yet gets this photo added as its last image.
                if (dangerInfoWithImages != null && dangerInfoWithImages.size() > 0) {
                    for (SvcHiddenDangerInfoOrderWithImages data : dangerInfoWithImages) {
                        List<SvcHiddenDangerRectifyImageOrderPo> historyDangerInfoImage =
                                orderHiddenDangerInfoRectifyService.getHiddenDangerImageList(data.getDangerInfo()
                                        .getHiddenDangerId(), HiddenTroubleImageStateType.HIDDEN_TROUBLE_INFORM
                                        .getCode() + "");
                        if (data.getDangerInfo().getInformStatus() != null && data.getDangerInfo()
                                .getInformStatus() == HiddenTroubleInformStateType
                                .HIDDEN_TROUBLE_INFORM.getCode() && (historyDangerInfoImage == null ||
                                historyDangerInfoImage.size() == 0)) {
                            svcHiddenDangerImageOrderExpandBean
                                    .setHiddenDangerId(data.getDangerInfo()
                                            .getHiddenDangerId());
                            orderHiddenDangerInfoRectifyService
                                    .addOrderHiddenDangerLastImageList
                                            (svcHiddenDangerImageOrderExpandBean);
                        }
                    }
                }

            }
        } catch (IllegalAccessException e) {
            // Checked and other exceptions are rethrown unchecked so they reach submit's catch and
            // end as a failed submission.
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        // Reached only after every photo is saved. setResultData reads the edit box and finishes
        // the activity, so it is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResultData();
            }
        });
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // A re-camera event supplies a new image path that replaces the selected photo, the same
        // way a remake does, and switches to edit mode.
        if (null != eventCenter && eventCenter.getEventCode() == EventCode.IMAGE_CODE_RE_CAMERA) {
            mCacheUrl = "" + ((ImageViewBean) eventCenter.getData()).getImagePath();
            setImageReapet();
            editData();
        }
    }
}
