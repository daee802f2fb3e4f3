package com.pridezo.emp.ui.order.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.dataaccess.material.domain.EmpSvcStationStorageBean;
import com.pridezo.dataaccess.order.domain.EmpSvcCompanyInfoPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.sync.utils.CacheOrderRequest;
import com.pridezo.emp.ui.order.OrderServiceListActivity;
import com.pridezo.emp.ui.order.SporadicBusinessSaleOrderActivity;
import com.pridezo.emp.ui.order.control.OrderSplitControl;
import com.pridezo.emp.ui.order.control.OrderSporadicControl;
import com.pridezo.emp.ui.order.customer.device.control.DeviceAndFacilityControl;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.workbench.OrderDetailsServicePriceActivity;
import com.pridezo.emp.utils.CheckUtil;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.popupwindow.AddServiceItemCompanyPopuwindow;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order details shown while a service order is being maintained. It opens the service item price
 * page, splits the order, and checks the registration mobile and the required device and facility
 * data.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    public int workOrderId;
    public ServiceManager serviceManager;

    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    public int activityBudgetId;
    public int showType;
    public String heatingServiceFlag;
    public String houseId = null;

    private IOrderDetailService iOrderDetailService;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private EmpHousePropertyPo empHousePropertyPo;
    @BindView(R.id.tv_add_service_item_1)
    TextView tv_add_service_item_1;

    ICustomerInfoService iCustomerInfoService;

    @BindView(R.id.include_sale_order_hint)
    TextView include_sale_order_hint;
    @BindView(R.id.include_sale_order_llayout)
    LinearLayout include_sale_order_llayout;
    @BindView(R.id.tv_sale_order_title)
    TextView tv_sale_order_title;

    private String gascode;
    private MdFacilitiesPoService mMdFacilitiesPoService;
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();

    private AddServiceItemCompanyPopuwindow mServiceItemCompanyPopupWindow;
    private DeviceAndFacilityControl mDeviceAndFacilityControl;

    Map<String, Integer> beforeAlarmInfo = new HashMap<>();
    Map<String, Integer> beforeAlarmInfo1 = new HashMap<>();
    boolean alarmFlag = false;


    private void orderSplit() {
        // A second tap within 5000 ms is ignored, so the sporadic and split requests are not sent
        // twice.
        if (ClickUtil.isFastDoubleClick(-1, 5000L)) {
            return;
        }
        new OrderSporadicControl(mContext).setListener(new OrderSporadicControl.OrderSporadicControlListener() {
            @Override
            public void complete() {
                // This runs only once the sporadic check reports complete. On success, the cached
                // request is synced before the pay type and the status change to ORDER_NOPAY. Only
                // then is the service list opened and this activity finished.
                openprogress();
                new OrderSplitControl(OrderDetailsInServiceCompleteMaintainFragment.this.getActivity()).setSplitLisenter(new OrderSplitControl.OrderSplitControlLisenter() {
                    @Override
                    public void success(String requestJson) {
                        closeprogress();
                        CacheOrderRequest.getInstance().syn(mContext, TAG_VELLOY, "" + empSvcWorkOrderPo.getWorkOrderId().intValue(), requestJson);
                        serviceManager.detailManager.updateWorkOrderPayType(workOrderId, WorkOrderPayType.WECHAT_ALIPAY_COLLECTION_CODE);
                        serviceManager.orderOperationManager.changeOrderStatus(empSvcWorkOrderPo.getWorkOrderId(), OrderStatus.ORDER_NOPAY);
                        Bundle bundle = new Bundle();
                        bundle.putInt("workOrderId", empSvcWorkOrderPo.getWorkOrderId());
                        bundle.putString("sourceHouseCodeNo", gascode);
                        bundle.putBoolean("mIsCheckedNew", isCheckedNew());
                        HousePropertyPo housePropertyPo = serviceManager.houseInfo.service.findById(houseId);
                        if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getFamilyType())) {
                            bundle.putString("familyType", housePropertyPo.getFamilyType());
                        }
                        readyGo(OrderServiceListActivity.class, bundle);
                        // The current activity is closed so the user cannot return to an order
                        // that has already moved to ORDER_NOPAY.
                        getActivity().finish();
                    }

                    @Override
                    public void fail(String message) {
                        closeprogress();
                        ToastAlone.toast(mContext, message);
                    }
                }).requestSplit(empSvcWorkOrderPo, svcUserLevelTaskDetailBean);
            }

            @Override
            public void openSporadic() {
                Bundle bundle = new Bundle();
                bundle.putString("handleType", "2");
                bundle.putString("workOrderId", "" + workOrderId);
                bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
                bundle.putString("saleOrderNo", empSvcWorkOrderPo.getSporadicBusinessSaleNo());
                bundle.putString("edit", TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount()) ? "0" : "1");
                // The edit flag is "1" when a sale order display amount already exists, otherwise
                // "0". The result comes back with request code 10091.
                readyGoForResult(SporadicBusinessSaleOrderActivity.class, 10091, bundle);
            }
        }).requestSporadic(workOrderId);
    }

    /**
     * 添加服务项目
     */
    private void goServiceAct(final int position) {
        if (BaseApplication.getInstance().isManyCompany()) {
            mServiceItemCompanyPopupWindow = new AddServiceItemCompanyPopuwindow(mContext);
            // The work id is the work order id when showType is 0. Otherwise it is the order's
            // user level task detail id.
            mServiceItemCompanyPopupWindow.setWorkId(showType == 0 ? workOrderId + "" : (empSvcWorkOrderPo.getUserLevelTaskDetailId() + ""));
            mServiceItemCompanyPopupWindow.setOnClickOk(new AddServiceItemCompanyPopuwindow.OnClickOk() {
                @Override
                public void onClick(EmpSvcCompanyInfoPo empSvcCompanyInfoPo, EmpSvcStationStorageBean empSvcStationStorageBean) {
                    // A null company id or station id is passed on as an empty string.
                    goServiceActEnd(position, empSvcCompanyInfoPo.getCompanyId() != null ? empSvcCompanyInfoPo.getCompanyId() : "", empSvcStationStorageBean.getStationId() != null ? empSvcStationStorageBean.getStationId() + "" : "");
                }
            });

            mServiceItemCompanyPopupWindow.init();
            mServiceItemCompanyPopupWindow.showPopupWindow(tv_add_service_item_1);
        } else {
            // In single-company mode there is no company or station to choose, so both defaults
            // are empty.
            goServiceActEnd(position, "", "");
        }


    }

    // 服务项目
    private void goServiceActEnd(int position, String mDefalutCompanyId, String mDefalutStationId) {
        Bundle bundle = new Bundle();
        bundle.putString("mDefalutCompanyId", mDefalutCompanyId);
        bundle.putString("mDefalutStationId", mDefalutStationId);
        bundle.putString("from", "from_order_details_in_maintenance");
        bundle.putInt("position", position);
        bundle.putInt("activity_budget_id", activityBudgetId);
        bundle.putString("order_id", String.valueOf(workOrderId));
        ArrayList<SvcServiceItemBean> list = new ArrayList<>();
        // Both maps and the flag are reset on every visit to the price page, so entries from an
        // earlier visit do not carry over.
        if (beforeAlarmInfo != null) {
            beforeAlarmInfo.clear();
            beforeAlarmInfo1.clear();
            alarmFlag = false;
        }
        for (SvcServiceItemBean bean : serviceItemDetailsItemBeanList) {
            list.add((SvcServiceItemBean) bean.newBean());
            // Only items with scan QR flag 1 are recorded, keyed by getbeforeAlarmInfoKey,
            // together with their calcAmount as it was before the price page opens.
            if (bean.getScanQrFlag().intValue() == 1) {
                beforeAlarmInfo.put(getbeforeAlarmInfoKey(bean), bean.getCalcAmount());
                beforeAlarmInfo.put(getbeforeAlarmInfoKey(bean), bean.getCalcAmount());
            }
        }
        // 传给价格页的是单价
        for (SvcServiceItemBean bean : list) {
            // The price page expects unit prices, so each copied item's totals are divided by its
            // calcAmount. For example, an origin price of 90 with calcAmount 3 is passed as 30.
            bean.setOrigin_price(bean.getOrigin_price() / bean.calcAmount);
            bean.setService_fee(bean.getService_fee() / bean.calcAmount);
        }
        bundle.putSerializable("serviceItemDetailsItemBeanList", list);
        bundle.putInt("serviceClassId", empSvcWorkOrderPo.getServiceClassId() != null ? empSvcWorkOrderPo.getServiceClassId() : 0);
        bundle.putString("order_sourse", (empSvcWorkOrderPo.getOrderSource() != null ? empSvcWorkOrderPo.getOrderSource() : 0) + "");
        bundle.putString("bussiness_dict_id", empSvcWorkOrderPo.getBussinessRelationId() + "");
        bundle.putString("service_area_id", (empSvcWorkOrderPo.getServiceAreaId() != null ? empSvcWorkOrderPo.getServiceAreaId() : 0) + "");
        bundle.putInt("showType", showType);
        bundle.putBoolean("surveyOrderFlag", isSurveyOrder());
        bundle.putBoolean("isLinkageOrder", isLinkageOrder());
        // Task type and task id are passed only when a task bean with a task type is present.
        if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getTaskType() != null) {
            bundle.putString("taskType", "" + svcUserLevelTaskDetailBean.getTaskType());
            bundle.putString("USER_LEVEL_TASK_ID", "" + svcUserLevelTaskDetailBean.getUserLevelTaskDetailId().intValue());
        }
        bundle.putString("workOrderNo", empSvcWorkOrderPo.getWorkOrderNo());
        // The house id is sent only when hasMainData() is true, otherwise it is empty.
        bundle.putString("houseId", hasMainData() ? empSvcWorkOrderPo.getHousePropertyId() : "");

        bundle.putInt("orderType", empSvcWorkOrderPo.getOrderType());
        bundle.putString("sourceHouseCodeNo", getEmpHousePropertyPo() != null ? getEmpHousePropertyPo().getSourceHouseCodeNo() : "");
        // The result comes back with request code 10001.
        readyGoForResult(OrderDetailsServicePriceActivity.class, 10001, bundle);
    }

    // 用料中含加装项时校验登记手机号，不合格时提示并返回 true
    private boolean isAddMobile() {
        // Orders with showType 0 skip the mobile check entirely.
        if (showType == 0) {
            return false;
        }
        List<MaterialUsedPo> materialUsedListByOrderId = serviceManager.serviceItem.getMaterialUsedListByOrderId(workOrderId);
        // 没有用料不做处理
        if (materialUsedListByOrderId == null || materialUsedListByOrderId.size() == 0) {
            return false;
        }

        boolean flag = false;
        // The check applies only when at least one used material has attribute "1" and storage
        // business type "2".
        for (MaterialUsedPo materialUsedPo : materialUsedListByOrderId) {
            if ("1".equals(materialUsedPo.getMaterialAttribute()) && "2".equals(materialUsedPo.getStorageBusType())) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return false;
        }
        // 依次检查安全登记手机号、户主电话和任务中的登记手机号
        SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = iOrderDetailService.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId));
        String string = "注册电话应为手机号，请重新维护！";
        if (svcSecurityCheckRegInfoPo == null || TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
            if (TextUtils.isEmpty(getCellPhone1()) || !CheckUtil.isMobileNO(getCellPhone1())) {
                if (svcUserLevelTaskDetailBean == null || TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                    string = "请填写户主信息电话号码";
                    showToast(string);
                    return true;
                } else {
                    if (svcUserLevelTaskDetailBean.getSecurityRegisterMobile().length() != 11 || !CheckUtil.isMobileNO(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                        showToast(string);
                        return true;
                    }
                }
            } else {
                return false;
            }
        } else {
            if (svcSecurityCheckRegInfoPo.getSecurityRegisterMobile().length() != 11 || !CheckUtil.isMobileNO(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
                showToast(string);
                return true;
            }
        }
        return false;
    }


    /**
     * In multi-company mode the key prefixes the item name with company and station ids, so items
     * with the same name from different companies stay apart. In single-company mode the name
     * alone is the key.
     */
    private String getbeforeAlarmInfoKey(SvcOrderServiceItemPo itemPo) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return itemPo.getItemCompanyId() + itemPo.getItemStationId() + itemPo.getItemName();
        } else {
            return itemPo.getItemName();
        }
    }

    private String getbeforeAlarmInfoKey(SvcServiceItemBean itemPo) {
        if (BaseApplication.getInstance().isManyCompany()) {
            return itemPo.getCompanyId() + itemPo.getStationId() + itemPo.getService_item_name();
        } else {
            return itemPo.getService_item_name();
        }
    }

    /**
     * 获取唯一键
     */
    private String getMaterialKey(EmpSampleMaterialBean empSampleMaterialBean) {
        // In multi-company mode this builds, for example, "5_12_M1" for company 5, station 12 and
        // material "M1". In single-company mode it is the material id alone.
        if (BaseApplication.getInstance().isManyCompany()) {
            return empSampleMaterialBean.getServiceCompanyId().intValue() + "_" + empSampleMaterialBean.stationId + "_" + empSampleMaterialBean.getMaterialId();
        } else {
            return empSampleMaterialBean.getMaterialId();
        }
    }

    /***验证是否还有必填的设备和设施未维护**/
    private boolean isHMasterDataDeviceAndFacility() {

        // The check applies only when a house id exists, isCheckedNew() is true and the house's
        // displace status equals the replacement code. In every other case nothing is reported as
        // missing.
        if (TextUtils.isEmpty(houseId) || !isCheckedNew())
            return false;
        if (empHousePropertyPo == null || empHousePropertyPo.getDisplaceStatus() == null || ReplacementState.replacement.getCode().intValue() != empHousePropertyPo.getDisplaceStatus().intValue())
            return false;

        Map<String, String> allDeviceMap = new HashMap<>();
        Map<String, String> mMustEditDeviceMap = mDeviceAndFacilityControl.getMustEditDevice(houseId);
        Map<String, String> mMustEditFacilityMap = mDeviceAndFacilityControl.getMustEditFacility(houseId);
        List<EmpEquipmentInfoPo> mEmpEquipmentInfoPoList = iCustomerInfoService.getEquipmentInfosByDevice(houseId, null, getContractNo());
        // Each required device type that already has an equipment record is removed. Whatever
        // remains is still unmaintained.
        if (mMustEditDeviceMap != null && mMustEditDeviceMap.size() > 0) {
            if (mEmpEquipmentInfoPoList != null && mEmpEquipmentInfoPoList.size() > 0) {
                for (EmpEquipmentInfoPo empHouseEquipmentPo : mEmpEquipmentInfoPoList) {
                    if (mMustEditDeviceMap.get(empHouseEquipmentPo.getEquipmentType()) != null) {
                        mMustEditDeviceMap.remove(empHouseEquipmentPo.getEquipmentType());
                    }
                }

            }
            allDeviceMap.putAll(mMustEditDeviceMap);
        }
        List<EmpMdFacilitiesPo> mEmpMdFacilitiesPoList = mMdFacilitiesPoService.findListByHouseId(houseId, null, getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
        if (mMustEditFacilityMap != null && mMustEditFacilityMap.size() > 0) {
            if (mEmpMdFacilitiesPoList != null && mEmpMdFacilitiesPoList.size() > 0) {
                for (EmpMdFacilitiesPo empHouseFacilitiesPo : mEmpMdFacilitiesPoList) {
                    if (mMustEditFacilityMap.get(empHouseFacilitiesPo.getFacilitiesType()) != null) {
                        mMustEditFacilityMap.remove(empHouseFacilitiesPo.getFacilitiesType());
                    }
                }
            }
            // For family type "2", the gas main riser facility is dropped from the required
            // facilities when its code is configured.
            if (TextUtils.equals("2", empHousePropertyPo.getFamilyType()) && !TextUtils.isEmpty(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode())))
                mMustEditFacilityMap.remove(BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            allDeviceMap.putAll(mMustEditFacilityMap);
        }

        // True means at least one required device or facility type has no record yet.
        if (allDeviceMap.size() > 0)
            return true;
        return false;
    }

    private void initAllToScattered() {
        // The delivery-sale status is checked before the all-to-scattered status, so when both are
        // "true" the title reads 送装一体.
        if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) {
            // With heating service flag "1" the layout's visibility is left unchanged, although
            // the title and hint are still set.
            if (!TextUtils.equals("1", heatingServiceFlag))
                include_sale_order_llayout.setVisibility(View.VISIBLE);
            tv_sale_order_title.setText("送装一体");
            include_sale_order_hint.setVisibility(View.VISIBLE);
        } else if (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getAllToScatteredStatus())) {
            if (!TextUtils.equals("1", heatingServiceFlag))
                include_sale_order_llayout.setVisibility(View.VISIBLE);
            tv_sale_order_title.setText("整体转零散");
            include_sale_order_hint.setVisibility(View.VISIBLE);
        } else {
            // Only the layout is hidden here. The hint's visibility is not changed.
            include_sale_order_llayout.setVisibility(View.GONE);
        }
    }
}
