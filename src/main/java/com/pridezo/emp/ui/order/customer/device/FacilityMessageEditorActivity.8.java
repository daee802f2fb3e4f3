package com.pridezo.emp.ui.order.customer.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.FacilityAddressBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.volley.RequestParams;
import java.util.HashMap;
import java.util.List;

public class FacilityMessageEditorActivity extends BaseActivity {

    private String mHouseCodeId;
    private String familyType;
    private String relationFacilityNumber;
    private EmpMdFacilitiesPo mMdFacilitiesPo;
    private EmpPartsInfoPo mEmpPartsInfoPo;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private int mActOpenType = 0;  //打开当前页面类型:0 燃气设备、1 燃气用具
    private String mFacilityType = ""; //当前设备/用具
    private DeviceEditBundleBean mDeviceEditBundleBean;
    private FacilityAddressBean mFacilityAddressBean;
    private int mPosition = -1;
    private String mHandleType;
    private boolean isSupplement = false;   //补录
    private boolean isCreateMaster = false;
    private boolean isUpdateSafeValve = false;  //更新安全阀检测信息
    private boolean isWorkBench = false;

    @BindView(R.id.tv_front_piping_length)
    TextView tv_front_piping_length;

    @BindView(R.id.tv_after_piping_length)
    TextView tv_after_piping_length;

    private String equipCodeNo;

    /**
     * 提交
     */
    private void commit() {
        // Supplement and create-master entries are not written in this branch. The edited object
        // is handed back to the caller under result code 10060.
        if (isSupplement || isCreateMaster) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // With handle type "1" the result carries no "position" extra.
            if (!"1".equals(mHandleType)) {
                intent.putExtra("position", mPosition);
            }
            bundle.putSerializable("MdFacilitiesPo", mMdFacilitiesPo);
            intent.putExtras(bundle);
            setResult(10060, intent);
        } else {
            // The relation number is set before the update so that the stored record carries it.
            mMdFacilitiesPo.setRelationFacilityNumber(relationFacilityNumber);
            String facilityNumber = mMdFacilitiesPoService.updateMdFacilitiesPo(mMdFacilitiesPo);

            // Images are saved under the facility number returned by the update.
            if (!isInstallDevice()) {
                //保存设备或用具图片
                mDeviceAndFacilityControl.saveImage(mHouseCodeId, facilityNumber, "0", mMdFacilitiesPo.getFacilitiesImageDTOList());
            }
            // 返回当前立管的编号作为关联编号
            if (TextUtils.equals("1", familyType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                    (FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                Intent intent = new Intent();
                intent.putExtra("relationFacilityNumber", mMdFacilitiesPo.getFacilityNumber());
                setResult(-1, intent);
            }
        }

        finish();
    }

    private void setSaveValveUpdate() {
        CustomProgress.openprogress(this);
        //更新安全阀检测信息
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && isUpdateSafeValve && mActOpenType == 0 && "0".equals(mHandleType)) {
            // The remote register is updated before anything is saved locally. If the request
            // fails, the dialog closes and the message is shown, but subsidiaryFacilityData is
            // never reached, so the screen stays open with nothing stored. The device type sent is
            // 53 when the safety valve type is "1", otherwise 44.
            HttpRequestHelper.getInstance().updateRegister(this, TAG_VELLOY, mEmpPartsInfoPo.getFittingCodeNo(), mDeviceAndFacilityControl.safeValveLenghtChange(tv_front_piping_length.getText().toString()), mDeviceAndFacilityControl.safeValveLenghtChange(tv_after_piping_length.getText().toString()), TextUtils.equals("1", mEmpPartsInfoPo.getAiSafetyValveType()) ? "53" : "44", new RequestListener() {
                @Override
                public void requestSuccess(String url, String result, String msg) {
                    CustomProgress.closeprogress();
                    subsidiaryFacilityData();
                }

                @Override
                public void requestFail(String action, String result, int errorCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            subsidiaryFacilityData();
        }
    }

    /**
     * 删除设备或用具
     */
    private void deleteAiSafeValve() {
        // Branches are tried in order and the first match wins. Each remote branch opens the
        // progress dialog that its request callback closes. On request failure only a toast is
        // shown, so local data and the screen stay as they are. Parts without a fitting id skip
        // the remote call and go straight to deleteData.
        if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0 && "0".equals(mHandleType) && !TextUtils.isEmpty(mEmpPartsInfoPo.getFittingId())) {
            CustomProgress.openprogress(this);
            todel("55", mEmpPartsInfoPo.getFittingCodeNo());
        } else if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0 && "0".equals(mHandleType) && !TextUtils.isEmpty(mEmpPartsInfoPo.getFittingId())) {
            CustomProgress.openprogress(this);
            todel("54", mEmpPartsInfoPo.getFittingCodeNo());
        } else if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode())) && mActOpenType == 0 && "0".equals(mHandleType) && !TextUtils.isEmpty(mEmpPartsInfoPo.getFittingId())) {
            CustomProgress.openprogress(this);
            todel(TextUtils.equals("1", mEmpPartsInfoPo.getAiSafetyValveType()) ? "53" : "44", mEmpPartsInfoPo.getFittingCodeNo());
        } else if (mActOpenType == 1 && "0".equals(mHandleType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                (FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
            CustomProgress.openprogress(this);
            todel("51", mMdFacilitiesPo.getFacilityNumber());
        } else if (!TextUtils.isEmpty(mMdFacilitiesPo.getRelationFacilityNumber()) && mActOpenType == 1 && "0".equals(mHandleType)
                && TextUtils.equals("1", familyType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                (FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {   // 燃气主立管
            CustomProgress.openprogress(this);
            todel("51", mMdFacilitiesPo.getRelationFacilityNumber());
        } else if (!TextUtils.isEmpty(equipCodeNo) && mActOpenType == 0 && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.DEFENSE_ALARM.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()))) {
            CustomProgress.openprogress(this);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("deviceNo", equipCodeNo);
            params.put("deviceType", "49");
            params.put("sourceDeviceNo", mEmpPartsInfoPo.getFittingCodeNo());
            String result = JSON.toJSONString(params);
            HttpRequestHelper.getInstance().delSubDevice("https://service.example/v1/device/alarmApparatus/delSubDevice", this, TAG_VELLOY, result, new RequestListener() {
                @Override
                public void requestSuccess(String action, String result, String msg) {
                    CustomProgress.closeprogress();
                    deleteData();
                }

                @Override
                public void requestFail(String action, String result, int errorCode, String msg) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            });
        } else {
            deleteData();
        }
    }

    private void todel(String type, String fittingCodeNo) {
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.put("deviceNo", fittingCodeNo);
        mRequestParams.put("deviceType", type);
        mRequestParams.put("operatorName", mDeviceEditBundleBean.userName);  //操作人
        mRequestParams.put("operatorCellphone", mDeviceEditBundleBean.cellphone);
        mRequestParams.put("companyCode", BaseApplication.getInstance().getUserBean().serviceCompanyId);

        HttpRequestHelper.getInstance().deleteDevice("https://service.example/v1/device/safetyValve/deleteDevice", this, TAG_VELLOY, mRequestParams, new RequestListener() {
            @Override
            public void requestSuccess(String action, String result, String msg) {
                // In workbench mode a second request removes the riser valve. Only that request's
                // callback closes the progress dialog and finishes the screen, so on this path no
                // result is set and no local record is deleted.
                if (isWorkBench) {
                    deleteWorkBench();
                } else {
                    CustomProgress.closeprogress();
                    relationFacilityNumber = "";
                    deleteData();
                }
            }

            @Override
            public void requestFail(String action, String result, int errorCode, String msg) {
                CustomProgress.closeprogress();
                toast(msg);
            }
        });
    }

    private void deleteWorkBench() {
        HttpRequestHelper.getInstance().deleteAiRiserValve(this, TAG_VELLOY, mMdFacilitiesPo.getFacilityNumber(),
                mFacilityAddressBean.getCityId(), mFacilityAddressBean.getCommunityId(), mFacilityAddressBean.getBuildingId(), mFacilityAddressBean.getHouseUnit(), mMdFacilitiesPo.getMainRiserCode(), new RequestListener() {
                    @Override
                    public void requestSuccess(String action, String result, String msg) {
                        CustomProgress.closeprogress();
                        FacilityMessageEditorActivity.this.toast("删除成功");
                        FacilityMessageEditorActivity.this.finish();
                    }

                    @Override
                    public void requestFail(String action, String result, int errorCode, String msg) {
                        CustomProgress.closeprogress();
                        FacilityMessageEditorActivity.this.toast(msg);
                    }
                });
    }


    private void deleteData() {
        // Devices are not deleted locally here. The caller gets result 10061 with the position, a
        // delete flag and the part.
        if (mActOpenType == 0) {//设备
            Bundle bundle = new Bundle();
            bundle.putInt("position", mPosition);
            bundle.putBoolean("isDelete", true);
            bundle.putSerializable("PartsInfo", mEmpPartsInfoPo);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(10061, intent);
        } else if (isSupplement || isCreateMaster) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.putExtra("position", mPosition);
            bundle.putBoolean("isDelete", true);
            intent.putExtras(bundle);
            setResult(10060, intent);
        } else {
            if (mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                    (FacilityType.AI_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                Intent intent = new Intent();
                intent.putExtra("isDelete", true);
                setResult(-1, intent);
            }

            // 删除燃气主立管时一并删除其关联的立管
            if (!TextUtils.isEmpty(mMdFacilitiesPo.getRelationFacilityNumber()) && mActOpenType == 1 && "0".equals(mHandleType)
                    && TextUtils.equals("1", familyType) && mFacilityType.equals(BaseApplication.getInstance().getDeiveOrFacility
                    (FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()))) {
                List<EmpMdFacilitiesPo> main_To_Facility_list = mMdFacilitiesPoService.findListByFacilityNumber(
                        BaseApplication.getInstance().getDeiveOrFacility(FacilityType.AI_RISER.getmCode(),
                                DeviceMapType.MAP_TYPE_FACILITY.getmCode()), relationFacilityNumber);
                if (main_To_Facility_list != null && main_To_Facility_list.size() > 0) {
                    mDeviceAndFacilityControl.deleteFacility(main_To_Facility_list.get(0));
                }
            }

            mDeviceAndFacilityControl.deleteFacility(mMdFacilitiesPo);
        }

        finish();
    }


}
