package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.pridezo.bussinesslogic.hiddendanger.service.SecurityCheckNewService;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IEquipmentInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.houseinfo.service.IMeterReadInfoService;
import com.pridezo.bussinesslogic.houseinfo.service.MdEquipmentCheckService;
import com.pridezo.bussinesslogic.houseinfo.service.MdFacilitiesPoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderHiddenDangerInfoService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.MaterialUsedPo;
import com.pridezo.dataaccess.basedata.domain.PartsInfoPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckImagePo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcWorkOrderPo;
import com.pridezo.dataaccess.enums.DeviceFacilityType;
import com.pridezo.dataaccess.enums.DeviceMapType;
import com.pridezo.dataaccess.enums.DeviceType;
import com.pridezo.dataaccess.enums.FacilityType;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.ReplacementState;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdEquipmentCheckPo;
import com.pridezo.dataaccess.houseinfo.domain.EmpMdFacilitiesPo;
import com.pridezo.dataaccess.order.domain.SvcHiddenDangerInfoOrderWithImages;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.enums.TestingType;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.ui.order.widgets.OrderLinkageBoxView;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.SpUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {


    @BindView(R.id.order_linkage_box_view)
    OrderLinkageBoxView order_linkage_box_view;
    private IEquipmentInfoService mIEquipmentInfoService;
    @BindView(R.id.include_layout_order_merchant_status)
    LinearLayout include_layout_order_merchant_status;
    @BindView(R.id.tv_include_order_merchant_status)
    TextView tv_include_order_merchant_status;
    @BindView(R.id.llayout_order_pressurize_detetion)
    LinearLayout llayout_order_pressurize_detetion;

    @BindView(R.id.tv_order_pressurize_detection_check)
    TextView tv_order_pressurize_detection_check;
    @BindView(R.id.tv_order_main_pipe_valve_state)
    TextView tv_order_main_pipe_valve_state;
    @BindView(R.id.rlPressure)
    RelativeLayout rlPressure;

    @BindView(R.id.clayout_order_safe_valve)
    ConstraintLayout clayout_order_safe_valve;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;

    private IHousePropertyService iHousePropertyService;
    private IOrderDetailService orderDetailService;
    private IMeterReadInfoService iMeterReadInfoService;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private IOrderHiddenDangerInfoService mIOrderHiddenDangerInfoService;
    /**
     * The value "1" keeps the linkage box, merchant status and pressure row from being shown.
     */
    public String heatingServiceFlag;
    public ServiceManager serviceManager;
    /**
     * 工单id
     */
    public int workOrderId;

    private MdFacilitiesPoService mMdFacilitiesPoService;
    private EmpHousePropertyPo empHousePropertyPo;

    List<SvcServiceItemBean> needPhotoFlagServiceItemBeanList;


    private MdEquipmentCheckService mMdEquipmentCheckService;
    List<ServiceItem> mServiceItemList = new ArrayList<>();
    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();
    private IOrderDetailService iOrderDetailService;
    private OrderIndoorInfoBaseView orderIndoorInfoView;
    public String houseId = null;
    SecurityCheckNewService securityCheckNewService = null;

    /**
     * Applies only to first replacements (firstReplacement == 1). Returns true to block, after
     * telling the user, when the house has no main riser code or the first facility record's code
     * differs from it.
     */
    public boolean isMasterRiser() {
        if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getFirstReplacement() != null &&
                empSvcWorkOrderPo.getFirstReplacement() == 1) {
            if (empHousePropertyPo == null || TextUtils.isEmpty(empHousePropertyPo.getMainRiserCode())) {
                showToast("请关联立管");
                return true;
            }
            List<EmpMdFacilitiesPo> list = mMdFacilitiesPoService.findListByHouseId(houseId, BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()),
                    getContractNo(), BaseApplication.getInstance().getDeiveOrFacility(FacilityType.GAS_MAIN_RISER.getmCode(), DeviceMapType.MAP_TYPE_FACILITY.getmCode()));
            // Only the first facility record is compared. A missing list or an empty code there
            // lets the check pass.
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getMainRiserCode())) {
                if (!list.get(0).getMainRiserCode().equals(empHousePropertyPo.getMainRiserCode())) {
                    MyDialog.dialog1Btn(mContext, "当前房产关联的主立管，与设备-设施中主立管不一致，请注意更改", "确定", null);
                    return true;
                }
            }
        }
        return false;
    }

    private boolean displaceCheck() {
        // Nothing is checked or written unless hasUpdateReplaceTime is exactly 1. Returns true
        // only when the first-replacement choice is missing.
        if (empSvcWorkOrderPo.getHasUpdateReplaceTime() != null && empSvcWorkOrderPo.getHasUpdateReplaceTime() == 1) {
            if (empSvcWorkOrderPo.getFirstReplacement() != null && 1 == empSvcWorkOrderPo.getFirstReplacement()) {
                if (isSubstitutionQualified()) {
                    iMeterReadInfoService.updateSvcMeterReadInfoPoReadMeterIsType(empSvcWorkOrderPo.getWorkOrderId() + "", 2);
                    // 房产状态更新为已置换
                    iHousePropertyService.updateHousePropertyStateAndDate(empSvcWorkOrderPo.getHousePropertyId() + "", ReplacementState.replacement.getCode(), new Date());
                }
            } else {
                // Reached when firstReplacement is anything but 1. Only -1 passes; null or any
                // other value shows the toast and blocks.
                if (empSvcWorkOrderPo.getFirstReplacement() == null || -1 != empSvcWorkOrderPo.getFirstReplacement()) {
                    ToastAlone.showToast((Activity) mContext, "请选择是否初次置换", Toast.LENGTH_SHORT);
                    return true;
                }
                IHousePropertyService housePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
                // Uses its own service instance from ServiceFactory and writes state 3 with a null
                // date, unlike the dated update in the first-replacement branch.
                housePropertyService.updateHousePropertyStateAndDate(empSvcWorkOrderPo.getHousePropertyId() + "", 3, null);
            }
        }
        return false;
    }

    private void setHiddenHint() {
        // The flag is written before the dialog opens, so the hint appears at most once for the
        // stored preferences.
        if (SpUtil.getIntShareData("hidden_hint", 0) == 0) {
            SpUtil.putIntShareData("hidden_hint", 1);
            MyDialog.dialog1HiddenHint(mContext);
        }
    }

    /**
     * 安检类型是否选择
     *
     * @return true 未填写
     */
    private boolean isCheckSecuritySelect() {
        // 这几类订单无需选择安检类型，直接将 securityCheckFlag 置为 0
        if (empSvcWorkOrderPo != null && empSvcWorkOrderPo.getSecurityCheckFlag() != null) {
            return false;
        } else if (isConnectionOrder() || isSurveyOrder() || isLinkageOrder()) {
            // Both the in-memory order and the stored record get flag 0, so the next call returns
            // at the first branch.
            empSvcWorkOrderPo.setSecurityCheckFlag(0);
            iOrderDetailService.updataOrderDetailInfoCheckSecurity(workOrderId, "0");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 存在隐患 未处理
     *
     * @return true 未处理隐患
     */
    private boolean isHiddenAndSecurity() {
        boolean isHandleHidden = orderIndoorInfoView != null && orderIndoorInfoView.isHandleHidden();
        // A security check flag of 1 overrides an unhandled hidden danger. A null indoor view
        // always yields false.
        if (isHandleHidden && orderIndoorInfoView != null && empSvcWorkOrderPo.getSecurityCheckFlag() != null) {
            if (empSvcWorkOrderPo.getSecurityCheckFlag() == 1) {
                isHandleHidden = false;
            }
        }
        return isHandleHidden;
    }

    private boolean isAddHidden() {
        try {
            List<SvcHiddenDangerInfoOrderWithImages> list = mIOrderHiddenDangerInfoService.getHiddenDangerInfoWithImageListNew(workOrderId, 0);
            if (list != null && list.size() > 0) {
                // Recorded hidden dangers block unless the security check flag is exactly 1.
                if (empSvcWorkOrderPo == null || empSvcWorkOrderPo.getSecurityCheckFlag() == null || empSvcWorkOrderPo.getSecurityCheckFlag() != 1) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 有需要拍照的服务项却没有照片时返回 true（接电订单除外）
     */
    private boolean situtionNoPhoto() {
        if (needPhotoFlagServiceItemBeanList != null && needPhotoFlagServiceItemBeanList.size() > 0) {
            List<SecurityCheckImagePo> list = securityCheckNewService.findSecurityCheckList(0, "6", workOrderId + "");
            if (list == null || list.size() == 0) {
                if (isConnectionOrder()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    private boolean isServiceAllSaleOrder() {
        boolean isServiceAllSale = false;
        if ((empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getDeliverySaleOrderStatus())) || (empSvcWorkOrderPo != null && "true".equals(empSvcWorkOrderPo.getAllToScatteredStatus()))) {
            // 服务项和材料都无需再收费时返回 true
            isServiceAllSale = true;
            if (mServiceItemList != null && mServiceItemList.size() > 0) {
                for (ServiceItem item : mServiceItemList) {
                    if (item.getSvcOrderServiceItemPo().getInsuranceMark() != null && MaintenanceStatus.notCharge(item.getSvcOrderServiceItemPo().getInsuranceMark())) {
                        continue;
                    }
                    // A line needs no payment when it already has a sale order number or its price
                    // was not changed.
                    if (!TextUtils.isEmpty(item.getSvcOrderServiceItemPo().getSaleOrderNo()) || item.getOriginServiceItemPrice() == item.getCurServiceItemPrice()) {
                        continue;
                    }
                    // 要收费
                    isServiceAllSale = false;
                    break;
                }
            }
            // Materials are scanned only if every service item passed. No service items and no
            // materials leaves the result true.
            if (isServiceAllSale) {
                List<MaterialUsedPo> materialUsedPoList = serviceManager.materialItem.getALLMaterialUsedPoByWorkOrderId(workOrderId);
                if (materialUsedPoList != null && materialUsedPoList.size() > 0) {
                    for (MaterialUsedPo po : materialUsedPoList) {
                        if (!TextUtils.isEmpty(po.getSaleOrderNo()) && po.getServiceItemId() != null) {
                            SvcOrderServiceItemPo svcOrderServiceItemPo = serviceManager.serviceItem.getSvcOrderServiceItemByOrderServiceItemId(po.getServiceItemId());
                            // Materials whose sale order belongs to an all-to-scattered service
                            // item are treated as settled.
                            if (svcOrderServiceItemPo.getOrderType() != null && svcOrderServiceItemPo.getOrderType() == ServiceItemOrderType.ALL_CHAGNE_SCATTERED.getCode()) {
                                continue;
                            }
                        }
                        if (po.getInsuranceMark() != null && MaintenanceStatus.notCharge(po.getInsuranceMark())) {
                            continue;
                        }
                        // 优惠到0元了 直接提交
                        if (po.getReceivableMoney().subtract(po.getPaidMoney()).doubleValue() == 0) {
                            continue;
                        }
                        isServiceAllSale = false;
                        break;
                    }
                }
            }
        }
        return isServiceAllSale;
    }

    /**
     * 联动订单：显示主立管阀门状态、联动箱和保压检测
     */
    private void initLinkageBoxOrder() {
        if (!isLinkageOrder()) {
            return;
        }
        if (empSvcWorkOrderPo.getMainRiserFlag() != null) {
            // A null flag leaves whatever text the view already shows.
            tv_order_main_pipe_valve_state.setText(empSvcWorkOrderPo.getMainRiserFlag() == 1 ? "已开启" : "未开启");
        }
        // With heatingServiceFlag "1" the linkage box stays as it was, yet its data is still
        // loaded and the pressure section is shown.
        if (!TextUtils.equals("1", this.heatingServiceFlag)) {
            this.order_linkage_box_view.setVisibility(View.VISIBLE);
        }
        this.order_linkage_box_view.setLoacalDataByHouseId("" + houseId, getContractNo());
        this.llayout_order_pressurize_detetion.setVisibility(View.VISIBLE);
    }

    private void updatePressureData() {
        if (!isLinkageOrder()) {
            return;
        }
        // A pressure monitoring record takes priority. U gauge records are read only when none
        // exist, and isEiditPressure uses the same fallback.
        List<EmpMdEquipmentCheckPo> list = mMdEquipmentCheckService.findData(houseId, TestingType.PRESSURE_MONITORING.code + "");
        if (list == null || list.size() == 0) {
            list = mMdEquipmentCheckService.findData(houseId, TestingType.U_GAUGE.code + "");
        }
        if (list != null && list.size() > 0) {
            // Shows the first record's result trimmed, while isEiditPressure compares it
            // untrimmed.
            tv_order_pressurize_detection_check.setText(list.get(0).getCheckResult().trim());
        } else {
            tv_order_pressurize_detection_check.setText("");
        }
    }

    private boolean isEiditPressure() {
        if (!isLinkageOrder()) {
            return false;
        }
        List<EmpMdEquipmentCheckPo> list = mMdEquipmentCheckService.findData(houseId, TestingType.PRESSURE_MONITORING.code + "");
        if (list == null || list.size() == 0) {
            list = mMdEquipmentCheckService.findData(houseId, TestingType.U_GAUGE.code + "");
        }
        if (list == null || list.size() == 0) {
            showToast("请维护保压检测");
            return true;
        } else {
            if (empSvcWorkOrderPo.getMainRiserFlag() == null) {
                showToast("请维护主立管阀门状态");
                return true;
            } else if (!"合格".equals(list.get(0).getCheckResult()) && empSvcWorkOrderPo.getMainRiserFlag() == 1) {
                showToast("保压检测不合格或未检测，不能开启阀门状态");
                return true;
            }
        }
        return false;
    }

    private void initMerchant() {
        // Hidden first so every call starts from a clean state. Each early return below leaves it
        // hidden.
        include_layout_order_merchant_status.setVisibility(View.GONE);

        if (TextUtils.isEmpty(houseId)) {
            return;
        }
        HousePropertyPo housePropertyPo = iHousePropertyService.findById(houseId);
        if (housePropertyPo == null) {
            return;
        }
        if (!"2".equals(housePropertyPo.getFamilyType())) {
            // 非商铺
            return;
        }
        // The section is shown only for a shop (family type "2") whose service items include the
        // user's configured ball valve item id. An empty configured id keeps it hidden.
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0
                && !TextUtils.isEmpty(BaseApplication.getInstance().getUserBean().ballValveAndBlindPlateServiceItemId)) {
            boolean hasBallValveItem = false;
            for (SvcServiceItemBean bean : serviceItemDetailsItemBeanList) {
                if (bean.getItem_id() != null && BaseApplication.getInstance().getUserBean().ballValveAndBlindPlateServiceItemId.equals(bean.getItem_id() + "")) {
                    hasBallValveItem = true;
                    break;
                }
            }
            if (!hasBallValveItem) {
                return;
            }
        } else {
            return;
        }
        if (!TextUtils.equals("1", this.heatingServiceFlag)) {
            include_layout_order_merchant_status.setVisibility(View.VISIBLE);
        }
        // Text is filled even when heatingServiceFlag keeps the layout hidden.
        setMertanchtStatusData();
    }

    private void setMertanchtStatusData() {
        tv_include_order_merchant_status.setText("");
        if (!TextUtils.isEmpty(empSvcWorkOrderPo.getMerchantStatus())) {
            tv_include_order_merchant_status.setText(empSvcWorkOrderPo.getMerchantStatusString());
        }
    }

    /**
     * The layout's visibility, set by initMerchant, decides this check. When it is hidden the
     * merchant status is cleared both in memory and in storage on every call, even for a shop
     * whose layout stayed hidden because heatingServiceFlag is "1".
     */
    private boolean isEditMerchant() {
        if (include_layout_order_merchant_status.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(empSvcWorkOrderPo.getMerchantStatus())) {
                return true;
            }
        } else {
            empSvcWorkOrderPo.setMerchantStatus("");
            SvcWorkOrderPo paramSvcWorkOrderPo = new SvcWorkOrderPo();
            paramSvcWorkOrderPo.setWorkOrderId(workOrderId);
            paramSvcWorkOrderPo.setMerchantStatus("");
            orderDetailService.updataOrderDetailInfo(paramSvcWorkOrderPo);
        }
        return false;
    }

    private void setFourForDevice() {
        if (!TextUtils.equals("1", this.heatingServiceFlag)) {
            rlPressure.setVisibility(View.VISIBLE);
        }
        // Shops always hide the pressure row, whatever the heating flag says. In the heating case
        // the row is never made visible here.
        if (getEmpHousePropertyPo() != null && "2".equals(getEmpHousePropertyPo().getFamilyType())) {
            rlPressure.setVisibility(View.GONE);
        }

    }


    /**
     * AI 安全阀必须检查但状态或检查结果未填写时返回 true；
     * 安全阀区域隐藏时清空已保存的安全阀数据
     */
    private boolean ifAiSafeValveCheck() {
        // Visibility set by setSafeValveCheckShow is the only switch here. A hidden section wipes
        // the stored AI safety valve status and result on every call.
        if (clayout_order_safe_valve.getVisibility() == View.GONE) {
            SvcWorkOrderPo paramSvcWorkOrderPo = new SvcWorkOrderPo();
            paramSvcWorkOrderPo.setWorkOrderId(workOrderId);
            paramSvcWorkOrderPo.setAiSafetyValveStatus("");
            paramSvcWorkOrderPo.setAiSafetyValveCheckResult("");
            iOrderDetailService.updataOrderDetailInfo(paramSvcWorkOrderPo);


            empSvcWorkOrderPo.setAiSafetyValveStatus("");
            empSvcWorkOrderPo.setAiSafetyValveCheckResult("");
            return false;
        } else {
            // Here the requirement comes from isMustSafevalve(null) alone. The security-check
            // service item rule in setSafeValveCheckShow is not reapplied, so a section shown only
            // through that rule returns false.
            if (!isMustSafevalve(null)) {
                return false;
            }
            if (TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveStatus())) {
                return true;
            } else if (empSvcWorkOrderPo.getAiSafetyValveStatus().equals("1") && TextUtils.isEmpty(empSvcWorkOrderPo.getAiSafetyValveCheckResult())) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void setSafeValveCheckShow() {
        // Starts hidden. Without main data it stays hidden, which makes ifAiSafeValveCheck clear
        // the stored safety valve data.
        clayout_order_safe_valve.setVisibility(View.GONE);
        if (!hasMainData()) {
            return;
        }
        PartsInfoPo safeValve = mIEquipmentInfoService.getAiSafeValveByHouseId(houseId,
                BaseApplication.getInstance().getDeiveOrFacility(DeviceType.COOKER.getmCode(), DeviceMapType.MAP_TYPE_DEVICE.getmCode()),
                BaseApplication.getInstance().getDeiveOrFacility(DeviceFacilityType.AI_SAFE_VALVE.getmCode(), DeviceMapType.MAP_TYPE_PARTS.getmCode()));
        boolean isMustCheck = isMustSafevalve(safeValve);
        // The configured security-check service items can force the check only when the house has
        // an AI safety valve part.
        if (!isMustCheck && safeValve != null &&
                svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0 &&
                BaseApplication.getInstance().getUserBean().securityCheckServiceItemIds != null && BaseApplication.getInstance().getUserBean().securityCheckServiceItemIds.size() > 0) {
            for (SvcOrderServiceItemPo itemId : svcOrderServiceItemPos) {
                // Item ids are compared as decimal strings against the configured list.
                if (BaseApplication.getInstance().getUserBean().securityCheckServiceItemIds.contains(itemId.getItemId().intValue() + "")) {
                    isMustCheck = true;
                    break;
                }
            }
        }
        if (isMustCheck) {
            clayout_order_safe_valve.setVisibility(View.VISIBLE);
            setSafeValveStatus();
        }
    }

}
