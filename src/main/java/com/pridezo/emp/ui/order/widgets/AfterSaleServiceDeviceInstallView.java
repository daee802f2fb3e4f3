/*
 * Shows the device-install step of an after-sale service item and drives its scan, match and edit
 * flow. A click in edit mode either reopens the device already held or starts a scan; the scanned
 * code is first checked against paid material stock-out records for this service item
 * (checkUsedMaterialPrice), and otherwise against the house's existing devices
 * (handleProductNumber). Both paths end in goDeviceAct or CustomerMessageActivity, started through
 * the fragment with request code 10094. onActivityResult_2 stores the returned device, updates the
 * install count in the listener's shared map and asks for the device's company. setData must run
 * before any click, because every lookup reads the house, contract, work order and service item it
 * stores.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.material.impl.EmpMaterialServiceImpl;
import com.pridezo.bussinesslogic.material.service.IEmpMaterialService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.CustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.ServiceDeviceType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.meter.ScanNumberActivity;
import com.pridezo.emp.ui.order.customer.CustomerMessageActivity;
import com.pridezo.emp.ui.order.customer.device.DeviceMessageEditorActivity;
import com.pridezo.emp.ui.order.customer.device.bean.AfterSaleServiceBundleBean;
import com.pridezo.emp.ui.order.customer.device.bean.DeviceEditBundleBean;
import com.pridezo.emp.ui.order.listener.AfterSaleServiceViewOnListener;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseDialog;
import com.pridezo.emp.widgets.assembly.BaseView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装设备
 *
 */
public class AfterSaleServiceDeviceInstallView extends BaseView {
    @BindView(R.id.tv_after_sale_service_device_install)
    TextView tv_after_sale_service_device_install;
    @BindView(R.id.tv_after_sale_service_device_install_must)
    TextView tv_after_sale_service_device_install_must;
    /**
     * Set only by setData; mServiceDeviceType is matched against ServiceDeviceType codes in
     * getDeviceType, and mOrderServiceItemId selects the material usage records.
     */
    private int mServiceDeviceType, mOrderServiceItemId;//设备类型
    private String mHouseId, mContractNo;
    private int mWorkOrderId;
    /**
     * Equipment id of an old device the user chose to remove; cleared on every scan and passed on
     * only together with a matched material record.
     */
    private String mNeedDeleteDeviceId;

    /**
     * The device held by this step; a non-null value makes isMustEditComplete true and makes a
     * click open the editor instead of the scanner.
     */
    private EmpEquipmentInfoPo mEmpEquipmentInfoPo;
    private AfterSaleServiceViewOnListener mListener;
    /**
     * Paid stock-out record matched to the latest scan; with no held device, it decides whether a
     * returned device raises that record's install count.
     */
    private MaterialUsedPo mMaterialUsedPo = null;
    private boolean mIsEdit = true;

    private IHousePropertyService mIHousePropertyService;
    private ICustomerInfoService mICustomerInfoService;
    private IEmpMaterialService mIEmpMaterialService;

    private Fragment mFragment;

    public AfterSaleServiceDeviceInstallView(Context context, Fragment fragment, AfterSaleServiceViewOnListener listener, boolean isEdit) {
        super(context);
        mFragment = fragment;
        mListener = listener;
        // Assigned before initView() runs, because that method reads the flag to show or hide the
        // required marker.
        mIsEdit = isEdit;
        initView();
    }

    public void setData(int serviceDeviceType, String houseId, int workOrderId, String contractNo, int orderServiceItemId) {
        mServiceDeviceType = serviceDeviceType;
        mHouseId = houseId;
        mWorkOrderId = workOrderId;
        mContractNo = contractNo;
        mOrderServiceItemId = orderServiceItemId;
    }

    /**
     * Fetches the three services and installs the single click handler; the paired click-tracking
     * enter and end calls must both run on every return path.
     */
    @Override
    protected void initView(AttributeSet attrs) {
        mIHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        mICustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mIEmpMaterialService = ServiceFactory.getService(EmpMaterialServiceImpl.class);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AfterSaleServiceDeviceInstallView.class);
                if (mIsEdit) {
                    // An empty type means mServiceDeviceType matched none of the four codes in
                    // getDeviceType, so no scan or edit may start.
                    if (TextUtils.isEmpty(getDeviceType())) {
                        ToastAlone.toast(mContext, "请配置设备类型");
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    if (mEmpEquipmentInfoPo != null) {
                        //跳转到设备编辑页
                        goDeviceAct("", "0", mEmpEquipmentInfoPo);
                    } else {
                        //根据设备类型扫码获取设备ID，匹配相应数据，若设备信息为空，跳转到设备新增页（若设备能复用则需告知用户），若设备信息不为空，跳转到设备修改页
                        Bundle bundle = new Bundle();
                        bundle.putInt("alarmType", 6);
                        // Request code 10029 must match the first branch of onActivityResult_2,
                        // where the scanned code is read back.
                        readyGoForResult(ScanNumberActivity.class, 10029, bundle);
                    }
                } else {
                    // Read-only mode never scans; it can only view the held device, refreshed from
                    // the server.
                    if (mEmpEquipmentInfoPo == null) {
                        ToastAlone.toast(mContext, "暂无数据");
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    getDeviceDataRequest();
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void initView() {
        if (mIsEdit) {
            tv_after_sale_service_device_install_must.setVisibility(View.VISIBLE);
        } else {
            tv_after_sale_service_device_install_must.setVisibility(View.GONE);
        }
    }

    public EmpEquipmentInfoPo getDeviceData() {
        return mEmpEquipmentInfoPo;
    }

    public MaterialUsedPo getMaterialUsedPo() {
        return mMaterialUsedPo;
    }

    /**
     * A null device keeps the previous device and label, but the material record is always
     * replaced, even by null.
     */
    public void setDataView(EmpEquipmentInfoPo mEmpEquipmentInfoPo, MaterialUsedPo materialUsedPo) {
        if (mEmpEquipmentInfoPo != null) {
            this.mEmpEquipmentInfoPo = mEmpEquipmentInfoPo;
            tv_after_sale_service_device_install.setText("已维护");
        }
        this.mMaterialUsedPo = materialUsedPo;
    }

    /**
     * Returns true for either of its two request codes, whatever the result code, and false for
     * any other code.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (10029 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Assumes data is non-null whenever the result is RESULT_OK.
                String productNumber = data.getStringExtra("SCAN_RESULT");//获取量产产品编码
                checkUsedMaterialPrice(productNumber);
            }
            return true;
        } else if (10094 == requestCode) {
            // Only result code 10082 counts as a saved device; any other result is consumed
            // without changes.
            if (resultCode == 10082) {
                // The count rises only when a new device was created against a matched paid
                // record, that is, with no device held before. Example: a map entry of 1 for this
                // uuid becomes 2, and checkUsedMaterialPrice then skips the record once the count
                // reaches its used count.
                if (mEmpEquipmentInfoPo == null && mMaterialUsedPo != null) {
                    if (mListener.getMaterialUsedRelatedMap().get(mMaterialUsedPo.getMaterialUsedUuid()) == null) {
                        mListener.getMaterialUsedRelatedMap().put(mMaterialUsedPo.getMaterialUsedUuid(), 1);
                    } else {
                        mListener.getMaterialUsedRelatedMap().put(mMaterialUsedPo.getMaterialUsedUuid(), mListener.getMaterialUsedRelatedMap().get(mMaterialUsedPo.getMaterialUsedUuid()) + 1);
                    }
                }
                List<EmpEquipmentInfoPo> vList = (List<EmpEquipmentInfoPo>) data.getSerializableExtra("EquipmentInfo");
                // Takes the first element as the saved device, so the editor is expected to return
                // a non-empty list.
                mEmpEquipmentInfoPo = vList.get(0);
                tv_after_sale_service_device_install.setText("已维护");
                // Runs after the assignment because getDeviceCompany reads and updates the device
                // just stored.
                getDeviceCompany();
                if (mListener != null) {
                    mListener.onDataChange();
                }
            }
            return true;
        }
        return false;
    }

    // 判断物料类型 判断是否是当前服务项目需要的设备物料且需要支付材料款 如过是 拿该次出库记录和工单数据做关联
    // 在安装服务项目依次根据设备编码遍历关联出库记录 当出库记录对应都安装完成后 放开直接新增
    private void checkUsedMaterialPrice(final String productNumber) {
        MaterialUsedPo materialUsedPo = new MaterialUsedPo();
        materialUsedPo.setServiceItemId(mOrderServiceItemId);
        List<MaterialUsedPo> materialUsedList = mIEmpMaterialService.findList(materialUsedPo);
        // Both are reset on each scan so that a match or removal choice from an earlier scan does
        // not reach goDeviceAct.
        mMaterialUsedPo = null;
        mNeedDeleteDeviceId = null;

        if (materialUsedList != null && materialUsedList.size() > 0) {
            for (MaterialUsedPo mUsedPo : materialUsedList) {
                // Only records with a non-zero paid amount take part.
                if (mUsedPo.getPaidMoney() != null && mUsedPo.getPaidMoney().doubleValue() != 0) {
                    // Skips records whose installs, as counted in the shared map, already reach
                    // their used count. Example: used count 2 with a map value of 2 is skipped;
                    // with a map value of 1 or no entry it is still considered.
                    if (mListener.getMaterialUsedRelatedMap().get(mUsedPo.getMaterialUsedUuid()) == null
                            || !(mListener.getMaterialUsedRelatedMap().get(mUsedPo.getMaterialUsedUuid()) >= mUsedPo.getUsedCount().doubleValue())) {
                        MaterialInfoPo materialInfoPo = new MaterialInfoPo();
                        materialInfoPo.setMaterialId(mUsedPo.getFittingId());
                        // The company filter is applied only when the app runs in multi-company
                        // mode.
                        materialInfoPo.setServiceCompanyId(BaseApplication.getInstance().isManyCompany() ? Integer.parseInt(mUsedPo.getMaterialCompanyId()) : null);
                        List<MaterialInfoPo> materialInfoPoList = mIEmpMaterialService.getMaterialInfoPo(materialInfoPo);
                        // Compares the equipment code of the first material info result with the
                        // configured device type; the first record that matches wins.
                        if (materialInfoPoList.get(0).getEquipmentCode().equals(getDeviceType())) {
                            mMaterialUsedPo = mUsedPo;
                            break;
                        }
                    }
                }
            }
        }
        if (mMaterialUsedPo != null) {
            List<EmpEquipmentInfoPo> deviceList = mICustomerInfoService.getEquipmentInfos(mHouseId, getDeviceType(), mContractNo);
            List<EmpEquipmentInfoPo> deviceList2 = new ArrayList<>();
            EmpEquipmentInfoPo mEmpEquipmentInfoPo = null;
            if (deviceList != null && deviceList.size() > 0) {
                for (EmpEquipmentInfoPo empDevicePo : deviceList) {
                    // 用来显示安装完成的.屏蔽用户选择退役和停用的设备信息
                    if (!TextUtils.isEmpty(empDevicePo.getStatus())) {
                        // PREPARE_INSTALL is skipped here as well, so only USED devices pass the
                        // status test below and reach deviceList2.
                        if (empDevicePo.getStatus().equals(EquipmentStatus.REMOVED.getCode()) || empDevicePo.getStatus().equals(EquipmentStatus.DEACTIVATED.getCode()) || empDevicePo.getStatus().equals(EquipmentStatus.PREPARE_INSTALL.getCode())) {
                            continue;
                        }
                    }
                    if (!TextUtils.isEmpty(empDevicePo.getEquipmentType())) {
                        // Keeps only equipment types found among the values of the app's device
                        // map.
                        if (BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()).containsValue(empDevicePo.getEquipmentType())) {
                            if (EquipmentStatus.USED.getCode().equals(empDevicePo.getStatus()) || EquipmentStatus.PREPARE_INSTALL.getCode().equals(empDevicePo.getStatus())) {
                                deviceList2.add(empDevicePo);
                                // A device whose code equals the scan ends the loop; deviceList2
                                // is then unused, since the matched branch ignores it.
                                if (!TextUtils.isEmpty(empDevicePo.getEquipCodeNo()) && empDevicePo.getEquipCodeNo().equals(productNumber)) {
                                    mEmpEquipmentInfoPo = empDevicePo;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (mEmpEquipmentInfoPo != null) {// 匹配后跳转维护记录
                // With an existing device matched, the material record is cleared so the editor
                // gets no material number and the returned device does not raise the install
                // count.
                mMaterialUsedPo = null;
                goDeviceAct("", "0", mEmpEquipmentInfoPo);
            } else {
                // No candidate creates the device directly; one candidate lets the user choose
                // between plain creation and creation that removes it; several open a picker whose
                // chosen item is marked for removal.
                if (deviceList2.size() == 0) {
                    goDeviceAct(productNumber, "1", null);
                } else if (deviceList2.size() == 1) {
                    DialogViewUtils.showDialog1Button2(mContext, "温馨提示", "新增物料需新建设备信息\n直接新建设备或是拆除旧设备后新建？", "直接新建", "拆除后新建", new BaseDialog.BaseDialog2Listener() {
                        @Override
                        public void leftOnclick() {
                            goDeviceAct(productNumber, "1", null);
                        }

                        @Override
                        public void rightOnclick() {
                            // The captured deviceList2 is an effectively final local, so the
                            // dialog callback reads the same list that was shown.
                            mNeedDeleteDeviceId = deviceList2.get(0).getEquipmentId();
                            goDeviceAct(productNumber, "1", null);
                        }
                    });
                } else {
                    DialogViewUtils.showDeviceSelect(mContext, deviceList2, new DialogViewUtils.DialogListItemOneListener<EmpEquipmentInfoPo>() {

                        @Override
                        public void itemClick(int postion, EmpEquipmentInfoPo vt) {
                            // A null selection still creates the device, but marks nothing for
                            // removal.
                            if (vt != null) {
                                mNeedDeleteDeviceId = vt.getEquipmentId();
                            }
                            goDeviceAct(productNumber, "1", null);
                        }
                    });
                }
            }
        } else {
            // No paid record matched, so the scan is checked against the house's devices only.
            handleProductNumber(productNumber);
        }
    }

    // 正常流程新建设备或扫码获取不到物料信息的直接根据出库看是否有可以复用或相同设备编码的出库记录
    private void handleProductNumber(final String productNumber) {
        // Unlike checkUsedMaterialPrice, this path keeps PREPARE_INSTALL devices and only skips
        // removed and deactivated ones.
        List<EmpEquipmentInfoPo> deviceList = mICustomerInfoService.getEquipmentInfos(mHouseId, getDeviceType(), mContractNo);
        EmpEquipmentInfoPo mEmpEquipmentInfoPo = null;
        boolean isNoEmpty = false, isShow = false;
        if (deviceList != null && deviceList.size() > 0) {
            for (EmpEquipmentInfoPo empDevicePo : deviceList) {
                // 用来显示安装完成的.屏蔽用户选择退役和停用的设备信息
                if (!TextUtils.isEmpty(empDevicePo.getStatus())) {
                    if (empDevicePo.getStatus().equals(EquipmentStatus.REMOVED.getCode()) || empDevicePo.getStatus().equals(EquipmentStatus.DEACTIVATED.getCode())) {
                        continue;
                    }
                }
                if (!TextUtils.isEmpty(empDevicePo.getEquipmentType())) {
                    if (BaseApplication.getInstance().getDeiveOrFacilityMap(DeviceMapType.MAP_TYPE_DEVICE.getmCode()).containsValue(empDevicePo.getEquipmentType())) {
                        // isShow records that any non-skipped device of a mapped type exists;
                        // isNoEmpty records that at least one such device, in PREPARE_INSTALL or
                        // USED state, has no code yet.
                        isShow = true;
                        if (EquipmentStatus.PREPARE_INSTALL.getCode().equals(empDevicePo.getStatus()) || EquipmentStatus.USED.getCode().equals(empDevicePo.getStatus())) {
                            if (TextUtils.isEmpty(empDevicePo.getEquipCodeNo())) {
                                isNoEmpty = true;
                            } else {
                                if (empDevicePo.getEquipCodeNo().equals(productNumber)) {
                                    mEmpEquipmentInfoPo = empDevicePo;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The order matters: a code match opens the editor; devices without codes open the
        // customer page; devices that all have other codes only show a notice and open nothing; no
        // devices at all means creating one. Example: a single USED device with code A and a scan
        // of B gives isShow true and isNoEmpty false, so only the notice appears.
        if (mEmpEquipmentInfoPo != null) {// 匹配后跳转维护记录
            goDeviceAct("", "0", mEmpEquipmentInfoPo);
        } else if (isShow && isNoEmpty) {//安装前的设备无量产产品编码
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            bundle.putString("housePropertyId", mHouseId);
            bundle.putInt(IntentKey.WORK_ORDER_ID, mWorkOrderId);
            bundle.putString(IntentKey.WORK_ORDER_TYPE, "日常单");
            bundle.putString("contractNo", mContractNo);
            bundle.putInt("vpSelectPoint", 2);
            AfterSaleServiceBundleBean bean = new AfterSaleServiceBundleBean();
            bean.productNumber = productNumber;
            bean.diviceType = getDeviceType();
            bundle.putSerializable("AfterSaleServiceBundleBean", bean);
            // Shares request code 10094 with the device editor, so a device saved from the
            // customer page returns through the same result branch.
            readyGoForResult(CustomerMessageActivity.class, 10094, bundle);
        } else if (isShow) {
            DialogViewUtils.showDialog1Button1(mContext, "温馨提示", "我知道了", "请确保实物与系统数据一致，或联系运营更改", true, false, null);
        } else {
            goDeviceAct(productNumber, "1", null);
        }
    }

    /**
     * Type "0" edits the given device, and type "1" creates one from the scanned code; every call
     * uses request code 10094.
     */
    private void goDeviceAct(String productNumber, String type, EmpEquipmentInfoPo mEmpEquipmentInfoPo) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        if (mEmpEquipmentInfoPo != null) {
            bundle.putSerializable("EquipmentInfo", mEmpEquipmentInfoPo);
        }
        bundle.putString("mEquipmentType", getDeviceType());
        bundle.putString("housePropertyId", mHouseId);
        bundle.putInt(IntentKey.WORK_ORDER_ID, mWorkOrderId);
        bundle.putString(IntentKey.WORK_ORDER_TYPE, "日常单");
        bundle.putInt("orderType", 1);
        bundle.putString("contractNo", mContractNo);
        // The house record is dereferenced at once, so a house must exist for mHouseId.
        HousePropertyPo housePo = mIHousePropertyService.findById(mHouseId);
        bundle.putString("familyType", housePo.getFamilyType());
        bundle.putString("sourceHouseCodeNo", housePo.getSourceHouseCodeNo());
        DeviceEditBundleBean deviceEditBundleBean = getDeviceEditBundleBean();
        if (deviceEditBundleBean != null) {
            bundle.putSerializable("DeviceEditBundleBean", deviceEditBundleBean);
        }
        AfterSaleServiceBundleBean bean = new AfterSaleServiceBundleBean();
        bean.productNumber = productNumber;
        bean.diviceType = getDeviceType();
        // The material number and the removal id are sent only when a paid record matched.
        if (mMaterialUsedPo != null) {
            bean.materialNo = mMaterialUsedPo.getFittingNo();
            bean.needDeleteDeviceId = mNeedDeleteDeviceId;
        }
        bundle.putSerializable("AfterSaleServiceBundleBean", bean);
        readyGoForResult(DeviceMessageEditorActivity.class, 10094, bundle);
    }

    /**
     * Maps the four service device types to the app's device-type codes and returns an empty
     * string for any other value, which the click handler rejects.
     */
    private String getDeviceType() {
        return ServiceDeviceType.HEATING_FURNACE.getCode() == mServiceDeviceType ?
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                : ServiceDeviceType.COOKER.getCode() == mServiceDeviceType ?
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                : ServiceDeviceType.HEATER.getCode() == mServiceDeviceType ?
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode())
                : ServiceDeviceType.RANGE_HOOD.getCode() == mServiceDeviceType ?
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()) : "";

    }

    private DeviceEditBundleBean getDeviceEditBundleBean() {
        DeviceEditBundleBean mDeviceEditBundleBean = new DeviceEditBundleBean();
        EmpHousePropertyPo mHousePropertyPo = mIHousePropertyService.findByHouseId(mHouseId);
        if (mHousePropertyPo != null) {
            mDeviceEditBundleBean.streetName = mHousePropertyPo.getStreetName();
            mDeviceEditBundleBean.communityName = mHousePropertyPo.getCommunityName();
            // Joins building, unit and room with no separator; customer name and phone are filled
            // only when the customer is found.
            mDeviceEditBundleBean.address = mHousePropertyPo.getBuilding() + mHousePropertyPo.getHouseUnit() + mHousePropertyPo.getRoomNo();
            mDeviceEditBundleBean.longitude = mHousePropertyPo.getLongitude();
            mDeviceEditBundleBean.latitude = mHousePropertyPo.getLatitude();
            CustomerPo customerPo = mICustomerInfoService.findById(mHousePropertyPo.getCustomerId());
            if (customerPo != null) {
                mDeviceEditBundleBean.userName = customerPo.getName();
                mDeviceEditBundleBean.cellphone = customerPo.getCellphone1();
            }
        }
        return mDeviceEditBundleBean;
    }

    private void readyGoForResult(Class<?> clz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, clz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // A positive code starts the activity for a result through the fragment; the -1 used by
        // getDeviceDataRequest starts it with no result.
        if (requestCode > 0) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mFragment.startActivity(intent);
        }
    }

    private void getDeviceDataRequest() {
        CustomProgress.openprogress(mContext);
        // Fetches the current server record of the held device and opens the editor in type "2",
        // with no result expected.
        HttpRequestHelper.getInstance().findBySnAndBrand((Activity) mContext, mContext.getClass().getName(),
                mEmpEquipmentInfoPo.getEquipmentId(), mEmpEquipmentInfoPo.getDeviceUuid(), mEmpEquipmentInfoPo.getHousePropertyId(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String message) {
                        // The progress indicator is closed in both callbacks, so it cannot stay
                        // open after the request ends.
                        CustomProgress.closeprogress();
                        EmpEquipmentInfoPo empEquipmentInfoPo = JSON.parseObject(json, EmpEquipmentInfoPo.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "2");
                        bundle.putSerializable("EquipmentInfo", empEquipmentInfoPo);
                        bundle.putString("mEquipmentType", empEquipmentInfoPo.getEquipmentType());
                        readyGoForResult(DeviceMessageEditorActivity.class, -1, bundle);
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String message) {
                        CustomProgress.closeprogress();
                        ToastAlone.toast(mContext, message);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_after_sale_service_device_install;
    }

    public boolean isMustEditComplete() {
        return mEmpEquipmentInfoPo != null;
    }

    /**
     * 通过设备编码查询公司信息
     */
    private void getDeviceCompany() {
        // Clears the company first, so a failed request or unparsable reply leaves it empty
        // instead of stale; requestedDevice makes a late reply update the device that was queried,
        // even if mEmpEquipmentInfoPo has since changed.
        mEmpEquipmentInfoPo.setCompanyId("");
        final EmpEquipmentInfoPo requestedDevice = mEmpEquipmentInfoPo;
        HttpRequestHelper.getInstance().findCompanyInfoBySnAndMaterialNo((Activity) mContext, mContext.getClass().getName(),
                mEmpEquipmentInfoPo.getEquipCodeNo(), mEmpEquipmentInfoPo.getMaterialNo(), mEmpEquipmentInfoPo.getSalesOrderNo(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String message) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(json);
                            requestedDevice.setCompanyId(object.getString("companyId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String message) {
                    }
                });
    }
}
