package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentAndFacilityImagePo;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.dataaccess.enums.VerificationImageType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.ImageFileIdUtil;
import com.pridezo.emp.utils.PictureUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.PermissionUtil;
import com.lidong.photopicker.SelectModel;
import com.lidong.photopicker.intent.PhotoPickerIntent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilityMessageEditorActivity extends BaseActivity {

    private int mActOpenType = 0;
    private EmpPartsInfoPo mEmpPartsInfoPo;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private EmpMdFacilitiesPo mMdFacilitiesPo;
    private String mFacilityType = "";
    private String mHouseCodeId;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;

    @BindView(R.id.tv_bianhao_must)
    TextView tv_bianhao_must;
    /**
     * This is -1 until set, and it is returned with the result as "position".
     */
    private int mPosition = -1;
    private String equipCodeNo;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;


    @BindView(R.id.rll_imei_num)
    RelativeLayout rll_imei_num;

    /**
     * Saved images are keyed by path so resubmitting reuses them instead of adding them again.
     */
    private Map<String, EquipmentAndFacilityImagePo> mImageData = new HashMap<>();

    private Map<String, FittingImagePo> mDefenseAlarmImageData = new HashMap<>();


    private class CustomerTextWatcher implements TextWatcher {
        EditText EditId = null;
        TextView textView = null;

        public CustomerTextWatcher() {

        }

        public CustomerTextWatcher(EditText e) {
            EditId = e;
        }

        public CustomerTextWatcher(TextView t) {
            textView = t;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The three part types listed here leave the IMEI row exactly as it was, but the
            // button state below is still refreshed for every type.
            if (!mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                    && !mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))
                    && !mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
                //已有设施编号，或必填的编号输入框有内容时显示
                if ((mMdFacilitiesPo != null && !TextUtils.isEmpty(mMdFacilitiesPo.getFacilityNumber()))
                        || ((EditId == et_bianhao_number) && editable.length() > 0 && tv_bianhao_must.getVisibility() == View.VISIBLE)) {
                    rll_imei_num.setVisibility(View.VISIBLE); //imei
                } else {
                    //输入框没有内容时隐藏该div
                    rll_imei_num.setVisibility(View.GONE); //imei
                }
            }
            setBtnCancleOrderState();
        }
    }

    private class CompassImageAsyncTask extends AsyncTask<String, Integer, String> {

        public CompassImageAsyncTask() {

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected String doInBackground(String... params) {
            // This runs off the main thread and needs mMdFacilitiesPo to be non-null. The image
            // list must be set before commit() runs in onPostExecute.
            mMdFacilitiesPo.setFacilitiesImageDTOList(mDeviceAndFacilityControl.handleImageData("2", "0", params, mImageData));

            return null;
        }

        @Override
        protected void onPostExecute(String changeType) {
            super.onPostExecute(changeType);
            CustomProgress.closeprogress();
            commit();
        }
    }

    /**
     * 提交保存设备设施照片
     */
    private class CompassImageAsyncDefenseTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            CustomProgress.openprogress(mContext);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            mEmpPartsInfoPo.setVerificationReportDTOList(mDeviceAndFacilityControl.getVerificationImage(image_list_view_verification_image.getImageData(), VerificationImageType.DEFENSE_DEVICE_ALARM, mHouseCodeId));
            mEmpPartsInfoPo.setFittingImageDTOList(handleImageData(params, mDefenseAlarmImageData));
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            CustomProgress.closeprogress();
            //绑定设备编号 且选择的是人防报警器 且为新增时调用绑定
            if (!TextUtils.isEmpty(equipCodeNo) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0) {
                addSubDevice();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
                bundle.putInt("position", mPosition);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // The caller reads result code 10061 with the "PartsInfo" and "position" extras.
                // The bind-success path returns the same three, so change both paths together.
                setResult(10061, intent);
                finish();
            }
        }
    }

    /**
     * 绑定报警器
     */
    private void addSubDevice() {
        List<String> imageSummarys = new ArrayList<String>();
        // The fitting image list is filled by the defense task before this is called, so it is not
        // null here.
        for (FittingImagePo svo : mEmpPartsInfoPo.getFittingImageDTOList()) {
            imageSummarys.add(svo.getImageSummary());
        }
        // The image summaries go as a JSON array, separate from the device parameters.
        String obj = JsonUtils.toJson(imageSummarys);

        Map<String, Object> inner = new HashMap<>();
        inner.put("deviceNo", equipCodeNo);
        inner.put("deviceType", "49");//人防固定传49
        inner.put("sourceDeviceNo", mEmpPartsInfoPo.getFittingCodeNo());//部件id
        inner.put("subDeviceName", DeviceFacilityType.DEFENSE_ALARM.getDescription());
        inner.put("subDevicePlace", mEmpPartsInfoPo.getInstallationLocation());//安装位置
        // The same fitting code number is sent as both the source device number and the controller
        // label.
        inner.put("subDeviceIndex", mEmpPartsInfoPo.getFittingCodeNo());//控制器标签

        String innerparam = JSON.toJSONString(inner);

        HttpRequestHelper.getInstance().addSubDevice("https://api.example/v1/device/alarmApparatus/addSubDevice", FacilityMessageEditorActivity.this, TAG_VELLOY, innerparam, obj, new RequestListener() {
            @Override
            public void requestSuccess(String httpUrl, String jsonObject, String response) {

                CustomProgress.closeprogress();
                Bundle bundle = new Bundle();
                bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
                bundle.putInt("position", mPosition);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(10061, intent);
                finish();
            }

            @Override
            public void requestFail(String httpUrl, String msg, int tag, String response) {
                // On failure the screen stays open with the data kept, so the user can submit
                // again.
                toast(response);
            }
        });

    }


    /**
     * Paths already in imageData reuse their stored entry unchanged. New paths are compressed and
     * get a summary, an add operation type and a fresh UUID. Output order follows the input, and
     * an empty array gives an empty list.
     */
    public List<FittingImagePo> handleImageData(String[] compressImages, Map<String, FittingImagePo> imageData) {

        List<FittingImagePo> fittingImageVOList = new ArrayList<FittingImagePo>();

        for (String imagePath : compressImages) {
            try {

                // A path given twice that is not in imageData yields two entries with different
                // ids.
                if (imageData.get(imagePath) != null) {
                    fittingImageVOList.add(imageData.get(imagePath));
                } else {

                    String fileName = PictureUtil.getCompressedImagePath(imagePath, "", 1000);


                    FittingImagePo svo = new FittingImagePo();
                    svo.setImagePath(imagePath);
                    svo.setHousePropertyId(mHouseCodeId);
                    svo.setImageSummary(ImageFileIdUtil.getSummaryByPath2(fileName));
                    svo.setOperationType(OptType.add.getCode());
                    svo.setFittingImageCodeId(StringUtils.getUUid());
                    fittingImageVOList.add(svo);
                }
            } catch (Exception e) {
                // If an image throws, only that image is dropped and the rest are still returned.
                e.printStackTrace();
            }

        }

        return fittingImageVOList;
    }

    @Override
    public boolean isClearFoucus() {
        return true;
    }

    /**
     * 展示添加照片
     */
    private void toCamer() {
        PermissionUtil.requestReadExternalStoragePermissions(this, new PermissionUtil.RequestCameraListener() {
            @Override
            public void agreed() {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setSelectModel(SelectModel.MULTI);
                intent.setShowCarema(true);
                // The picker allows up to 4 images in total, so with 1 already shown it allows 3
                // more, and with 4 it allows none. The result comes back under request code 10099.
                intent.setMaxTotal(4 - image_list_view_verification_image.getImageData().size());
                startActivityForResult(intent, 10099);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_facility_message_editor;
    }
}
