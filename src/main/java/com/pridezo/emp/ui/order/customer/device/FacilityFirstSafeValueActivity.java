/*
 * Shows the AI safety-valve check photos for one work order and device, lets the user take new
 * photos with the system camera or edit existing ones, and on submit stores them and updates the
 * work order's check result. initByBundle reads the device, house, order id, history flag and any
 * passed image list before initViewsAndEvents wires the image grid and fills it. In history mode
 * the grid is read-only and shows the passed list; otherwise it loads stored records through the
 * image service. Camera and edit results come back through onActivityResult into the grid, and the
 * grid's path list drives the submit button state. Submitting runs CompassImageAsyncTask, which
 * turns every path into a record with handleImageData, clears the order's stored images, saves the
 * new ones and updates the order.
 */
package com.pridezo.emp.ui.order.customer.device;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.pridezo.bussinesslogic.order.impl.AiSafetyValveCheckImageServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IAiSafetyValveCheckImageService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.AiSafetyValveCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.common.layout.OnSelectedListener;
import com.pridezo.emp.ui.order.securitycheck.BigPicActivity;
import com.pridezo.emp.ui.order.securitycheck.DeviceHiddenImageActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.widgets.assembly.ButtonView1;
import com.pridezo.lib.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityFirstSafeValueActivity extends BaseActivity {

    @BindView(R.id.ilayout_ignition_success_imag)
    IncrementLayout ilayout_ignition_success_imag;

    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    /**
     * Full path the camera writes its next photo to; set on each adder click and read back in
     * onActivityResult for request 10067, so only the latest launch's path is kept.
     */
    private String imagePath;
    /**
     * Read with Bundle.getInt, so it is 0 when the caller passes no "workOrderId".
     */
    private int workOrderId;
    private String houseId;
    /**
     * Path returned by DeviceHiddenImageActivity; reset before each read so an absent extra counts
     * as empty.
     */
    private String imgPath = "";
    private String deviceNo;
    /**
     * Keyed by image summary and filled only for stored records whose image path is empty, so
     * handleImageData can reuse those records instead of compressing a file.
     */
    private Map<String, AiSafetyValveCheckImagePo> mImageData = new HashMap<>();
    @BindView(R.id.btn_merchant_commit)
    ButtonView1 btn_merchant_commit;
    //显示图片
    ArrayList<String> bigPicBeanArrayList;
    /**
     * True opens a read-only view that shows the passed image list and hides submit and deletion.
     */
    private boolean isHistory;
    @BindView(R.id.cl_content)
    ConstraintLayout cl_content;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.tv_device_no)
    TextView tv_device_no;
    @BindView(R.id.tv_must)
    TextView tv_must;
    private IAiSafetyValveCheckImageService safetyValveCheckImageService;

    /**
     * Grid index of the last tapped image; the edit result replaces or removes the entry at this
     * index.
     */
    private int mSelectCamera;

    @Override
    protected void initByBundle(android.os.Bundle bundle) {
        this.deviceNo = bundle.getString("deviceNo");
        this.houseId = bundle.getString("houseId");
        this.workOrderId = bundle.getInt("workOrderId");
        this.isHistory = bundle.getBoolean("isHistory");
        // Only used as-is in history mode; otherwise it is rebuilt from stored records or from the
        // grid.
        this.bigPicBeanArrayList = bundle.getStringArrayList("aiImageList");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_facility_first_check;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("AI安全阀检测");
        tv_device_no.setText(deviceNo);
        btn_merchant_commit.setOnClickListener(this);
        // Deletion is on by default and turned off again below for history mode.
        ilayout_ignition_success_imag.setShowDelete(true);
        tv_server_name.setText("历史记录");
        tv_server_name.setVisibility(View.VISIBLE);
        tv_server_name.setOnClickListener(this);
        ilayout_ignition_success_imag.setOnAdderClickListener(new IncrementLayout.OnAdderClickListener() {
            @Override
            public void onAdderClick() {
                // Request code 10067 is what onActivityResult matches to add the captured photo.
                systemCameraUtil.setCAMERA_RESULT(10067);
                imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
                systemCameraUtil.intentSystemCamera(imagePath, null, FacilityFirstSafeValueActivity.this);
            }
        });

        // Every add or remove re-checks whether the submit button should be enabled.
        ilayout_ignition_success_imag.setOnAmountChangeListener(new IncrementLayout.OnAmountChangesListener() {
            @Override
            public void onAdd(String path) {
                setButtonClickableSryleLogic();
            }

            @Override
            public void onRemove(String path) {
                setButtonClickableSryleLogic();
            }

            @Override
            public void onAddList(List<String> pathList) {
                setButtonClickableSryleLogic();
            }
        });

        ilayout_ignition_success_imag.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // Stored before the checks so onActivityResult knows which entry the edit screen
                // refers to.
                mSelectCamera = index;
                if (ilayout_ignition_success_imag.getPathList() != null && ilayout_ignition_success_imag.getPathList().size() > 0) {
                    // History mode opens a read-only viewer at the tapped position with every path
                    // as a summary; otherwise only the tapped path goes to the edit screen, whose
                    // result returns under code 10083.
                    if (isHistory) {
                        ArrayList<BigPicActivity.BigPicBean> bigPicList = new ArrayList<>();
                        for (String it : ilayout_ignition_success_imag.getPathList()) {
                            BigPicActivity.BigPicBean itemData = new BigPicActivity.BigPicBean();
                            itemData.summary = (it);
                            bigPicList.add(itemData);
                        }

                        Intent intent = new Intent(mContext, BigPicActivity.class);
                        intent.putExtra("type", "0");
                        intent.putExtra("position", index);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("big_pic_list", bigPicList);
                        intent.putExtra("bundle", bundle);
                        mContext.startActivity(intent);
                    } else {
                        // Rebuilt from the grid's current paths so its indexes match the grid and
                        // mSelectCamera.
                        bigPicBeanArrayList = new ArrayList<>();
                        for (String it : ilayout_ignition_success_imag.getPathList()) {
                            bigPicBeanArrayList.add(it);
                        }
                        Intent intent = new Intent(mContext, DeviceHiddenImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("image", bigPicBeanArrayList.get(index));
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivityForResult(intent, 10083);

                    }
                }

            }
        });

        // Read-only setup: no submit button, no required marker, no deletion, edit type 0.
        if (isHistory) {
            btn_merchant_commit.setVisibility(View.GONE);
            ilayout_ignition_success_imag.setShowDelete(false);
            ilayout_ignition_success_imag.setEditType(0);
            tv_must.setVisibility(View.GONE);
        }

        // Runs after the history block because the padding depends on the submit button's
        // visibility.
        btnPading();
        ilayout_ignition_success_imag.setColumns(4, 20, 5, 5, 0);
        ilayout_ignition_success_imag.setRestrictCount(4);
        // Created here because both the initial load below and the submit task use it.
        safetyValveCheckImageService = new AiSafetyValveCheckImageServiceImpl(this);
        if (isHistory) {
            if (bigPicBeanArrayList != null && bigPicBeanArrayList.size() > 0) {
                ilayout_ignition_success_imag.setData(bigPicBeanArrayList);
            }
        } else {
            // The service takes the order id as a string, so it is concatenated with an empty
            // string.
            List<AiSafetyValveCheckImagePo> aiImages = safetyValveCheckImageService.findAiImages(workOrderId+"", deviceNo);
            if (aiImages != null && aiImages.size() > 0) {
                bigPicBeanArrayList = new ArrayList<>();
                for (AiSafetyValveCheckImagePo aiImage : aiImages) {
                    // A record with a local path shows that path; one without shows its summary
                    // and is kept in mImageData, so a later submit passes the same record through
                    // unchanged.
                    if (!TextUtils.isEmpty(aiImage.getImagePath())) {
                        bigPicBeanArrayList.add(aiImage.getImagePath());
                    } else {
                        bigPicBeanArrayList.add(aiImage.getImageSummary());
                        mImageData.put(aiImage.getImageSummary(), aiImage);
                    }
                }
                ilayout_ignition_success_imag.setData(bigPicBeanArrayList);
            }
        }

    }

    /**
     * Leaves 75dp of bottom padding while the submit button is visible and 15dp when it is hidden,
     * keeping content clear of the button.
     */
    private void btnPading() {
        if (btn_merchant_commit.getVisibility() == View.VISIBLE) {
            cl_content.setPadding(0, 0, 0, DensityUtils.dip2px(this, 75));
        } else {
            cl_content.setPadding(0, 0, 0, DensityUtils.dip2px(this, 15));
        }
    }

    /**
     * 处理需要上传的图片数据
     *
     * @param imagePath
     */

    public List<AiSafetyValveCheckImagePo> handleImageData(String[] imagePath, Map<String, AiSafetyValveCheckImagePo> mImageData) {

        // For each path, reuses the mapped record if one exists, else compresses the file via
        // PictureUtil and builds a new record for this order, house and device. An exception skips
        // that path, so the list can be shorter than the input; for 3 paths with one failure it
        // returns 2 records, and the task then reports failure.
        List<AiSafetyValveCheckImagePo> dataList = new ArrayList<>();
        for (String path : imagePath) {
            try {
                if (mImageData.get(path) != null) {
                    dataList.add(mImageData.get(path));
                } else {
                    String comImagePath = PictureUtil.getCompressedImagePath(path, "", 1000);
                    AiSafetyValveCheckImagePo imagePo = new AiSafetyValveCheckImagePo();
                    imagePo.setImagePath(path);
                    imagePo.setWorkOrderId(workOrderId + "");

                    imagePo.setHousePropertyId(houseId + "");
                    // The summary is computed from the compressed file while the record keeps the
                    // original path.
                    imagePo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(comImagePath));
                    imagePo.setDeviceNo(deviceNo);
                    dataList.add(imagePo);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dataList;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful camera capture appends the photo at the path chosen before launch.
        if (resultCode == RESULT_OK && 10067 == requestCode) {
            ilayout_ignition_success_imag.addImageByPath(imagePath);
        }
        // Matched on resultCode rather than requestCode, so the edit screen has to finish with
        // result code 10083.
        if (resultCode == 10083) {
            imgPath = "";
            if (data != null) {
                imgPath = data.getStringExtra("imgPath");
            }

            // An empty returned path deletes the tapped image; otherwise it is replaced in place,
            // e.g. [a, b, c] with index 1 and returned d becomes [a, d, c].
            if (TextUtils.isEmpty(imgPath)) {
                bigPicBeanArrayList.remove(mSelectCamera);
            } else {
                bigPicBeanArrayList.remove(mSelectCamera);
                bigPicBeanArrayList.add(mSelectCamera, imgPath);
            }
            // The grid is reset from the edited list so its order matches the list again.
            ilayout_ignition_success_imag.setData(bigPicBeanArrayList);
            ilayout_ignition_success_imag.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_merchant_commit:
                CompassImageAsyncTask task = new CompassImageAsyncTask();
                // Snapshot of the grid's current paths, including summaries of already-stored
                // images.
                String[] strings = ilayout_ignition_success_imag.getPathList().toArray(new String[0]);
                task.execute(strings);
                break;
            case R.id.tv_server_name:
                Bundle extras = new Bundle();
                extras.putString("deviceNo", deviceNo);
                // Opens the history list for this device only.
                readyGo(SafeValveHistoryListActivity.class, extras);
                break;
        }

    }

    /**
     * Submit is enabled only while the grid holds at least one path.
     */
    private void setButtonClickableSryleLogic() {
        if (ilayout_ignition_success_imag.getPathList() != null && ilayout_ignition_success_imag.getPathList().size() > 0) {
            btn_merchant_commit.setButtonState(true);
        } else {
            btn_merchant_commit.setButtonState(false);
        }
    }

    /**
     * 阀门检测图片上传
     */
    private class CompassImageAsyncTask extends AsyncTask<String, Integer, Boolean> {
        private int imageFlagComp = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Opened on the UI thread before background work starts and closed in onPostExecute.
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // A size mismatch means at least one image failed, so nothing is written and false
            // triggers the toast.
            List<AiSafetyValveCheckImagePo> dataList = handleImageData(params, mImageData);
            if (dataList.size() != params.length) {
                return false;
            }
            // Stored images for this order are deleted before the new list is saved.
            safetyValveCheckImageService.delImageByDeviceNo("", workOrderId+"");
            safetyValveCheckImageService.saveImage(dataList);
            SvcWorkOrderPo svcWorkOrderPo = new SvcWorkOrderPo();
            svcWorkOrderPo.setWorkOrderId(workOrderId);
            svcWorkOrderPo.setAiSafetyValveCheckResult("5");
            IOrderDetailService orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
            orderDetailService.updataOrderDetailInfo(svcWorkOrderPo);
            // The success path returns null, which is not Boolean.FALSE, so no toast is shown.
            finish();
            return null;


        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            CustomProgress.closeprogress();
            // Boolean.FALSE.equals also accepts a null result without throwing.
            if (Boolean.FALSE.equals(aBoolean)) {
                Toast.makeText(mContext, "图片处理失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
