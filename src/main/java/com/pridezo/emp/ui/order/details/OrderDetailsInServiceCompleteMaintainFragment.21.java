package com.pridezo.emp.ui.order.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.specialtask.impl.MainLocationServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.MainLocationService;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.dao.SvcServiceClassDao;
import com.pridezo.dataaccess.basedata.dao.SvcServiceItemDao;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpEquipmentInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceClassPo;
import com.pridezo.dataaccess.basedata.domain.SvcServiceItemPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MainLocationInfo;
import com.pridezo.emp.bean.PayOrderBean;
import com.pridezo.emp.bean.PayOrderDetailBean;
import com.pridezo.emp.bean.ReductionBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.widgets.OrderIndoorInfoBaseView;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
    public int workOrderId;
    public int showType;
    public String heatingServiceFlag;
    public String houseId = null;
    public ServiceManager serviceManager;
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    private IOrderDetailService iOrderDetailService;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;//服务数据
    private EmpHousePropertyPo empHousePropertyPo;
    private SvcServiceItemDao svcServiceItemDao;
    @BindView(R.id.tv_security_check_new_sign)
    TextView tv_security_check_new_sign;//安检标签
    @BindView(R.id.tv_security_check_new)
    TextView tv_security_check_new;//安检布局
    @BindView(R.id.tv_security_check_new_finish)
    TextView tv_security_check_new_finish;//已安检显示状态
    @BindView(R.id.llBasicIndoorInfo)
    LinearLayout llBasicIndoorInfo;//屋内检测布局
    @BindView(R.id.tv_safe_check_new_time)
    TextView tv_safe_check_new_time;
    /********************
     * 家庭费用
     *******************************/
    @BindView(R.id.lly_home_fee)
    LinearLayout lly_home_fee;
    /********************
     * 实收
     *******************************/
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    /********************
     * 家庭费用
     *******************************/
    @BindView(R.id.tv_home_fee)
    TextView tv_home_fee;
    /********************
     * 会员卡
     *******************************/
    @BindView(R.id.lly_club_crad)
    LinearLayout lly_club_crad;
    /********************
     * 会员卡优惠金额
     *******************************/
    @BindView(R.id.tv_club_crad_money)
    TextView tv_club_crad_money;

    /********************
     * 暂无优惠使用
     *******************************/
    @BindView(R.id.tv_use)
    TextView tv_use;

    private OrderIndoorInfoBaseView orderIndoorInfoView;
    UserBean userBean;

    private Map<String, Object> mapHouse = null;
    private SvcServiceClassDao svcServiceClassDao;
    ISvcOrderSvcItemService svcOrderSvcItemService;

    /**
     * 客户、房屋、表具或设备信息有缺项时返回 true
     */
    private boolean getIntentFlag() {
        // The house lookup is kept in mapHouse as well as used for this check.
        ICustomerInfoService iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        mapHouse = iCustomerInfoService.getHouseProperty(houseId);
        EmpCustomerPo empCustomerPo;
        List<EmpMeterInfoPo> meterInfoPos;
        // Without a house map the customer and house checks are skipped, and only meters and
        // equipment decide.
        if (mapHouse != null) {
            empCustomerPo = (EmpCustomerPo) mapHouse.get("customerInfo");
            // Customer fields come from the map, but house fields come from empHousePropertyPo,
            // which must be set before this runs.
            if (StringUtils.isEmpty(empCustomerPo.getName()) || StringUtils.isEmpty(empCustomerPo.getGender()) ||
                    StringUtils.isEmpty(empCustomerPo.getCellphone1()) || StringUtils.isEmpty(empCustomerPo.getCredentialType()) ||
                    StringUtils.isEmpty(empCustomerPo.getCredentialNo()) ||
                    StringUtils.isEmpty("" + empHousePropertyPo.getCommunityId()) ||
                    StringUtils.isEmpty(empHousePropertyPo.getBuilding()) ||
                    StringUtils.isEmpty(empHousePropertyPo.getHouseUnit()) ||
                    StringUtils.isEmpty(empHousePropertyPo.getRoomNo()) ||
                    StringUtils.isEmpty("" + empHousePropertyPo.getDisplaceStatus())) {
                return true;
            }
        }
        //燃气表信息必填字段  生产日期 失效日期 表状态 燃气种类 表类型 表钢级 表口方位 表制造厂家代码  视频抄表标识
        meterInfoPos = iCustomerInfoService.getMeterInfos(houseId);
        if (meterInfoPos != null && meterInfoPos.size() > 0) {
            // A meter is removed once every required field is filled, so whatever remains is
            // incomplete.
            for (Iterator<EmpMeterInfoPo> sListIterator = meterInfoPos.iterator(); sListIterator.hasNext(); ) {
                EmpMeterInfoPo empMeterInfoPo = sListIterator.next();
                if (StringUtils.isNotEmpty("" + empMeterInfoPo.getWarrantyEndDate()) && StringUtils.isNotEmpty("" + empMeterInfoPo.getWarrantyBeginDate()) &&
                        StringUtils.isNotEmpty("" + empMeterInfoPo.getStatus()) && StringUtils.isNotEmpty(empMeterInfoPo.getUseGasType()) &&
                        StringUtils.isNotEmpty("" + empMeterInfoPo.getMeterType()) && StringUtils.isNotEmpty("" + empMeterInfoPo.getRealSteelGrade()) &&
                        StringUtils.isNotEmpty("" + empMeterInfoPo.getMeterLocation()) && StringUtils.isNotEmpty("" + empMeterInfoPo.getComanyCodeNo()) &&
                        empMeterInfoPo.getInOutFlag() != null) {
                    sListIterator.remove();
                }
            }
        }

        // Any meter left means at least one is incomplete, so the equipment query is skipped.
        if (meterInfoPos != null && meterInfoPos.size() > 0) {
            return true;
        }
        List<EmpEquipmentInfoPo> empEquipmentInfoPos = iCustomerInfoService.getEquipmentInfos(houseId, getContractNo());
        if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
            // Equipment is pruned the same way: only items missing type, brand or a warranty date
            // remain.
            for (Iterator<EmpEquipmentInfoPo> sListIterator = empEquipmentInfoPos.iterator(); sListIterator.hasNext(); ) {
                EmpEquipmentInfoPo empEquipmentInfoPo = sListIterator.next();
                if (StringUtils.isNotEmpty(empEquipmentInfoPo.getEquipmentType()) && StringUtils.isNotEmpty(empEquipmentInfoPo.getBrand()) &&
                        StringUtils.isNotEmpty(empEquipmentInfoPo.getWarrantyBeginDate() + "") && StringUtils.isNotEmpty(empEquipmentInfoPo.getWarrantyEndDate() + "")) {
                    sListIterator.remove();
                }
            }
        }

        if (empEquipmentInfoPos != null && empEquipmentInfoPos.size() > 0) {
            return true;
        }

        // Null or empty meter and equipment lists count as complete.
        return false;
    }

    List<SvcServiceItemBean> serviceItemDetailsItemBeanList = new ArrayList<>();


    /***
     * 汇总服务项中的会员卡减免金额，更新订单的减免信息
     */
    private void calculateOrderReductionDetail() {

        BigDecimal bigDecimal = new BigDecimal(0.00);
        if (serviceItemDetailsItemBeanList != null && serviceItemDetailsItemBeanList.size() > 0) {
            for (SvcServiceItemBean svcServiceItemBean : serviceItemDetailsItemBeanList) {
                if (!TextUtils.isEmpty(svcServiceItemBean.reductionDetail)) {
                    // Only the CARD_360 reduction amount is summed, e.g. items with 5.00 and 3.50
                    // give 8.50.
                    ReductionBean reductionBean = (ReductionBean) JsonUtils.object(svcServiceItemBean.reductionDetail, new TypeToken<ReductionBean>() {
                    }.getType());
                    bigDecimal = bigDecimal.add(reductionBean.getCARD_360_REDUCTION_AMOUNT());
                }
            }
        }
        // A zero total stores an empty string, so the order carries no reduction detail instead of
        // a zero-amount entry.
        if (bigDecimal.doubleValue() > 0) {
            PayOrderBean payOrderBean = new PayOrderBean();
            PayOrderDetailBean payOrderDetailBean = new PayOrderDetailBean();
            payOrderDetailBean.setReductionAmount(bigDecimal);
            payOrderBean.setCARD_360(payOrderDetailBean);
            iOrderDetailService.updateReductionDetail(empSvcWorkOrderPo.getWorkOrderId(), JsonUtils.toJson(payOrderBean));
        } else {
            iOrderDetailService.updateReductionDetail(empSvcWorkOrderPo.getWorkOrderId(), "");
        }

        // The view is refreshed from the stored order, which also reloads empSvcWorkOrderPo.
        initViewOrderReductionDetail();
    }

    /***
     * 初始化订单的减免信息
     *
     */
    private void initViewOrderReductionDetail() {
        // The order is reloaded so the display shows what was just saved.
        empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);
        if (!TextUtils.isEmpty(empSvcWorkOrderPo.getReductionDetail())) {

            PayOrderBean payOrderBean = (PayOrderBean) JsonUtils.object(empSvcWorkOrderPo.getReductionDetail(), new TypeToken<PayOrderBean>() {
            }.getType());
            tv_use.setVisibility(View.GONE);
            lly_club_crad.setVisibility(View.VISIBLE);
            // A parsed detail with no CARD_360 amount falls back to the no-discount view.
            if (payOrderBean != null && payOrderBean.getCARD_360() != null && payOrderBean.getCARD_360().getReductionAmount() != null) {
                tv_club_crad_money.setText(payOrderBean.getCARD_360().getReductionAmount().toString());
            } else {
                tv_use.setVisibility(View.VISIBLE);
                lly_club_crad.setVisibility(View.GONE);
            }
        } else {
            tv_use.setVisibility(View.VISIBLE);
            lly_club_crad.setVisibility(View.GONE);
        }
    }

    /***
     * 添加家庭费用
     *
     */
    private void addHomeFeeServiceItem(boolean isext, double alldisplace) {
        try {
            // serviceItemList is a copy of the stored items. The home fee item is dropped from the
            // copy for counting, while the full list is still searched below to find an existing
            // fee item.
            List<SvcOrderServiceItemPo> svcOrderServiceItemPoList = serviceManager.serviceItem.queryAll(workOrderId);
            List<SvcOrderServiceItemPo> serviceItemList = new ArrayList<>();
            serviceItemList.addAll(svcOrderServiceItemPoList);

            //先去掉已有的家庭费用项目
            for (Iterator<SvcOrderServiceItemPo> svcOrderServiceItemPoIterator = serviceItemList.iterator(); svcOrderServiceItemPoIterator.hasNext(); ) {
                SvcOrderServiceItemPo svcOrderServiceItemPo = svcOrderServiceItemPoIterator.next();
                // Existing home fee items are excluded so they do not count toward visit-fee or
                // main service classes.
                if (svcOrderServiceItemPo.getItemId().equals(BaseApplication.getInstance().getUserBean().visitFeeDTO.visitingFeeServiceItem)) {
                    svcOrderServiceItemPoIterator.remove();
                }
            }

            UserBean userBean = BaseApplication.getInstance().getUserBean();
            int visitFlagNum = 0;//需收上门费的服务类数量
            int mainServerNum = 0;//大类为1028或991的服务类数量
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : serviceItemList) {
                // In multi-company mode the class is looked up under each item's company,
                // otherwise with an empty company id.
                SvcServiceClassPo svcServiceClassPo = svcServiceClassDao.findById(svcOrderServiceItemPo.getServiceClassId(), BaseApplication.getInstance().isManyCompany() ? svcOrderServiceItemPo.getItemCompanyId() : "");
                if (svcServiceClassPo != null) {
                    if (svcServiceClassPo.getVisitFeeFlag() != null && svcServiceClassPo.getVisitFeeFlag() == 1) {
                        visitFlagNum += 1;
                    }

                    if (svcServiceClassPo.getBigClassId() == 1028 || svcServiceClassPo.getBigClassId() == 991) {
                        mainServerNum += 1;
                    }
                }
            }

            // These record the existing home fee item from the full list. If there are several,
            // the last one wins.
            boolean iexunjian = false;
            int serviceitemid = 0;
            if (svcOrderServiceItemPoList != null && svcOrderServiceItemPoList.size() > 0) {
                for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPoList) {
                    if (userBean.visitFeeDTO != null) {
                        if (svcOrderServiceItemPo.getItemId().equals(userBean.visitFeeDTO.visitingFeeServiceItem)) {
                            iexunjian = true;
                            serviceitemid = svcOrderServiceItemPo.getServiceItemId();
                        }
                    }
                }
            }

            // B-source orders use the parts threshold and others use the onsite threshold. With
            // nothing configured the threshold stays 0, so any non-negative amount waives the fee.
            double userOnsiteAmountThreshold = 0;//免收家庭费用的金额阈值
            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                if (userBean.visitFeeDTO != null && userBean.visitFeeDTO.busPartsAmountThreshold != null) {
                    userOnsiteAmountThreshold = userBean.visitFeeDTO.busPartsAmountThreshold.doubleValue();
                }
            } else {
                if (userBean.visitFeeDTO != null && userBean.visitFeeDTO.userOnsiteAmountThreshold != null) {
                    userOnsiteAmountThreshold = userBean.visitFeeDTO.userOnsiteAmountThreshold.doubleValue();
                }
            }

            // The home fee is waived when the amount reaches the threshold, isext is set, the
            // order has a VIP card, any item is in big class 1028 or 991, or no service class
            // requires a visit fee. An existing fee item is then deleted together with its
            // after-sale record.
            if (alldisplace >= userOnsiteAmountThreshold || isext || empSvcWorkOrderPo.isVipCard() || mainServerNum > 0 || visitFlagNum < 1) {
                if (iexunjian) {
                    serviceManager.serviceItem.delete(serviceitemid);
                    serviceManager.afterSaleServiceService.delete("" + serviceitemid);
                }

                lly_home_fee.setVisibility(View.GONE);
                tv_home_fee.setVisibility(View.GONE);
                tv_total_price.setText(MathUtil.formatMoney(alldisplace));
                return;
            }

            // The fee item is looked up by the configured id, scoped to the user's company in
            // multi-company mode.
            SvcServiceItemPo svcServiceItemPo = svcServiceItemDao.findServiceItemByServiceItemId(userBean.visitFeeDTO.visitingFeeServiceItem, BaseApplication.getInstance().isManyCompany() ? userBean.serviceCompanyId : "");
            // The fee item is inserted only when none exists, so repeated calls never add a second
            // one.
            if (!iexunjian) {
                SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean();
                svcServiceItemBean.setService_item_id(svcServiceItemPo.getServiceItemId());
                svcServiceItemBean.setService_item_name(svcServiceItemPo.getServiceItemName());
                svcServiceItemBean.setService_class_id(svcServiceItemPo.getServiceClassId());
                svcServiceItemBean.setBig_class_id(svcServiceItemPo.getBigClassId());
                svcServiceItemBean.setOrigin_price(svcServiceItemPo.getServiceFee().doubleValue());
                svcServiceItemBean.setCur_price(svcServiceItemPo.getServiceFee().doubleValue());
                // The fee is added as quantity 1 at its list price.
                svcServiceItemBean.setCalcAmount(1);
                svcServiceItemBean.setService_fee(svcServiceItemPo.getServiceFee().doubleValue());
                svcServiceItemBean.order_type = ServiceItemOrderType.NORMAL.getCode();
                serviceManager.serviceItem.insert(svcServiceItemBean, workOrderId);
            }
            lly_home_fee.setVisibility(View.VISIBLE);
            tv_home_fee.setVisibility(View.VISIBLE);
            tv_home_fee.setText(svcServiceItemPo.getServiceFee().toString());
            // The total includes the fee, e.g. alldisplace 80.00 with a fee of 20.00 shows 100.00.
            tv_total_price.setText(MathUtil.formatMoney(alldisplace + svcServiceItemPo.getServiceFee().doubleValue()));

        } catch (Exception e) {
            // Any exception is only printed, so whatever was inserted, deleted or displayed before
            // the failure stays as it is.
            e.printStackTrace();
        }
    }

    /**
     * 是否是从业务管理跳转过来的 安装单
     */
    private boolean isConnectionOrder() {
        // Only showType 1 can be an installation order: task type 5 or 6, or the gas new install
        // flag "1".
        if (showType == 1) {
            if (svcUserLevelTaskDetailBean != null && (5 == svcUserLevelTaskDetailBean.getTaskType() || 6 == svcUserLevelTaskDetailBean.getTaskType() || TextUtils.equals("1", svcUserLevelTaskDetailBean.getGasNewInstallShowFlag()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是营业厅转单
     */
    private boolean isBusinessHallConnection() throws Exception {
        // Only showType 0 orders from the CONNECTION source are handled here. All others return
        // false at once.
        if (showType == 0 && empSvcWorkOrderPo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
            //营业厅 通知 计费项
            List<SvcOrderServiceItemPo> svcOrderServiceItemPoList = new ArrayList<>();
            // This local copy of the order is used only for the item lookup, and the field is left
            // unchanged.
            EmpSvcWorkOrderPo empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(workOrderId);

            // svcOrderServiceItemPos must be loaded before this call.
            for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPos) {
                // Only LOOSE_CONNECTION items are rebuilt from the service item settings under the
                // user role and sent as billing items.
                if (ServiceItemOrderType.LOOSE_CONNECTION.getCode() == svcOrderServiceItemPo.getOrderType()) {
                    EmpSvcServiceItemPo empSvcServiceItemPo = svcOrderSvcItemService.getSvcServiceItemPo(svcOrderServiceItemPo.getItemId(), svcOrderServiceItemPo.getItemCompanyId(), empSvcWorkOrderPo);
                    if (empSvcServiceItemPo != null) {

                        SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean(empSvcServiceItemPo);
                        svcServiceItemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
                        svcServiceItemBean.order_type = ServiceItemOrderType.LOOSE_CONNECTION.getCode();
                        SvcOrderServiceItemPo svcOrderServiceItemPo2 = new SvcOrderServiceItemPo();
                        svcOrderServiceItemPo2.setWorkOrderId(workOrderId);
                        svcOrderServiceItemPo2.setItemId(svcServiceItemBean.service_item_id);
                        svcOrderServiceItemPo2.setItemName(svcServiceItemBean.service_item_name);
                        svcOrderServiceItemPo2.setServiceClassId(svcServiceItemBean.service_class_id);
                        // Receivable is fee times quantity, e.g. fee 50 with quantity 2 gives 100.
                        // Total and unit price use the origin price, and paid starts at zero.
                        svcOrderServiceItemPo2.setReceivableMoney(BigDecimal.valueOf(svcServiceItemBean.service_fee * svcServiceItemBean.calcAmount));
                        svcOrderServiceItemPo2.setPaidMoney(BigDecimal.ZERO);
                        svcOrderServiceItemPo2.setTotalMoney(new BigDecimal(svcServiceItemBean.origin_price * svcServiceItemBean.calcAmount));
                        svcOrderServiceItemPo2.setUnitPrice(new BigDecimal(svcServiceItemBean.origin_price));
                        svcOrderServiceItemPo2.setQuantity(svcServiceItemBean.getCalcAmount());
                        svcOrderServiceItemPo2.setOrderOperationRole(svcServiceItemBean.order_operation_role);
                        svcOrderServiceItemPo2.setOrderType(svcServiceItemBean.order_type);
                        svcOrderServiceItemPo2.setMaintenanceChannelId(svcServiceItemBean.maintenanceChannelId);

                        svcOrderServiceItemPoList.add(svcOrderServiceItemPo2);
                    }
                }
            }

            // Returning true stops the caller: a toast is shown when there are no connection items
            // or no network.
            if (svcOrderServiceItemPoList.size() == 0) {
                showToast("请先处理营业厅订单");
                return true;
            }

            if (!NetStateUtil.checkNet(mContext)) {
                showToast("请先连接网络");
                return true;
            }
            // The notification is sent and false returned without waiting for the response.
            HttpRequestHelper.getInstance().notifyGasItemComplete(getActivity(), TAG_VELLOY, workOrderId + "", JSON.toJSONString(svcOrderServiceItemPoList), new RequestListener() {
                @Override
                public void requestSuccess(String tag, String jsonStr, String message) {
                }

                @Override
                public void requestFail(String tag, String jsonStr, int actionCode, String message) {
                }
            });
        }

        return false;
    }

    private void handleNewSecurityCheck() {
        int hasHiddenDanger = isHasHiddenCheckNew();

        boolean checked = isCheckedNew();

        // The check entry shows only when the order is unchecked and has no hidden danger.
        // Otherwise the status text shows.
        if (!checked && hasHiddenDanger != 1) {
            tv_security_check_new.setVisibility(View.VISIBLE);
            tv_security_check_new_finish.setVisibility(View.GONE);
        } else {
            tv_security_check_new.setVisibility(View.GONE);
            tv_security_check_new_finish.setVisibility(View.VISIBLE);
        }

        if (hasHiddenDanger == 1) {
            if (checked) {
                tv_security_check_new_finish.setText(MaintanceStatus.STATUS_CHECKED_HAS_HIDDEN_DANGER.getDesc());
            } else {
                tv_security_check_new_finish.setText(MaintanceStatus.STATUS_NO_CHECKED_HAS_HIDDEN_DANGER.getDesc());
            }
        } else {
            // Without hidden danger the status text is visible only when checked, so this label is
            // the checked, no-danger one.
            tv_security_check_new_finish.setText(MaintanceStatus.STATUS_CHECKED_NO_DANGER.getDesc());
        }
    }

    /**
     * showType 0 maps to "4", showType 1 with a planned or special security task to "1", other
     * showType 1 to "2", and anything else to "".
     */
    private String getOtherType() {
        String otherType = "";
        if (showType == 0) {
            otherType = "4";
        } else if (showType == 1 && getTaskPlanOrSpecialSecurity()) {
            otherType = "1";
        } else if (showType == 1) {
            otherType = "2";
        }
        return otherType;
    }

    private void deleKeyPositionImage(String key) {
        MainLocationService mainLocationService = (MainLocationService) ServiceFactory.getService(MainLocationServiceImpl.class);
        List<MainLocationInfo> mainLocationInfos = ViewDataUtils.isKeyPosition(key, getOtherType());
        // Records are never deleted for key "10", but main locations are re-initialised for every
        // key.
        if (mainLocationInfos != null && mainLocationInfos.size() > 0 && !"10".equals(key)) {
            for (MainLocationInfo mainLocationInfo : mainLocationInfos) {
                mainLocationService.deleteivotalPlaceRecordAndImages(workOrderId + "", mainLocationInfo.getSvcSpecialImportantStepSettingId() + "", 0);
            }
        }
        initMainLocation();
    }

    private boolean isSurveyOrder() {
        // A null flag counts as not set.
        return empSvcWorkOrderPo.getSurveyOrderFlag() != null && 1 == empSvcWorkOrderPo.getSurveyOrderFlag();
    }

    private boolean isLinkageOrder() {
        return empSvcWorkOrderPo.getLinkageBoxFlag() != null && 1 == empSvcWorkOrderPo.getLinkageBoxFlag();
    }

    private void handleNewSecurityView() {
        // Installation, survey and linkage orders skip the whole indoor security section.
        if (isConnectionOrder() || isSurveyOrder() || isLinkageOrder()) {
            return;
        }

        // With heating service flag "1" the layout's visibility is left as it was.
        if (!TextUtils.equals("1", heatingServiceFlag)) {
            llBasicIndoorInfo.setVisibility(View.VISIBLE);
        }
        // The indoor view is built once and reused on later calls.
        if (orderIndoorInfoView == null) {
            initOrderIndoorInfoView(llBasicIndoorInfo);
        }

        initFourInOneDetection();

        // The sign is hidden first and shown again only when one of the conditions below holds.
        tv_security_check_new_sign.setVisibility(View.GONE);

        if (svcUserLevelTaskDetailBean != null) {
            if (svcUserLevelTaskDetailBean.getLastInspectionAnnual() != null) {
                tv_safe_check_new_time.setText("最近安检:" + DateUtil.getString(svcUserLevelTaskDetailBean.getLastInspectionAnnual()));
            }
        }

        if (BaseApplication.getInstance().isManyCompany()) {
            if (manyCompanySecurity()) {
                tv_security_check_new_sign.setVisibility(View.VISIBLE);
            }
        } else {
            // Single-company rule: show for showType 0 with security status 1 or preemptive status
            // "true", or showType 1 with check status 1 and a meter or centralized replacement
            // task.
            if ((showType == 0 && empSvcWorkOrderPo.getSecurityStatus() != null && empSvcWorkOrderPo.getSecurityStatus() == 1) ||
                    (showType == 1 && empSvcWorkOrderPo.getSecurityCheckStatus() != null && empSvcWorkOrderPo.getSecurityCheckStatus() == 1 && getTaskFocusOnTheTableOrCentralizedReplacement()) ||
                    (showType == 0 && "true".equals(empSvcWorkOrderPo.getPreemptiveOrderStatus()))) {
                tv_security_check_new_sign.setVisibility(View.VISIBLE);
            }
        }

        // Planned or special security tasks hide the indoor info even if it was made visible
        // above.
        if (showType == 1 && getTaskPlanOrSpecialSecurity()) {
            llBasicIndoorInfo.setVisibility(View.GONE);
        }

        // This must run after initOrderIndoorInfoView, since the view is used without a null
        // check.
        orderIndoorInfoView.refreshCheckSecurityData(isMustCheckSecurity());
        handleNewSecurityCheck();
    }

}
