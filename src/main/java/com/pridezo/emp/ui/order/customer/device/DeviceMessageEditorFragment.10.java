package com.pridezo.emp.ui.order.customer.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.VerificationImageService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpPartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.FittingImagePo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.device.SubsidiaryFacilityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.layout.IncrementLayout;
import com.pridezo.emp.ui.ImageViewActivity;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.SystemCameraUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.ImageListView;
import com.pridezo.lib.utils.JsonUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 设备信息编辑
 */
public class DeviceMessageEditorFragment extends BaseFragment implements View.OnClickListener, IncrementLayout.OnAdderClickListener, ImageListView.ImageListViewListener {

    // 控制器
    private DeviceAndFacilityControl mDeviceAndFacilityControl;

    EmpEquipmentInfoPo empEquipmentInfoPo;

    private IEquipmentInfoService iEquipmentInfoService;
    private ICustomerInfoService iCustomerInfoService;
    private VerificationImageService mVerificationImageService;
    private SubsidiaryFacilityAdapter mSubsidiaryFacilityAdapter;//附属设施
    private boolean isSupplement = false;
    private boolean isShowMonitorDialog;//为true时，监控类阀门注册成功后弹出温馨提示
    private AfterSaleServiceBundleBean mAfterSaleServiceBundleBean;
    private DeviceEditBundleBean mDeviceEditBundleBean;
    /**
     * -1 means no material class; the value 8 forces the IMEI row visible in setBxState().
     */
    private int mMaterialClass = -1;

    @BindView(R.id.cb_device_type_no)
    CheckBox cb_device_type_no;
    @BindView(R.id.imagelist_device_message_editor_image)
    ImageListView imagelist_device_message_editor_image;
    @BindView(R.id.rlayout_bianhao)
    RelativeLayout rlayout_bianhao;
    @BindView(R.id.rlayout_imei)
    RelativeLayout rlayout_imei;
    @BindView(R.id.rll_baoxiuqi)
    RelativeLayout rll_baoxiuqi;
    @BindView(R.id.rly_device_type)
    RelativeLayout rly_device_type;
    @BindView(R.id.rly_operate_status)
    RelativeLayout rly_operate_status;
    @BindView(R.id.tv_baoxiu_yes)
    CheckBox tv_baoxiu_yes;
    @BindView(R.id.tv_device_type_show)
    TextView tv_device_type_show;

    /**
     * "0" edits an existing device, "1" adds one, and "2" opens the images read-only.
     */
    private String type;
    /**
     * 记录当前是哪种设备
     */
    private String mEquipmentType;
    /**
     * 房屋编号
     */
    private String sourceHouseCodeNo;
    private boolean isCreateMaster;

    private int workOrderId;
    /**
     * 房屋ID
     */
    private String housePropertyId;
    private String familyType;
    private String contractNo;
    /**
     * 相机类
     */
    private SystemCameraUtil systemCameraUtil = new SystemCameraUtil();
    private String imagePath;

    /**
     * Registers safety-valve or monitor parts, or a smart defense device, with the remote service,
     * then saves through commit(). Cooker equipment registers one part at a time; defense
     * equipment registers the device itself. Any other equipment type goes straight to commit().
     */
    private void aiSafeValveRigister(final EmpPartsInfoPo partsPo, String types) {
        // 灶具
        if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(empEquipmentInfoPo.getEquipmentType())
                || DeviceType.isCookerType(BaseApplication.getInstance().getDeiveOrFacilityMap(
                DeviceMapType.MAP_TYPE_DEVICE.getmCode()),mEquipmentType)) {
            // With a null or empty parts list the cooker branch makes no call at all.
            if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                // A part with no fitting id goes through remote registration. A part that has one
                // skips it and commits directly, with an update call first for types 44 and 53.
                if (TextUtils.isEmpty(partsPo.getFittingId())) {
                    String deviceNo;
                    deviceNo = partsPo.getFittingCodeNo();
                    HashMap map = new HashMap<>();
                    map.put("sourceHouseCodeNo", sourceHouseCodeNo);
                    map.put("deviceNo", deviceNo);
                    map.put("deviceType", types);
                    map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
                    map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
                    map.put("streetName", mDeviceEditBundleBean.streetName);
                    map.put("communityName", mDeviceEditBundleBean.communityName);
                    map.put("communityId", mDeviceEditBundleBean.communityId);
                    map.put("address", "" + mDeviceEditBundleBean.address);
                    map.put("longitude", mDeviceEditBundleBean.longitude);
                    map.put("latitude", mDeviceEditBundleBean.latitude);
                    map.put("userName", mDeviceEditBundleBean.userName);
                    map.put("cellphone", mDeviceEditBundleBean.cellphone);
                    map.put("sceneType", "1");
                    map.put("companyId", BaseApplication.getInstance().getUserBean().serviceCompanyId);
                    map.put("companyName", BaseApplication.getInstance().getUserBean().serviceCompanyName);
                    map.put("stationId", BaseApplication.getInstance().getUserBean().stationId);
                    map.put("stationName", BaseApplication.getInstance().getUserBean().stationName);
                    map.put("imei", partsPo.getImei());
                    map.put("frontPipingLength", mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveFrontPipelineLength()));
                    map.put("afterPipingLength", mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveBehindPipelineLength()));
                    map.put("sourceHouseCodeId", housePropertyId);
                    map.put("businessFlag", familyType);
                    // The progress opened here is closed in both callbacks below.
                    CustomProgress.openprogress(mContext);
                    HttpRequestHelper.getInstance().register("https://emp.service.example/v1/device/safetyValve/register", getActivity(), TAG_VELLOY, map,"",
                            new RequestListener() {
                                @Override
                                public void requestSuccess(String url, String result, String msg) {
                                    CustomProgress.closeprogress();
                                    // A 44 or 53 success sets isShowMonitorDialog before looking
                                    // for a monitor part, so the later 54/55 callback knows a
                                    // valve was registered in this same chain.
                                    if (TextUtils.equals("44", types) || TextUtils.equals("53", types)) {
                                        isShowMonitorDialog = true;
                                        EmpPartsInfoPo monitorPo = null;
                                        String monitorType = "";
                                        // 查找监控类配件，继续注册
                                        for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                                            // If several monitor parts exist, the last one in the
                                            // list wins: MONITOR_OFF_FIRE maps to 55,
                                            // MONITOR_IMAGE to 54.
                                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_IMAGE.getmCode(),
                                                    DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())
                                                    || BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(),
                                                    DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())) {
                                                monitorType = BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.MONITOR_OFF_FIRE.getmCode(),
                                                        DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType()) ? "55" : "54";
                                                monitorPo = po;
                                            }
                                        }
                                        if (!TextUtils.isEmpty(monitorType)) {
                                            // Re-enters this method with the monitor part. If that
                                            // part already has a fitting id it commits without
                                            // registering; otherwise its success lands in the
                                            // 54/55 branch below.
                                            aiSafeValveRigister(monitorPo, monitorType);
                                        } else {
                                            commit();
                                        }
                                    } else if (TextUtils.equals("54", types) || TextUtils.equals("55", types)) {
                                        // The dialog shows only when a valve was registered
                                        // earlier in this chain and an AI safe valve part has
                                        // aiSafetyValveType "1". commit() then runs from the
                                        // dialog button.
                                        boolean showDialog = false;
                                        for (EmpPartsInfoPo po : empEquipmentInfoPo.getEmpPartsInfos()) {
                                            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(),
                                                    DeviceMapType.MAP_TYPE_PARTS.getmCode()).equals(po.getFittingType())
                                                    && isShowMonitorDialog
                                                    && TextUtils.equals("1", po.getAiSafetyValveType())) {
                                                showDialog = true;
                                            }
                                        }
                                        if (showDialog) {
                                            DialogViewUtils.showDialog1MultipleButton1(mContext, "温馨提示", "我知道了", -1,
                                                    false, false, false, () -> commit());
                                        } else {
                                            commit();
                                        }
                                    }
                                }

                                @Override
                                public void requestFail(String url, String result, int requestCode, String msg) {
                                    // A failed registration stops the chain here, so nothing is
                                    // written locally.
                                    CustomProgress.closeprogress();
                                    toast(msg);
                                }
                            });
                } else {
                    if (TextUtils.equals("44", types) || TextUtils.equals("53", types)) {
                        updateSafeValve(true, partsPo, types);
                    }
                    commit();
                }

            }
        } else if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(empEquipmentInfoPo.getEquipmentType())) {
            String smartType = "";
            if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos().size() > 0) {
                // Removes image-less parts from the equipment's own list, not a copy. They are
                // left out of the JSON body and out of everything that later reads
                // getEmpPartsInfos(), including continuCommit().
                Iterator<EmpPartsInfoPo> partsInfoIterator = empEquipmentInfoPo.getEmpPartsInfos().iterator();
                while (partsInfoIterator.hasNext()) {
                    EmpPartsInfoPo next = partsInfoIterator.next();
                    if (next.getFittingImageDTOList()==null||next.getFittingImageDTOList().size()<=0){
                        partsInfoIterator.remove();
                    }
                }
                // Copies each image summary into picList so the serialized parts carry their
                // pictures.
                for (EmpPartsInfoPo empPartsInfoPo : empEquipmentInfoPo.getEmpPartsInfos()) {
                    List<String> picList = new ArrayList();
                    if (empPartsInfoPo.getFittingImageDTOList() != null) {
                        for (FittingImagePo img : empPartsInfoPo.getFittingImageDTOList()) {
                            picList.add(img.getImageSummary());
                        }
                        empPartsInfoPo.setPicList(picList);
                    }
                }
                // smartType stays "" when the equipment has no parts.
                smartType = JsonUtils.toJson(empEquipmentInfoPo.getEmpPartsInfos());
            }
            // Only a smart defense device without an equipment id is registered, always with
            // device type 49. All others commit at once.
            if (isDefenseIntelligence() && TextUtils.isEmpty(empEquipmentInfoPo.getEquipmentId())) {
                HashMap map = new HashMap<>();
                map.put("sourceHouseCodeNo", sourceHouseCodeNo);
                map.put("deviceNo", empEquipmentInfoPo.getEquipCodeNo());
                map.put("deviceType", "49");
                map.put("cityId", BaseApplication.getInstance().getUserBean().cityId);
                map.put("cityName", BaseApplication.getInstance().getUserBean().cityName);
                map.put("streetName", mDeviceEditBundleBean.streetName);
                map.put("communityName", mDeviceEditBundleBean.communityName);
                map.put("communityId", mDeviceEditBundleBean.communityId);
                map.put("address", "" + mDeviceEditBundleBean.address);
                map.put("longitude", mDeviceEditBundleBean.longitude);
                map.put("latitude", mDeviceEditBundleBean.latitude);
                map.put("userName", mDeviceEditBundleBean.userName);
                map.put("cellphone", mDeviceEditBundleBean.cellphone);
                map.put("sceneType", "1");
                map.put("companyId", BaseApplication.getInstance().getUserBean().serviceCompanyId);
                map.put("companyName", BaseApplication.getInstance().getUserBean().serviceCompanyName);
                map.put("stationId", BaseApplication.getInstance().getUserBean().stationId);
                map.put("stationName", BaseApplication.getInstance().getUserBean().stationName);
                map.put("imei", empEquipmentInfoPo.getImei());
                map.put("sourceHouseCodeId", housePropertyId);
                map.put("businessFlag", familyType);
                map.put("paymentNo", contractNo);
                HttpRequestHelper.getInstance().register("https://emp.service.example/v1/device/safetyValve/register", getActivity(), TAG_VELLOY, map, smartType,
                        new RequestListener() {
                            @Override
                            public void requestSuccess(String url, String result, String msg) {
                                CustomProgress.closeprogress();
                                commit();
                            }

                            @Override
                            public void requestFail(String url, String result, int requestCode, String msg) {
                                CustomProgress.closeprogress();
                                // Request code 5555 is handled like success and still commits. Any
                                // other failure only shows the message.
                                if (requestCode == 5555){
                                    commit();
                                }else {
                                    toast(msg);
                                }
                            }
                        });

            } else {
                commit();
            }
        }  else {
            commit();
        }
    }

    // 上传安全阀的信息
    private void updateSafeValve(final boolean isCommit, EmpPartsInfoPo partsPo, String types) {
        String deviceNo;
        deviceNo = partsPo.getFittingCodeNo();

        HttpRequestHelper.getInstance().updateRegister(getActivity(), TAG_VELLOY, deviceNo,
                mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveFrontPipelineLength()),
                mDeviceAndFacilityControl.safeValveLenghtChange(partsPo.getValveBehindPipelineLength()), types, new RequestListener() {
            @Override
            public void requestSuccess(String url, String result, String msg) {
                if (isCommit) {
                    CustomProgress.closeprogress();
                    commit();
                }
            }

            @Override
            public void requestFail(String url, String result, int requestCode, String msg) {
                if (isCommit) {
                    CustomProgress.closeprogress();
                    toast(msg);
                }
            }
        });
    }

    /**
     * Opens the progress that continuCommit() closes. Supplement and create-master flows hand the
     * data back through setResultDataHandleType2() instead of writing it locally.
     */
    private void commit() {
        CustomProgress.openprogress(mContext);
        if (isSupplement || isCreateMaster) {
            setResultDataHandleType2();
        } else {
            continuCommit();
        }
    }

    /**
     * Writes the edited equipment locally and returns it to the activity with 10082. Type "0"
     * updates, "1" adds, and any other type only saves images. Any exception is only printed, and
     * the result is still returned.
     */
    private void continuCommit() {
        boolean isDeviceTest = false;
        try {
            String equipmentId = "";
            if (type.equals("0")) {
                // 修改
                iEquipmentInfoService.updateByEquipmentInfoId(empEquipmentInfoPo, false);
                if (empEquipmentInfoPo.getEmpPartsInfos() != null && empEquipmentInfoPo.getEmpPartsInfos()
                        .size() > 0) {
                    for (EmpPartsInfoPo partsPo : empEquipmentInfoPo.getEmpPartsInfos()) {
                        // Each part's verification images are replaced: existing rows under the
                        // part id are deleted before the new list is added. An empty partsId skips
                        // both steps.
                        String partsId = mDeviceAndFacilityControl.updatePartMessage(partsPo, empEquipmentInfoPo
                                .getEquipmentId());
                        if (!TextUtils.isEmpty(partsId)) {
                            // 删除之前的信息
                            mVerificationImageService.deleteByParentId(partsId);
                            // 添加性能检测图
                            if (partsPo.getVerificationReportDTOList() != null && partsPo
                                    .getVerificationReportDTOList().size() > 0) {
                                mVerificationImageService.addData(partsPo.getVerificationReportDTOList(), partsId);
                            }
                        }
                    }
                }
                equipmentId = empEquipmentInfoPo.getEquipmentId();
            } else if (type.equals("1")) {
                IHousePropertyService iHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
                // A new device is added only when the house property exists in the local store;
                // otherwise equipmentId stays "" and nothing is added.
                if (iHousePropertyService.findById(housePropertyId) != null) {
                    // 添加
                    empEquipmentInfoPo.setStationId(BaseApplication.getInstance().getUserBean().stationId);
                    empEquipmentInfoPo.setStationName(BaseApplication.getInstance().getUserBean().stationName);
                    // The second argument is true whenever the subsidiary facility adapter has a
                    // non-null list, even an empty one.
                    equipmentId = iEquipmentInfoService.addNewEquipmentInfo(empEquipmentInfoPo, mSubsidiaryFacilityAdapter.getList() != null);
                    // When replacing a device, the old one named by needDeleteDeviceId is deleted
                    // after the new one is added, and only the first match of that lookup.
                    if (mAfterSaleServiceBundleBean != null && !TextUtils.isEmpty(mAfterSaleServiceBundleBean.needDeleteDeviceId)) {
                        List list = this.iCustomerInfoService.getEquipmentInfos(null, null, null, mAfterSaleServiceBundleBean.needDeleteDeviceId);
                        if (list.size() > 0) {
                            // 删除原设备
                            mDeviceAndFacilityControl.deleteDevice((EmpEquipmentInfoPo) list.get(0), workOrderId + "", housePropertyId);
                        }
                    }
                }
            }
            // Runs for every type, with the equipmentId set in the branch above.
            mDeviceAndFacilityControl.saveImage(housePropertyId, equipmentId, isInstallDevice() ? "1" : "0", empEquipmentInfoPo.getEquipmentImageDTOList());
            // 删除之前的信息
            mVerificationImageService.deleteByParentId(equipmentId);
            // 添加性能检测图
            mVerificationImageService.addData(empEquipmentInfoPo.getVerificationReportDTOList(), equipmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A smart defense device whose operate-status row is hidden switches the device test on,
        // and the activity is told so through isDeviceTest.
        if (isDefenseIntelligence() && BaseApplication.getInstance().getDeiveOrFacility(DeviceType.DEFENSE.getmCode(),
                DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                .equals(empEquipmentInfoPo.getEquipmentType()) && rly_operate_status.getVisibility() == View.GONE) {
            isDeviceTest = true;
            setDeviceTestOnOff(true, false, "");
        }
        CustomProgress.closeprogress();
        ((DeviceMessageEditorActivity) getActivity()).setResultByFrament(10082, null, empEquipmentInfoPo, isDeviceTest);
    }

    /**
     * 判断是否为智能设备
     */
    private boolean isDefenseIntelligence(){
        // Smart in two ways: the type label is visible and smartDevices is 1, or the checkbox is
        // visible and checked. A null view just fails that check.
        if (empEquipmentInfoPo != null && tv_device_type_show != null &&
                tv_device_type_show.getVisibility() == View.VISIBLE && empEquipmentInfoPo.getSmartDevices() != null
                && empEquipmentInfoPo.getSmartDevices() == 1) {
            return true;
        }else if (cb_device_type_no != null && cb_device_type_no.getVisibility() ==View.VISIBLE && cb_device_type_no.isChecked() ) {
            return true;
        }
        return false;
    }

    /**
     * 计算保修期、设备编号及IMEI 是否显示
     */
    private void setBxState() {
        // Only alarm equipment toggles the number and IMEI rows; other types change only the
        // warranty row.
        if (tv_baoxiu_yes.isChecked()) {
            rll_baoxiuqi.setVisibility(View.VISIBLE);
            // 报警器
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                    .equals(mEquipmentType)) {
                rlayout_bianhao.setVisibility(View.VISIBLE);
                // IMEI shows for a new record ("1") with the device type row visible and checked,
                // or for material class 8, or for an existing smart device whose type row is
                // hidden.
                if ((cb_device_type_no.isChecked() && rly_device_type.getVisibility() == View.VISIBLE && "1".equals(type)) || mMaterialClass == 8) {
                    rlayout_imei.setVisibility(View.VISIBLE);
                } else if (empEquipmentInfoPo != null && empEquipmentInfoPo.getSmartDevices() != null && empEquipmentInfoPo.getSmartDevices() == 1 && rly_device_type.getVisibility() ==View.GONE) {
                    rlayout_imei.setVisibility(View.VISIBLE);
                } else {
                    rlayout_imei.setVisibility(View.GONE);
                }
            }


        } else {
            rll_baoxiuqi.setVisibility(View.GONE);
            if (BaseApplication.getInstance().getDeiveOrFacility(DeviceType.ALARM.getmCode(),
                    DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                    .equals(mEquipmentType)) {
                rlayout_bianhao.setVisibility(View.GONE);
                rlayout_imei.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAdderClick() {
        // Uses result code 10067, unlike camera(), which uses 10026. imagePath keeps the target
        // file so the photo can be found after capture.
        systemCameraUtil.setCAMERA_RESULT(10067);
        imagePath = systemCameraUtil.getSDPicturesRootPath() + systemCameraUtil.getPhotoFileName();
        systemCameraUtil.intentSystemCamera(imagePath, this, null);
    }

    // 启动相机回调
    @Override
    public void camera(int position) {
        systemCameraUtil.setCAMERA_RESULT(10026);
        // 先设置路径值,再调用相机
        String path = systemCameraUtil.getSDPath();
        String name = systemCameraUtil.getPhotoFileName();
        imagePath = path + name;
        systemCameraUtil.intentSystemCamera(this, null, path, name);
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("image_index", position);
        // Type "2" opens the viewer read-only; every other type allows editing.
        if ("2".equals(type)) {
            bundle.putBoolean("isSee", true);
        } else {
            bundle.putBoolean("isSee", false);
        }
        ArrayList imageCluster = new ArrayList<>();
        // The image data is copied into a new ArrayList so it can go into the bundle as
        // Serializable.
        imageCluster.addAll(imagelist_device_message_editor_image.getImageData());
        bundle.putSerializable("image_urls", imageCluster);
        readyGo(ImageViewActivity.class, bundle);
    }
}
