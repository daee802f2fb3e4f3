package com.pridezo.emp.ui.order.customer.device;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.po.BrandPo;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpImageDiscern;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.OptType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.widgets.dialog.DeviceAndHiddenDialog;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits one device record: brand, scanned codes, images, nameplate recognition and, for defense
 * devices, a list of up to three accessories.
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    private BrandPo brandPo;
    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;
    @BindView(R.id.cb_test)
    CheckBox cb_test;
    EmpEquipmentInfoPo empEquipmentInfoPo;
    @BindView(R.id.et_bianhao_number)
    EditText et_bianhao_number;
    @BindView(R.id.et_defense_imei)
    EditText et_defense_imei;
    @BindView(R.id.et_device_no)
    EditText et_device_no;
    @BindView(R.id.et_heat_flow)
    EditText et_heat_flow;
    @BindView(R.id.et_heat_load)
    EditText et_heat_load;
    @BindView(R.id.et_heating_in)
    EditText et_heating_in;
    @BindView(R.id.et_heating_out)
    EditText et_heating_out;
    @BindView(R.id.et_imei_number)
    EditText et_imei_number;
    @BindView(R.id.et_moble)
    EditText et_moble;
    @BindView(R.id.et_product_name)
    EditText et_product_name;
    private String housePropertyId;
    private IEquipmentInfoService iEquipmentInfoService;
    @BindView(R.id.ilayout_no_install_device_img)
    IncrementLayout ilayout_no_install_device_img;
    EmpImageDiscern imageDiscern;
    private String imagePath;
    private String imagePathAi;
    @BindView(R.id.image_list_view_verification_image)
    ImageListView image_list_view_verification_image;
    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;
    private boolean isCreateMaster;
    @BindView(R.id.ll_denfence_add)
    LinearLayout ll_denfence_add;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;
    private String mEquipmentType;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;
    private int orderType;
    @BindView(R.id.tv_brand_r)
    TextView tv_brand_r;
    @BindView(R.id.tv_made_date)
    TextView tv_made_date;
    @BindView(R.id.tv_moble)
    TextView tv_moble;
    @BindView(R.id.tv_route_line)
    TextView tv_route_line;
    private int workOrderId;
    private String areaType = "";

    @BindView(R.id.tv_device_no_fix_must)
    TextView tv_device_no_fix_must;
    private boolean isSupplement = false;

    /**
     * -1 targets the main device fields. Scan type 1 fills the fitting code and 2 fills the IMEI.
     */
    private int mScanPosition = -1;
    private int mScanType = 0;
    /**
     * Accessories marked for deletion in create-master or supplement mode, held here instead of
     * being deleted at once.
     */
    private List<EmpPartsInfoPo> deleteList = new ArrayList<>();
    private DeviceAndHiddenDialog mHiddenDialog;
    public void setDeviceTestOnOff(final boolean formal, final boolean isOpen, final String switchValue) {
        // The test flag is sent as "1" when formal is true or the test box is unchecked, and "0"
        // only for a non-formal call with the box checked. The external switch command is sent
        // only after this call succeeds, and only when isOpen is true.
        HttpRequestHelper.getInstance().setDeviceTestOnOff("https://api.service.example/v1/device/activeDefenseDevice/setDeviceTestOnOff", getActivity(), TAG_VELLOY, empEquipmentInfoPo.getEquipCodeNo(), (formal || !cb_test.isChecked()) ? "1" : "0", new RequestListener() {
            @Override
            public void requestSuccess(String url, String json, String msg) {
                CustomProgress.closeprogress();
                if (isOpen) {
                    HttpRequestHelper.getInstance().activeDefenseExternalInstruct("https://api.service.example/v1/device/activeDefenseDevice/activeDefenseExternalInstruct", getActivity(), TAG_VELLOY, empEquipmentInfoPo.getEquipCodeNo(), switchValue, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {
                            CustomProgress.closeprogress();
                            toast(msg);
                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {
                            CustomProgress.closeprogress();
                            toast(msg);
                        }
                    });
                }
            }

            @Override
            public void requestFail(String url, String json, int typeCode, String msg) {
                CustomProgress.closeprogress();
                toast(msg);
            }
        });
    }
    private String userLevelTaskDetailId;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EmpPartsInfoPo bean ;
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data.getExtras() != null) {
                brandPo = (BrandPo) data
                        .getSerializableExtra("type");
                tv_brand_r.setText(brandPo.getBrandName());
                // After a brand is picked, the device-number required marker is hidden for
                // heaters, heating furnaces and cookers.
                if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)
                        || BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)
                        || BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    tv_device_no_fix_must.setVisibility(View.GONE);
                }
            }
        } else if (10061 == resultCode && requestCode == 10061) {
            int position = data.getIntExtra("position", -1);
            boolean isDelete = data.getBooleanExtra("isDelete", false);
            bean = (EmpPartsInfoPo) data
                    .getSerializableExtra("PartsInfo");
            if (isDelete) {
                EmpPartsInfoPo partsInfoPo;
                partsInfoPo = (EmpPartsInfoPo) mSubsidiaryFacilityAdapter
                        .getList().get(position);
                // Only accessories that already have a fitting id are stored. In create-master or
                // supplement mode they are marked with the delete operation type and queued in
                // deleteList; otherwise they are deleted straight away through the control.
                if (!TextUtils.isEmpty(partsInfoPo.getFittingId())) {
                    // 标记为删除
                    if (isCreateMaster || isSupplement) {
                        partsInfoPo
                                .setOperationType(OptType.delete.getCode());
                        deleteList.add(partsInfoPo);
                    }
                    else {
                        mDeviceAndFacilityControl.deletePart(partsInfoPo, workOrderId + "", housePropertyId);
                    }
                }

                // This blank entry keeps the show type and handle type "1". It replaces the slot
                // for non-defense types; for defense types the row is removed instead and this
                // entry is not used.
                partsInfoPo = new EmpPartsInfoPo();
                partsInfoPo.setShowType(bean.getShowType());
                partsInfoPo.setHandleType("1");
                if( BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    // A defense device has at most three accessories. The add row and divider hide
                    // at three or more, and the divider also hides when the list is empty.
                    if (mSubsidiaryFacilityAdapter.getList().size() >= 3) {
                        ll_denfence_add.setVisibility(View.GONE);
                        tv_route_line.setVisibility(View.GONE);
                    } else {
                        if (mSubsidiaryFacilityAdapter.getList().size() == 0)
                            tv_route_line.setVisibility(View.GONE);
                        else
                            tv_route_line.setVisibility(View.VISIBLE);
                        ll_denfence_add.setVisibility(View.VISIBLE);
                        ll_denfence_add.setOnClickListener(this);
                    }
                    mSubsidiaryFacilityAdapter.getList().remove(position);
                    mSubsidiaryFacilityAdapter.notifyDataSetChanged();
                }else if(position > -1) {
                    mSubsidiaryFacilityAdapter.getList().set(position,
                            partsInfoPo);
                }
            } else {
                if( BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()).equals(mEquipmentType)) {
                    // An existing row is replaced in place; otherwise the accessory is appended.
                    if (position > -1 && mSubsidiaryFacilityAdapter.getList().size()>0) {
                        mSubsidiaryFacilityAdapter.getList().set(position,
                                bean);
                    } else{
                        mSubsidiaryFacilityAdapter.getList().add(bean);
                        // In create-master or supplement mode, when there is no equipment record,
                        // or when the checkbox is unchecked, a new accessory is saved at once only
                        // for an existing smart device (getSmartDevices equals 1). Otherwise it is
                        // always saved under the current equipment id.
                        if(isCreateMaster || isSupplement || empEquipmentInfoPo == null || (!cb_device_type_no.isChecked())){
                            if(empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices().intValue()==1){
                                bean.setEquipmentId(empEquipmentInfoPo.getEquipmentId());
                                iEquipmentInfoService.addNewPartsInfo(bean);
                            }
                        }else{
                            bean.setEquipmentId(empEquipmentInfoPo.getEquipmentId());
                            iEquipmentInfoService.addNewPartsInfo(bean);
                        }
                    }
                    if (mSubsidiaryFacilityAdapter.getList().size() >= 3) {
                        ll_denfence_add.setVisibility(View.GONE);
                        tv_route_line.setVisibility(View.GONE);
                    } else {
                        if (mSubsidiaryFacilityAdapter.getList().size() == 0)
                            tv_route_line.setVisibility(View.GONE);
                        else
                            tv_route_line.setVisibility(View.VISIBLE);
                        ll_denfence_add.setVisibility(View.VISIBLE);
                        ll_denfence_add.setOnClickListener(this);
                    }
                    mSubsidiaryFacilityAdapter.notifyDataSetChanged();
                }else if(position > -1) {
                    mSubsidiaryFacilityAdapter.getList().set(position,bean);
                }
            }
            mSubsidiaryFacilityAdapter.notifyItemChanged(position);
            setBtnCancleOrderState();
        } else if (resultCode == Activity.RESULT_OK
                && 10063 == requestCode) {
            // A scan returns either "code,imei" or a single value. With two or more parts, the
            // first goes to the code and the second to the IMEI. A single value goes to the code
            // when mScanType is 1 and to the IMEI when it is 2.
            String result = data.getStringExtra("result");
            String[] resultAry = result.split(",");
            // mScanPosition -1 means the scan was for the main device fields, not an accessory
            // row.
            if (mScanPosition > -1) {
                if (resultAry.length > 1) {
                    ((EmpPartsInfoPo) mSubsidiaryFacilityAdapter.getList().get(mScanPosition)).setFittingCodeNo(resultAry[0]);
                    ((EmpPartsInfoPo) mSubsidiaryFacilityAdapter.getList().get(mScanPosition)).setImei(resultAry[1]);
                } else {
                    if (mScanType == 1) {
                        ((EmpPartsInfoPo) mSubsidiaryFacilityAdapter.getList().get(mScanPosition)).setFittingCodeNo(result);

                    } else if (mScanType == 2) {
                        ((EmpPartsInfoPo) mSubsidiaryFacilityAdapter.getList().get(mScanPosition)).setImei(result);
                    }
                }
                mSubsidiaryFacilityAdapter.notifyItemChanged(mScanPosition);
            } else {

                et_bianhao_number.setText(resultAry[0]);
                // A single scanned value fills the code and clears the IMEI field.
                et_imei_number.setText(resultAry.length > 1 ? resultAry[1] : "");
            }
            setBtnCancleOrderState();
        }  else if (resultCode == Activity.RESULT_OK
                && 10067 == requestCode) {
            //选取图片(拍照返回)
            ilayout_no_install_device_img
                    .addImageByPath(imagePath);
        }
        else if (requestCode == 10026 && resultCode == Activity.RESULT_OK) {
            // The image is added from the path kept in imagePath; the returned intent is not read.
            imagelist_device_message_editor_image.addImageData(imagePath);
        } else if (requestCode == 10081 ) {
            // Recognition reports success with result code 10000, not RESULT_OK.
            if (resultCode == 10000) {
                imagePathAi = data.getStringExtra("filePath");
                if (imagePathAi != null && !TextUtils.isEmpty(imagePathAi)) {
                    // Status 1 is set before the upload starts. Later the result sets 0 on failure
                    // or an empty reply, 3 when the image is blurry (with the blur tip), and 2
                    // otherwise.
                    setImageFailed(1, "");
                    // The task id is the work order id when orderType is 1, and
                    // userLevelTaskDetailId for any other order type.
                    HttpRqMeterReading.imageRecognitionAi(getActivity(), "https://api.service.example/v1/device/image/recognize", null, new File(imagePathAi), mEquipmentType, orderType + "", orderType == 1 ? workOrderId + "" : "" + userLevelTaskDetailId, areaType, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String json, String msg) {

                            // A null body, the literal text "null" and an empty body are all
                            // treated as a failed recognition.
                            if (json == null || json.equals("null") || TextUtils.isEmpty(json)) {
                                setImageFailed(0, msg);
                                return;
                            }
                            imageDiscern = JsonUtils.object(json, EmpImageDiscern.class);
                            // The recognized fields below are still filled in when the image is
                            // reported blurry.
                            if (imageDiscern.getRecognizeResultVO().isIsblur()) {
                                setImageFailed(3, imageDiscern.getRecognizeResultVO().getBlurtip());
                            } else {
                                setImageFailed(2, msg);
                            }
                            if (!TextUtils.isEmpty(imageDiscern.getMadeDate())) {
                                // A date in the form "yyyy年M月d日" becomes "yyyy.MM.dd", with month
                                // and day padded to two digits, so month 3, day 7 gives ".03.07".
                                tv_made_date.setText(DateUtil.getFormatDate(DateUtil.getDate(imageDiscern.getMadeDate(), "yyyy年M月d日"), "yyyy.MM.dd"));
                            }
                            if (!TextUtils.isEmpty(imageDiscern.getBrand())) {
                                tv_brand_r.setText(imageDiscern.getBrand());
                            }
                            if (!TextUtils.isEmpty(imageDiscern.getModel())) {
                                et_moble.setText(imageDiscern.getModel());
                                tv_moble.setText(imageDiscern.getModel());
                            }
                            // Only the rated values that match the device type are copied: product
                            // name and heat flow for a cooker, heat output and input for a heating
                            // furnace, and heat load for a heater.
                            if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
                                if (!TextUtils.isEmpty(imageDiscern.getProductName())) {
                                    et_product_name.setText(imageDiscern.getProductName());
                                }
                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatFlow())) {
                                    et_heat_flow.setText(imageDiscern.getRatedHeatFlow());
                                }
                            } else  if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {

                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatOutput())) {
                                    et_heating_out.setText(imageDiscern.getRatedHeatOutput());
                                }
                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatInput())) {
                                    et_heating_in.setText(imageDiscern.getRatedHeatInput());
                                }
                            } else if (TextUtils.equals(BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()), mEquipmentType)) {
                                if (!TextUtils.isEmpty(imageDiscern.getRatedHeatLoad())) {
                                    et_heat_load.setText(imageDiscern.getRatedHeatLoad());
                                }
                            }
                        }

                        @Override
                        public void requestFail(String url, String json, int typeCode, String msg) {
                            setImageFailed(0, msg);
                        }
                    });
                }
            }
        }else if (mHiddenDialog!=null&&requestCode ==10083){
            mHiddenDialog.onActivityResult(resultCode,data);
        }else if(resultCode == Activity.RESULT_OK &&  requestCode==11102){
            if (data != null) {
                String result = data.getStringExtra("SCAN_RESULT");
                // Same "code,imei" split as an accessory scan: the device number takes the first
                // part, and the IMEI is cleared when there is no second part.
                String[] resultAry = result.split(",");
                et_device_no.setText(resultAry[0]);
                et_defense_imei.setText(resultAry.length > 1 ? resultAry[1] : "");
            }
        }else if (requestCode == 10099 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathAry = data.getStringArrayListExtra("select_result");
            image_list_view_verification_image.addImageListData(pathAry);
        }
        // The base class receives every result after the branches above have run.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
