/*
 * Builds the device-maintenance part of an after-sale service form: the user picks a device, says
 * whether parts were replaced and which, and chooses a fault cause and a repair measure, each from
 * a dictionary list or as free text. In edit mode the fields open pickers and bottom dialogs. In
 * read-only mode the pickers are hidden, and tapping the device fetches its details and opens an
 * editor screen. A host seeds state through setData and setDataView, feeds picker results to
 * onActivityResult_2 (10097 for the device, 10098 for parts), and reads the answers back through
 * the getters and isMustEditComplete, while each user change is reported through the listener's
 * onDataChange.
 */
package com.pridezo.emp.ui.order.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.base.impl.SysDictionaryServiceImpl;
import com.pridezo.bussinesslogic.base.service.ISysDictionaryService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.SysDictionaryPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.DictionaryType;
import com.pridezo.dataaccess.enums.EquipmentStatus;
import com.pridezo.dataaccess.enums.ServiceDeviceType;
import com.pridezo.dataaccess.order.domain.EmpAfterSaleServiceMaterialInfoBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.AfterSaleServiceSearchMaterialActivity;
import com.pridezo.emp.ui.order.customer.device.DeviceMessageEditorActivity;
import com.pridezo.emp.ui.order.customer.device.DeviceSelectActivity;
import com.pridezo.emp.ui.order.listener.AfterSaleServiceViewOnListener;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.assembly.BaseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view is its own click listener: one onClick switches on the view id for every clickable
 * child, so a new clickable child needs both a registration in initView and a case in onClick.
 */
public class AfterSaleServiceDeviceMaintenanceView extends BaseView implements View.OnClickListener {

    /**
     * Each *_must marker flags a required field and is hidden in read-only mode; the device label
     * next to it is also the tap target for choosing or viewing the device.
     */
    @BindView(R.id.tv_after_sale_service_device_maintenance_device_must)
    TextView tv_after_sale_service_device_maintenance_device_must; //必填项
    @BindView(R.id.tv_after_sale_service_device_maintenance_device)
    TextView tv_after_sale_service_device_maintenance_device;
    @BindView(R.id.iv_after_sale_service_device_maintenance_device)
    ImageView iv_after_sale_service_device_maintenance_device;

    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_must)
    TextView tv_after_sale_service_device_maintenance_parts_must;
    /**
     * The yes and no checkboxes form one exclusive pair: onClick and setDataView check one and
     * uncheck the other together, and getChangePartsStats reads them back as "1", "0", or "" when
     * neither is checked.
     */
    @BindView(R.id.cb_after_sale_service_device_maintenance_parts_yes)
    CheckBox cb_after_sale_service_device_maintenance_parts_yes;
    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_yes)
    TextView tv_after_sale_service_device_maintenance_parts_yes;
    @BindView(R.id.cb_after_sale_service_device_maintenance_parts_no)
    CheckBox cb_after_sale_service_device_maintenance_parts_no;
    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_no)
    TextView tv_after_sale_service_device_maintenance_parts_no;

    /**
     * The *_show labels are the read-only counterparts of the yes/no pair and of the parts name;
     * initView makes them visible only when mIsEdit is false.
     */
    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_show)
    TextView tv_after_sale_service_device_maintenance_parts_show;
    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_list_must)
    TextView tv_after_sale_service_device_maintenance_parts_list_must;
    /**
     * This row is visible only while yes is selected, and isMustEditComplete uses that visibility
     * to decide whether a parts name is required.
     */
    @BindView(R.id.llayout_after_sale_service_device_maintenance_parts)
    LinearLayout llayout_after_sale_service_device_maintenance_parts;

    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_name_show)
    TextView tv_after_sale_service_device_maintenance_parts_name_show;
    @BindView(R.id.tv_after_sale_service_device_maintenance_parts_name)
    TextView tv_after_sale_service_device_maintenance_parts_name;
    @BindView(R.id.iv_after_sale_service_device_maintenance_parts_name)
    ImageView iv_after_sale_service_device_maintenance_parts_name;
    @BindView(R.id.view_after_sale_service_device_maintenance_parts_right_space)
    View view_after_sale_service_device_maintenance_parts_right_space;

    @BindView(R.id.tv_after_sale_service_device_maintenance_fault_reason)
    TextView tv_after_sale_service_device_maintenance_fault_reason;
    @BindView(R.id.iv_after_sale_service_device_maintenance_fault_reason)
    ImageView iv_after_sale_service_device_maintenance_fault_reason;

    @BindView(R.id.tv_after_sale_service_device_maintenance_maintenance_measure)
    TextView tv_after_sale_service_device_maintenance_maintenance_measure;
    @BindView(R.id.iv_after_sale_service_device_maintenance_maintenance_measure)
    ImageView iv_after_sale_service_device_maintenance_maintenance_measure;

    /**
     * All three are fetched in initView(AttributeSet): the dictionary service feeds the two
     * selection dialogs, the house service supplies the family type, and the customer service
     * lists the house's equipment for getMasterDevice.
     */
    private ISysDictionaryService mISysDictionaryService;
    private IHousePropertyService mIHousePropertyService;
    private ICustomerInfoService mICustomerInfoService;

    /**
     * Fixed at construction; it decides which listeners initView wires, whether setPartView shows
     * material or fitting names, and whether empty reasons are shown as 无.
     */
    private boolean mIsEdit = true;
    /**
     * Compared against ServiceDeviceType codes in getDeviceType; setData must run before a device
     * tap or getMasterDevice, or this and the house, contract and work order fields keep their
     * defaults.
     */
    private int mServiceDeviceType;
    private String mHouseId;
    private String mContractNo;
    private int mWorkOrderId;

    /**
     * The chosen device; null until setDataView, a picker result or getMasterDevice sets it, and
     * both the parts search and the read-only device tap refuse to run without it.
     */
    private EmpEquipmentInfoPo mEmpEquipmentInfoPo; //设备信息
    /**
     * Never reassigned, only cleared and refilled, so the same list object goes to the parts
     * search screen and is returned by getSelectMaterial.
     */
    private List<EmpAfterSaleServiceMaterialInfoBean> mSelectMaterial = new ArrayList<>(); //配件
    /**
     * Null until a reason is set; "" when the user typed a free-text reason, otherwise the
     * dictionary id as a decimal string. The measure id follows the same rule.
     */
    private String mFaultReasonId; //故障原因
    private String mMaintenanceMeasureId; //维修措施

    /**
     * Activities are started through this fragment, so their results arrive at the fragment rather
     * than at this view.
     */
    private Fragment mFragment;
    private AfterSaleServiceViewOnListener mListener;

    /**
     * @param isEdit true:编辑状态;false:非编辑状态
     */
    public AfterSaleServiceDeviceMaintenanceView(Context context, Fragment fragment, AfterSaleServiceViewOnListener listener, boolean isEdit) {
        super(context);
        mFragment = fragment;
        mListener = listener;
        mIsEdit = isEdit;
        // initView() reads the bound child views and mIsEdit, so it runs only after super(context)
        // returns and the three fields are assigned.
        initView();
    }

    /**
     * Stores the context the device picker and getMasterDevice need; it touches no views, so it
     * can be called in any order relative to setDataView.
     */
    public void setData(int serviceDeviceType, String houseId, int workOrderId, String contractNo) {
        this.mServiceDeviceType = serviceDeviceType;
        this.mHouseId = houseId;
        this.mWorkOrderId = workOrderId;
        this.mContractNo = contractNo;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        mISysDictionaryService = (ISysDictionaryService) ServiceFactory.getService(SysDictionaryServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        mICustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_after_sale_service_device_maintenance;
    }

    /**
     * Edit mode wires every picker. Read-only mode instead hides the required markers, the yes/no
     * controls and the picker arrows, and shows the *_show labels. The device label is wired in
     * both modes because onClick treats it differently per mode.
     */
    private void initView() {
        tv_after_sale_service_device_maintenance_device.setOnClickListener(this);

        if (mIsEdit) {
            cb_after_sale_service_device_maintenance_parts_yes.setOnClickListener(this);
            tv_after_sale_service_device_maintenance_parts_yes.setOnClickListener(this);
            cb_after_sale_service_device_maintenance_parts_no.setOnClickListener(this);
            tv_after_sale_service_device_maintenance_parts_no.setOnClickListener(this);
            llayout_after_sale_service_device_maintenance_parts.setOnClickListener(this);

            tv_after_sale_service_device_maintenance_fault_reason.setOnClickListener(this);
            tv_after_sale_service_device_maintenance_maintenance_measure.setOnClickListener(this);
        } else {
            tv_after_sale_service_device_maintenance_device_must.setVisibility(GONE);
            tv_after_sale_service_device_maintenance_parts_must.setVisibility(GONE);
            cb_after_sale_service_device_maintenance_parts_yes.setVisibility(GONE);
            tv_after_sale_service_device_maintenance_parts_yes.setVisibility(GONE);
            cb_after_sale_service_device_maintenance_parts_no.setVisibility(GONE);
            tv_after_sale_service_device_maintenance_parts_no.setVisibility(GONE);

            tv_after_sale_service_device_maintenance_parts_show.setVisibility(VISIBLE);
            tv_after_sale_service_device_maintenance_parts_list_must.setVisibility(GONE);
            iv_after_sale_service_device_maintenance_parts_name.setVisibility(GONE);
            view_after_sale_service_device_maintenance_parts_right_space.setVisibility(VISIBLE);
            tv_after_sale_service_device_maintenance_parts_name_show.setVisibility(VISIBLE);
            tv_after_sale_service_device_maintenance_parts_name.setVisibility(GONE);

            iv_after_sale_service_device_maintenance_fault_reason.setVisibility(GONE);
            iv_after_sale_service_device_maintenance_maintenance_measure.setVisibility(GONE);
        }
    }

    /**
     * Seeds the view from a saved record. Only meaningful arguments change state: a null device, a
     * changePartsStats other than "1" or "0", an empty material list or an empty name leaves the
     * current value alone. Materials are appended to mSelectMaterial, not swapped in.
     */
    public void setDataView(EmpEquipmentInfoPo empEquipmentInfoPo, String changePartsStats, List<EmpAfterSaleServiceMaterialInfoBean> selectMaterial, String faultReasonName, String faultReasonId, String maintenanceMeasureName, String maintenanceMeasureId) {
        if (empEquipmentInfoPo != null) {
            this.mEmpEquipmentInfoPo = empEquipmentInfoPo;
            setDeviceNameShow();
        }

        // "1" means parts were replaced and opens the parts row, "0" closes it; this is the same
        // encoding getChangePartsStats returns.
        if ("1".equals(changePartsStats)) {
            cb_after_sale_service_device_maintenance_parts_yes.setChecked(true);
            tv_after_sale_service_device_maintenance_parts_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            cb_after_sale_service_device_maintenance_parts_no.setChecked(false);
            tv_after_sale_service_device_maintenance_parts_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
            llayout_after_sale_service_device_maintenance_parts.setVisibility(VISIBLE);

            tv_after_sale_service_device_maintenance_parts_show.setText("是");
        } else if ("0".equals(changePartsStats)) {
            cb_after_sale_service_device_maintenance_parts_no.setChecked(true);
            tv_after_sale_service_device_maintenance_parts_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
            cb_after_sale_service_device_maintenance_parts_yes.setChecked(false);
            tv_after_sale_service_device_maintenance_parts_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
            llayout_after_sale_service_device_maintenance_parts.setVisibility(GONE);

            tv_after_sale_service_device_maintenance_parts_show.setText("否");
        }

        if (selectMaterial != null && selectMaterial.size() > 0) {
            mSelectMaterial.addAll(selectMaterial);
            setPartView();
        }

        // The id is stored only together with a non-empty name. In read-only mode a missing reason
        // is shown as 无, and getFaultCause would then return that text.
        if (!TextUtils.isEmpty(faultReasonName)) {
            this.tv_after_sale_service_device_maintenance_fault_reason.setText(faultReasonName);
            this.mFaultReasonId = faultReasonId;
        } else if (!mIsEdit) {
            this.tv_after_sale_service_device_maintenance_fault_reason.setText("无");
        }

        if (!TextUtils.isEmpty(maintenanceMeasureName)) {
            this.tv_after_sale_service_device_maintenance_maintenance_measure.setText(maintenanceMeasureName);
            this.mMaintenanceMeasureId = maintenanceMeasureId;
        } else if (!mIsEdit) {
            this.tv_after_sale_service_device_maintenance_maintenance_measure.setText("无");
        }
    }

    @Override
    public void onClick(View view) {
        // Every exit from this method, including the early returns below, calls onClickEventEnd,
        // so each onClickEventEnter is matched.
        MethodInfo.onClickEventEnter(view, AfterSaleServiceDeviceMaintenanceView.class);
        Bundle bundle = null;
        switch (view.getId()) {
            // Tapping either the checkbox or its label selects yes; the chosen option turns
            // color_00a2d0 and the other color_acacac. Picking no keeps mSelectMaterial intact;
            // getSelectMaterial just stops returning it.
            case R.id.cb_after_sale_service_device_maintenance_parts_yes:
            case R.id.tv_after_sale_service_device_maintenance_parts_yes: //是
                cb_after_sale_service_device_maintenance_parts_yes.setChecked(true);
                tv_after_sale_service_device_maintenance_parts_yes.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                cb_after_sale_service_device_maintenance_parts_no.setChecked(false);
                tv_after_sale_service_device_maintenance_parts_no.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                llayout_after_sale_service_device_maintenance_parts.setVisibility(VISIBLE);
                mListener.onDataChange();
                break;
            case R.id.cb_after_sale_service_device_maintenance_parts_no:
            case R.id.tv_after_sale_service_device_maintenance_parts_no:  //否
                cb_after_sale_service_device_maintenance_parts_no.setChecked(true);
                tv_after_sale_service_device_maintenance_parts_no.setTextColor(mContext.getResources().getColor(R.color.color_00a2d0));
                cb_after_sale_service_device_maintenance_parts_yes.setChecked(false);
                tv_after_sale_service_device_maintenance_parts_yes.setTextColor(mContext.getResources().getColor(R.color.color_acacac));
                llayout_after_sale_service_device_maintenance_parts.setVisibility(GONE);
                mListener.onDataChange();
                break;
            case R.id.llayout_after_sale_service_device_maintenance_parts://更换部件
                // The parts search is scoped by the device's equipment id and material no, so a
                // device is required. The current selection is passed along, and the result comes
                // back under request code 10098.
                if (this.mEmpEquipmentInfoPo == null) {
                    ToastAlone.toast(mContext, "请选择设备");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                bundle = new Bundle();
                bundle.putString("equipmentId", this.mEmpEquipmentInfoPo.getEquipmentId());
                bundle.putString("deviceMaterialNo", this.mEmpEquipmentInfoPo.getMaterialNo());
                bundle.putSerializable("AfterSaleServiceMaterialInfo", (Serializable) mSelectMaterial);
                readyGoForResult(AfterSaleServiceSearchMaterialActivity.class, 10098, bundle);
                break;
            case R.id.tv_after_sale_service_device_maintenance_device:
                if (mIsEdit) {
                    // getDeviceType returns "" when mServiceDeviceType matches none of the four
                    // supported device kinds, and the picker is not opened then. The current
                    // device id, or "" if none, is sent as DEVICE_ID, and the result returns under
                    // request code 10097.
                    if (TextUtils.isEmpty(getDeviceType())) {
                        ToastAlone.toast(mContext, "请配置设备类型");
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    bundle = new Bundle();
                    bundle.putString(IntentKey.HOUSE_PROPERTY_ID, mHouseId);
                    bundle.putString(IntentKey.CONTRACT_NO, mContractNo);
                    bundle.putString(IntentKey.WORK_ORDER_ID, mWorkOrderId + "");
                    bundle.putString(IntentKey.DEVICE_TYPE, getDeviceType());
                    bundle.putString(IntentKey.DEVICE_ID, mEmpEquipmentInfoPo != null ? mEmpEquipmentInfoPo.getEquipmentId() : "");
                    readyGoForResult(DeviceSelectActivity.class, 10097, bundle);
                } else {
                    // In read-only mode a tap fetches the device's details and opens the editor
                    // instead of the picker.
                    if (mEmpEquipmentInfoPo == null) {
                        ToastAlone.toast(mContext, "暂无数据");
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    getDeviceDataRequest();
                }
                break;
            case R.id.tv_after_sale_service_device_maintenance_fault_reason:
                final List<SysDictionaryPo> sysFaultReason;
                final List<String> faultReason = new ArrayList<>();
                // The dialog lists the fault-cause dictionary names in dictionary order, so a list
                // index below sysFaultReason.size() maps straight to a dictionary entry.
                sysFaultReason = mISysDictionaryService.findByType(DictionaryType.AFTER_SALE_FAULT_CAUSE);
                if (sysFaultReason == null || sysFaultReason.size() == 0) {
                    ToastAlone.toast(mContext, "暂无数据");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                for (SysDictionaryPo sysDictionaryPo : sysFaultReason) {
                    faultReason.add(sysDictionaryPo.getDictName());
                }
                // Preselects the entry whose name equals the current text. For example, with names
                // [A, B] and text "B" the index is 1 and the list becomes [A, B, 其他:].
                int selectFaultReason = -1;
                if (!TextUtils.isEmpty(tv_after_sale_service_device_maintenance_fault_reason.getText().toString())) {
                    for (int i = 0; i < faultReason.size(); i++) {
                        if (faultReason.get(i).equals(tv_after_sale_service_device_maintenance_fault_reason.getText().toString())) {
                            selectFaultReason = i;
                            break;
                        }
                    }
                }
                // Text that matches no dictionary name was free text earlier. For example, with
                // [A, B] and text "X" the list becomes [A, B, 其他:X] and index 2 is preselected, so
                // the old entry can be edited again. Empty text leaves the index at -1 with a bare
                // 其他: row.
                if (selectFaultReason == -1 && !TextUtils.isEmpty(tv_after_sale_service_device_maintenance_fault_reason.getText().toString())) {
                    selectFaultReason = faultReason.size();
                    faultReason.add("其他:" + tv_after_sale_service_device_maintenance_fault_reason.getText().toString());
                } else {
                    faultReason.add("其他:");
                }
                DialogViewUtils.showBottomListSelect(mContext, "故障原因", selectFaultReason, true, "请输入", faultReason, true, true, true,
                        new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int index, String content) {
                                // The 其他: marker is removed from the chosen content, so only the
                                // name or the typed text is shown and later returned by
                                // getFaultCause.
                                tv_after_sale_service_device_maintenance_fault_reason.setText(content.replace("其他:", ""));
                                // The appended 其他: row sits at index sysFaultReason.size(), so
                                // choosing it stores the typed text with an empty id, while a
                                // dictionary row stores its dictId.
                                if (index < sysFaultReason.size()) {
                                    mFaultReasonId = "" + sysFaultReason.get(index).getDictId().intValue();
                                } else {
                                    mFaultReasonId = "";
                                }
                                mListener.onDataChange();
                            }
                        });
                break;
            case R.id.tv_after_sale_service_device_maintenance_maintenance_measure:
                final List<SysDictionaryPo> sysMeasures;
                final List<String> maintenanceMeasuresT = new ArrayList<>();
                // Works like the fault-reason dialog, using the maintenance-measure dictionary:
                // the same preselection, the same appended 其他: row and the same id rule.
                sysMeasures = mISysDictionaryService.findByType(DictionaryType.AFTER_SALE_MAINTENANCE_MEASURE);
                if (sysMeasures == null || sysMeasures.size() == 0) {
                    ToastAlone.toast(mContext, "暂无数据");
                    MethodInfo.onClickEventEnd();
                    return;
                }
                for (SysDictionaryPo sysDictionaryPo : sysMeasures) {
                    maintenanceMeasuresT.add(sysDictionaryPo.getDictName());
                }
                int selectMaintenanceMeasuresT = -1;
                if (!TextUtils.isEmpty(tv_after_sale_service_device_maintenance_maintenance_measure.getText().toString())) {
                    for (int i = 0; i < maintenanceMeasuresT.size(); i++) {
                        if (maintenanceMeasuresT.get(i).equals(tv_after_sale_service_device_maintenance_maintenance_measure.getText().toString())) {
                            selectMaintenanceMeasuresT = i;
                            break;
                        }
                    }
                }
                if (selectMaintenanceMeasuresT == -1 && !TextUtils.isEmpty(tv_after_sale_service_device_maintenance_maintenance_measure.getText().toString())) {
                    selectMaintenanceMeasuresT = maintenanceMeasuresT.size();
                    maintenanceMeasuresT.add("其他:" + tv_after_sale_service_device_maintenance_maintenance_measure.getText().toString());
                } else {
                    maintenanceMeasuresT.add("其他:");
                }
                DialogViewUtils.showBottomListSelect(mContext, "维修措施", selectMaintenanceMeasuresT, true, "请输入", maintenanceMeasuresT, true, true, true,
                        new DialogViewUtils.DialogListItemListener() {
                            @Override
                            public void itemClick(int index, String content) {
                                tv_after_sale_service_device_maintenance_maintenance_measure.setText(content.replace("其他:", ""));
                                if (index < sysMeasures.size()) {
                                    mMaintenanceMeasureId = "" + sysMeasures.get(index).getDictId().intValue();
                                } else {
                                    mMaintenanceMeasureId = "";
                                }
                                mListener.onDataChange();
                            }
                        });
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * Returns true when the request code is one of this view's two codes, even if the user
     * cancelled, so the caller knows the result was handled here; any other code returns false.
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (10097 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The device picker returns the chosen device under the "EquipmentInfo" extra.
                mEmpEquipmentInfoPo = (EmpEquipmentInfoPo) data.getSerializableExtra("EquipmentInfo");
                setDeviceNameShow();
                // The parts were searched using the old device's ids, so changing the device
                // empties the selection and the parts label.
                mSelectMaterial.clear();
                setPartView();
                mListener.onDataChange();
                //获取设备供应商
                getDeviceCompany();
            }
            return true;
        } else if (10098 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned list replaces the whole selection; a missing extra leaves it empty,
                // and setPartView then clears the label.
                Serializable serializable = data.getSerializableExtra("AfterSaleServiceMaterialInfo");
                mSelectMaterial.clear();
                if (serializable != null) {
                    mSelectMaterial.addAll((List<EmpAfterSaleServiceMaterialInfoBean>) serializable);
                }
                setPartView();
                mListener.onDataChange();
            }
            return true;
        }
        return false;
    }

    /**
     * Checks the required fields in order: a device label, one of yes/no, and a parts name
     * whenever the parts row is visible. For example, yes checked with no parts chosen returns
     * false, while no checked returns true whatever the parts list holds.
     */
    public boolean isMustEditComplete() {
        if (TextUtils.isEmpty(tv_after_sale_service_device_maintenance_device.getText())) {
            return false;
        } else if (!cb_after_sale_service_device_maintenance_parts_yes.isChecked() && !cb_after_sale_service_device_maintenance_parts_no.isChecked()) { //是否更换部件
            return false;
        } else if (llayout_after_sale_service_device_maintenance_parts.getVisibility() == VISIBLE && TextUtils.isEmpty(tv_after_sale_service_device_maintenance_parts_name.getText())) {
            return false;
        }
        return true;
    }

    public EmpEquipmentInfoPo getDeviceData() {
        return this.mEmpEquipmentInfoPo;
    }

    public String getChangePartsStats() {
        // Mirrors the "1"/"0" encoding that setDataView accepts, so a saved value is restored the
        // same way it was read.
        if (cb_after_sale_service_device_maintenance_parts_yes.isChecked()) {
            return "1";
        } else if (cb_after_sale_service_device_maintenance_parts_no.isChecked()) {
            return "0";
        }
        return "";
    }

    /**
     * Returns the shown text, which may be a dictionary name, free text, or 无 in read-only mode
     * when nothing was supplied.
     */
    public String getFaultCause() {
        if (!TextUtils.isEmpty(tv_after_sale_service_device_maintenance_fault_reason.getText())) {
            return tv_after_sale_service_device_maintenance_fault_reason.getText().toString();
        }
        return "";
    }

    /**
     * May be null if no reason was ever set, and "" for free text; callers should pair it with
     * getFaultCause.
     */
    public String getFaultCauseId() {
        return this.mFaultReasonId;
    }

    public String getMaintenanceMeasures() {
        if (!TextUtils.isEmpty(tv_after_sale_service_device_maintenance_maintenance_measure.getText())) {
            return tv_after_sale_service_device_maintenance_maintenance_measure.getText().toString();
        }
        return "";
    }

    public String getMaintenanceMeasuresId() {
        return this.mMaintenanceMeasureId;
    }

    /**
     * Returns the internal list itself, not a copy, when yes is checked; otherwise a new empty
     * list, so the parts kept while no is selected never leave this view.
     */
    public List<EmpAfterSaleServiceMaterialInfoBean> getSelectMaterial() {
        if (cb_after_sale_service_device_maintenance_parts_yes.isChecked()) {
            return mSelectMaterial;
        }
        return new ArrayList<>();
    }

    /**
     * The bundle, if any, becomes the intent's extras, and the request code tells
     * onActivityResult_2 which picker answered.
     */
    private void readyGoForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        mFragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Joins the names with 、, for example two parts A and B give A、B. An empty list gives "",
     * which clears both labels. Both labels are set because the mode decides which one is visible.
     */
    private void setPartView() {
        int size = mSelectMaterial.size();
        String materialNames = "";
        if (size > 0) {
            for (EmpAfterSaleServiceMaterialInfoBean data : mSelectMaterial) {
                if (!TextUtils.isEmpty(materialNames)) {
                    materialNames += "、";
                }
                // Edit mode shows the material name and read-only mode the fitting name, so the
                // two modes read different fields of the same bean.
                materialNames += mIsEdit ? data.getMaterialName() : data.getFittingName();
            }
        }
        tv_after_sale_service_device_maintenance_parts_name.setText(materialNames);
        tv_after_sale_service_device_maintenance_parts_name_show.setText(materialNames);
    }

    /**
     * Maps the four supported service device kinds to the device type string that the
     * application's device lookup returns; any other kind gives "", which blocks the device
     * picker.
     */
    private String getDeviceType() {
        if (ServiceDeviceType.HEATING_FURNACE.getCode() == mServiceDeviceType) {
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATING_FURNACE.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        } else if (ServiceDeviceType.COOKER.getCode() == mServiceDeviceType) {
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        } else if (ServiceDeviceType.HEATER.getCode() == mServiceDeviceType) {
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.HEATER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        } else if (ServiceDeviceType.RANGE_HOOD.getCode() == mServiceDeviceType) {
            return BaseApplication.getInstance().getDeiveOrFacility(DeviceType.RANGE_HOOD.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode());
        }
        return "";
    }

    /**
     * Looks the device up by equipment id, brand name and device uuid, and closes the progress
     * dialog on both success and failure. mContext is cast to Activity, so this view must be
     * created with an Activity context.
     */
    private void getDeviceDataRequest() {
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().findBySnAndBrand((Activity) mContext, mContext.getClass().getName(), mEmpEquipmentInfoPo.getEquipmentId(), mEmpEquipmentInfoPo.getBrandName(), mEmpEquipmentInfoPo.getDeviceUuid(), new RequestListener() {
            @Override
            public void requestSuccess(String URL, String jsonArray, String mag) {
                CustomProgress.closeprogress();
                // The response is parsed into a fresh device object that is sent to the editor
                // with type "2". The request code -1 is not one of the two codes
                // onActivityResult_2 handles.
                EmpEquipmentInfoPo empEquipmentInfoPo = JSON.parseObject(jsonArray, EmpEquipmentInfoPo.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putSerializable("EquipmentInfo", empEquipmentInfoPo);
                bundle.putString("mEquipmentType", empEquipmentInfoPo.getEquipmentType());
                readyGoForResult(DeviceMessageEditorActivity.class, -1, bundle);
            }

            @Override
            public void requestFail(String URL, String errorStr, int stateType, String callbackData) {
                CustomProgress.closeprogress();
                ToastAlone.toast(mContext, callbackData);
            }
        });
    }

    /**
     * Pre-selects a device when the house has exactly one usable device of this service's type. It
     * needs setData first, for mHouseId, the contract and the device kind.
     */
    public void getMasterDevice() {
        EquipmentInfoPo equipmentInfoPo = new EquipmentInfoPo();
        equipmentInfoPo.setHousePropertyId(mHouseId);
        HousePropertyPo housePropertyPo = mIHousePropertyService.findById(mHouseId);
        String deviceType = getDeviceType();
        // The contract number narrows the query only for houses of family type "2"; for other
        // houses "" is passed.
        String contractNo = "2".equals(housePropertyPo.getFamilyType()) ? mContractNo : "";
        List<EmpEquipmentInfoPo> empEquipmentInfoPos = mICustomerInfoService.getEquipmentInfosByDevice(mHouseId, deviceType, contractNo);
        List<EmpEquipmentInfoPo> empEquipmentInfoPoT = new ArrayList<>();
        if (empEquipmentInfoPos == null || empEquipmentInfoPos.size() <= 0) {
            return;
        }
        // Devices that are removed, waiting for installation or deactivated are skipped, as are
        // those flagged "1" as ready-install devices. A blank status skips only the status check.
        for (EmpEquipmentInfoPo empEquipmentInfo : empEquipmentInfoPos) {
            if (!TextUtils.isEmpty(empEquipmentInfo.getStatus())) {
                if (empEquipmentInfo.getStatus().equals(EquipmentStatus.REMOVED.getCode()) || empEquipmentInfo.getStatus().equals(EquipmentStatus.PREPARE_INSTALL.getCode())
                        || empEquipmentInfo.getStatus().equals(EquipmentStatus.DEACTIVATED.getCode())) {
                    continue;
                }
            }
            if ("1".equals(empEquipmentInfo.getIsReadyInstallDevice())) {
                continue;
            }
            empEquipmentInfoPoT.add(empEquipmentInfo);
        }
        // With two or more usable devices the choice is left to the user; for example, three
        // returned devices where one is removed and one is ready-install leave exactly one, which
        // is selected.
        if (empEquipmentInfoPoT.size() == 1) {
            mEmpEquipmentInfoPo = empEquipmentInfoPoT.get(0);
            setDeviceNameShow();
            //获取设备供应商
            getDeviceCompany();
        }
    }

    /**
     * Fetches the supplier company and station for the current device using its equip code no,
     * material no and sales order no. Both ids are set to "" first, so if the request fails no ids
     * from an earlier lookup remain.
     */
    private void getDeviceCompany() {
        //给默认值
        mEmpEquipmentInfoPo.setCompanyId("");
        mEmpEquipmentInfoPo.setStationId("");
        // The response writes into the device that was requested, captured here, so choosing
        // another device before the reply arrives does not receive the old device's ids.
        final EmpEquipmentInfoPo requestedDevice = mEmpEquipmentInfoPo;
        HttpRequestHelper.getInstance().findCompanyInfoBySnAndMaterialNo((Activity) mContext, mContext.getClass().getName(),
                mEmpEquipmentInfoPo.getEquipCodeNo(), mEmpEquipmentInfoPo.getMaterialNo(), mEmpEquipmentInfoPo.getSalesOrderNo(),
                new RequestListener() {
                    @Override
                    public void requestSuccess(String URL, String jsonArray, String mag) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonArray);
                            // The two reads are sequential: if "companyId" is present but
                            // "stationId" is missing, the company id is set, the exception is
                            // logged, and the station id stays "".
                            requestedDevice.setCompanyId(jsonObject.getString("companyId"));
                            requestedDevice.setStationId(jsonObject.getString("stationId"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFail(String URL, String errorStr, int stateType, String callbackData) {

                    }
                });
    }

    /**
     * Shows the equip code no, falls back to the product name, and clears the label when there is
     * no device.
     */
    private void setDeviceNameShow() {
        if (mEmpEquipmentInfoPo == null) {
            tv_after_sale_service_device_maintenance_device.setText("");
            return;
        } else if (!TextUtils.isEmpty(mEmpEquipmentInfoPo.getEquipCodeNo())) {
            tv_after_sale_service_device_maintenance_device.setText(mEmpEquipmentInfoPo.getEquipCodeNo());
        } else if (!TextUtils.isEmpty(mEmpEquipmentInfoPo.getProductName())) {
            tv_after_sale_service_device_maintenance_device.setText(mEmpEquipmentInfoPo.getProductName());
        } else {
            // A device with neither value still shows a placeholder, so the label is non-empty and
            // satisfies the device check in isMustEditComplete.
            tv_after_sale_service_device_maintenance_device.setText("已选择");
        }
    }
}
