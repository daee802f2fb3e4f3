/*
 * Collects an outside-environment record for a work order: camera photos shown in a grid capped at
 * four, a text note and a yes/no choice, then uploads the photos and posts the record.
 * onAdderClick opens the camera, and onActivityResult watermarks and compresses the photo on a
 * worker thread. It stores the compressed path and its summary in mImageData, keyed by the raw
 * camera path, and then adds that raw path to the grid on the UI thread. setBtnBgView re-evaluates
 * the submit button after each photo, keystroke or choice. submit uploads the compressed files
 * first and sends the form only when that upload succeeds; requestSuccess syncs the order, posts
 * an update event and closes the screen.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.WatermarkBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.common.sync.UploadOrderAllImage;
import com.pridezo.emp.common.view.RestrictEditTextView;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.FileUtil;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.PermissionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:外环境
 */
public class OrderOutsideEnvironmentActivity extends BaseActivity implements IncrementLayout.OnAdderClickListener, OnSelectedListener, TextWatcher, RequestListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_outside_environment;
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    @BindView(R.id.order_outside_environment_imge_layout)
    IncrementLayout order_outside_environment_imge_layout;
    @BindView(R.id.order_outside_environment_imge_et)
    RestrictEditTextView order_outside_environment_imge_et;
    @BindView(R.id.order_outside_environment_transfer_yes)
    CheckBox order_outside_environment_transfer_yes;
    @BindView(R.id.order_outside_environment_transfer_no)
    CheckBox order_outside_environment_transfer_no;
    @BindView(R.id.order_outside_environment_btn)
    Button order_outside_environment_btn;
    /**
     * mWorkOrderId holds the order id as text because it is sent as a string and later parsed back
     * with Integer.parseInt in requestSuccess.
     */
    private String mWorkOrderId, mName, mAddress;
    /**
     * Set in onAdderClick just before the camera opens and read in onActivityResult to find the
     * new photo; a second tap before the result arrives replaces it.
     */
    private String mImagePath;   //上传图片路径
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Keyed by the raw camera path, which is the same string the grid stores; each value holds
     * "path", the compressed watermarked copy, and "summary", its unique name. submit looks up
     * every grid path here.
     */
    private Map<String, Map<String, String>> mImageData = new HashMap<>();
    private String mServiceClassId = "";  //业务类型ID

    @Override
    protected void initByBundle(Bundle bundle) {
        // A missing id falls back to 0, so the field becomes "0"; an id of 123 becomes "123".
        mWorkOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID, 0) + "";
        mName = bundle.getString("name", "");
        mAddress = bundle.getString("address", "");
        //业务类型ID
        mServiceClassId = bundle.getString("serviceClassId", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("外环境");

        //设置是否显示删除按钮
        order_outside_environment_imge_layout.setShowDelete(true);
        //设置显示列数，图片size，水平、垂直等间距
        order_outside_environment_imge_layout.setColumns(4, 20, 5, 5);
        //设置增加图片的显示上限
        order_outside_environment_imge_layout.setRestrictCount(4);
        //设置添加图片点击监听
        order_outside_environment_imge_layout.setOnAdderClickListener(this);
        //设置查看图片
        order_outside_environment_imge_layout.setOnSelectedListener(this);
        //  输入框变化监听
        order_outside_environment_imge_et.setRestrictSize(50);
        order_outside_environment_imge_et.setHint("请输入");
        // The text is cleared before the watcher is attached on the next line, so this does not
        // call afterTextChanged or setBtnBgView.
        order_outside_environment_imge_et.setText("");
        order_outside_environment_imge_et.addTextChangedListener(this);
        // Both boxes and the submit button send their clicks to onClick below.
        order_outside_environment_transfer_yes.setOnClickListener(this);
        order_outside_environment_transfer_no.setOnClickListener(this);
        order_outside_environment_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own click ids first; only the ids in the switch are handled
        // here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.order_outside_environment_btn:  //提交
                submit();
                break;
            case R.id.order_outside_environment_transfer_no:  //否
                // The two boxes behave like radio buttons: the tapped one is forced checked and
                // highlighted, and the other is unchecked and greyed. Because setChecked(true)
                // runs after the box's own toggle, tapping the already checked box leaves it
                // checked.
                this.order_outside_environment_transfer_no.setChecked(true);
                this.order_outside_environment_transfer_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                this.order_outside_environment_transfer_yes.setChecked(false);
                this.order_outside_environment_transfer_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                setBtnBgView();
                break;
            case R.id.order_outside_environment_transfer_yes:   //是
                this.order_outside_environment_transfer_yes.setChecked(true);
                this.order_outside_environment_transfer_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                this.order_outside_environment_transfer_no.setChecked(false);
                this.order_outside_environment_transfer_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                setBtnBgView();
                break;
        }
    }

    @Override
    public void onAdderClick() {
        // The camera opens only after the user agrees to the storage permission; if the user
        // declines, nothing happens.
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                //拍照
                systemCameraUtil.setCAMERA_RESULT(10026);
                String sdPath = systemCameraUtil.getSDPath();
                String photoFileName = systemCameraUtil.getPhotoFileName();
                // The full file path is the directory plus the file name, and the same pair is
                // handed to the camera, so the result handler can find the photo here.
                mImagePath = sdPath + photoFileName;

                //打开系统相机
                systemCameraUtil.intentSystemCamera(null, OrderOutsideEnvironmentActivity.this, sdPath, photoFileName);
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture returns a different result code and is ignored, so no image is
        // added.
        if (resultCode == RESULT_OK) {
            if (10026 == requestCode) {
                // The path is copied into a final local so the background task keeps working on
                // this photo even if mImagePath is replaced by a later tap.
                final String imagePath = mImagePath;
                ThreadManager.getThreadProxyPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //生成水印
                            WatermarkBean watermarkBean = new WatermarkBean();
                            watermarkBean.address = mAddress;
                            watermarkBean.name = mName;
                            watermarkBean.time = DateUtil.getCurrentTime();
                            //添加经纬度
                            watermarkBean.longitude = BaseApplication.longitude;
                            watermarkBean.latitude = BaseApplication.latitude;
                            // Produces a compressed copy that carries the watermark and returns
                            // its path; the raw camera file path stays as the map key and the grid
                            // entry.
                            String path = PictureUtil.getCompressPath(imagePath, mWorkOrderId, watermarkBean, 4000);
                            //生成唯一的图片文件名（用于阿里云上传后获取图片路径）
                            String fileName = ImageFileIdUtil.getSummaryByPath(path);

                            Map<String, String> dataMap = new HashMap<String, String>();
                            dataMap.put("path", path);
                            dataMap.put("summary", fileName);
                            // The entry is stored before the UI post below, so the grid never
                            // shows a path that has no map entry.
                            mImageData.put(imagePath, dataMap);

                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //设置的路径
                                    order_outside_environment_imge_layout.addImageByPath(imagePath);
                                    //设置确定按钮状态
                                    setBtnBgView();
                                }
                            });
                        } catch (Exception e) {
                            ((Activity) mContext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastAlone.toast(mContext, "图片处理失败");
                                }
                            });
                        }
                    }
                });
            }
        }
    }


    /**
     * The viewer receives every grid path, each placed in the summary field, together with the
     * tapped position, so it opens on that photo.
     */
    @Override
    public void onSelected(int position) {
        // 查看图片
        List<String> pathList = order_outside_environment_imge_layout.getPathList();
        ArrayList<BigPicActivity.BigPicBean> bigPicBeans = new ArrayList<>();
        for (String path : pathList) {
            BigPicActivity.BigPicBean bigPicBean = new BigPicActivity.BigPicBean();
            bigPicBean.summary = path;
            bigPicBeans.add(bigPicBean);
        }
        Intent mIntent = new Intent(mContext, BigPicActivity.class);
        mIntent.putExtra("type", 0);
        mIntent.putExtra("position", position);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("big_pic_list", bigPicBeans);
        mIntent.putExtra("bundle", mBundle);
        mContext.startActivity(mIntent);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to the note re-checks whether the submit button can be enabled.
        setBtnBgView();
    }

    /**
     * The button is enabled only when all three hold: one box is checked, there is at least one
     * photo, and the note is not empty. For example, two photos and the note "ok" with neither box
     * checked gives false.
     */
    private void setBtnBgView() {
        boolean isCanLogin = false;
        boolean isHasImg = false;
        //判断是否包含图片
        if (order_outside_environment_imge_layout.getPathList().size() != 0) {
            isHasImg = true;
        }
        //输入框是否有输入
        isCanLogin = !TextUtils.isEmpty(order_outside_environment_imge_et.getText());
        //判断是否满足要求和带有图片
        isCanLogin = (order_outside_environment_transfer_yes.isChecked() || order_outside_environment_transfer_no.isChecked()) && isHasImg && isCanLogin;
        //初始化按钮的状态
        ViewDataUtils.setButtonClickableStyleRadius45(this, order_outside_environment_btn, isCanLogin);
    }

    /**
     * @Description 提交信息
     */
    private void submit() {
        // The progress opened here is closed in fail, requestSuccess or requestFail.
        openprogress();
        //图片Summary集合
        List<String> imageSummaryList = new ArrayList<String>();
        //图片路径集合
        List<FileUtil.FileBean> imagePathList = new ArrayList<FileUtil.FileBean>();
        // For each grid photo, its stored summary is always added to the form list. The file is
        // queued for upload only if the compressed copy still exists and a summary can be
        // recomputed from it.
        for (String imageVO : order_outside_environment_imge_layout.getPathList()) {
            imageSummaryList.add(mImageData.get(imageVO).get("summary"));
            String summary = "";
            if ((new File(mImageData.get(imageVO).get("path"))).exists()) {
                summary = ImageFileIdUtil.getSummaryByPath(mImageData.get(imageVO).get("path"));
            }
            if (!TextUtils.isEmpty(summary)) {
                imagePathList.add(new FileUtil.FileBean(summary, new File(mImageData.get(imageVO).get("path"))));
            }
        }
        // Photos are uploaded first, and the form is posted only from success, so the server
        // receives summaries only after the upload has finished.
        new UploadOrderAllImage().aliOssUpload(null, new UploadOrderAllImage.UploadImgListener() {
            @Override
            public void success() {
                // This sends the order id, the note, the summaries as a JSON array (for example
                // ["a","b"]), the service class id, and "1" when the yes box is checked or "0"
                // otherwise; the result comes back through requestSuccess or requestFail on this
                // activity.
                HttpRequestHelper.getInstance().externalEnvironment("https://api.example/work/orders/action/sync/externalEnvironment", OrderOutsideEnvironmentActivity.this, TAG_VELLOY,
                        mWorkOrderId, order_outside_environment_imge_et.getText(), JSON.toJSONString(imageSummaryList),
                        mServiceClassId, order_outside_environment_transfer_yes.isChecked()?"1":"0", OrderOutsideEnvironmentActivity.this);
            }

            @Override
            public void fail() {
                // When the upload fails, the form is not sent and the user stays on the screen to
                // retry.
                closeprogress();
                ToastAlone.toast(mContext, "提交失败");
            }
        }, imagePathList);
    }

    @Override
    public void requestSuccess(String url, String json, String messageInfo) {
        closeprogress();
        SyncOrderUploadService syncOrderUploadService = ServiceFactory
                .getService(SyncOrderUploadServiceImpl.class);
        //同步工单操作类型
        syncOrderUploadService.syncOrderOperation(Integer.parseInt(mWorkOrderId), false, false);
        EventBus.getDefault().post(new EventCenter<>(EventCode.UPDATE_DAILY));
        finish();
    }

    @Override
    public void requestFail(String url, String json, int errortype, String error_code) {
        // The error code is shown and the form is kept, so the user can submit again.
        closeprogress();
        toast(error_code);
    }
}
