package com.pridezo.emp.ui.order.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcMeterReadInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.basedata.domain.SvcSpecialTaskPo;
import com.pridezo.dataaccess.enums.MaintanceStatus;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.SecurityCheckexistFlag;
import com.pridezo.dataaccess.enums.TaskType;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.SvcSecurityCheckItemWithDetails;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.InsureBean;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.manager.ThreadManager;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.control.InsuranceControl;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.widgets.OrderHeadHintView;
import com.pridezo.emp.ui.order.widgets.OrderQuickModuleView;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.UmengEventUtil;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Order details fragment for an in-service maintenance order: quick-module and head-hint
 * views, meter and insurance status, order state routing and security-check loading.
 */
public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {

    @BindView(R.id.rl_insure)
    RelativeLayout rl_insure;
    @BindView(R.id.tvGotoBuy)
    TextView tvGotoBuy;

    public BaseDetailsContainer detailsContainer;

    List<SvcSecurityCheckItemWithDetails> detailsList;
    public String houseId = null;
    private Map<String, Object> mapHouse = null;
    private EmpHousePropertyPo empHousePropertyPo;
    private String gascode;
    private String itcode;
    private InsuranceControl mInsuranceControl;
    @BindView(R.id.tv_arrears_icon)
    TextView tv_arrears_icon;
    public String heatingServiceFlag;
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
    public int workOrderId, activityBudgetId;
    //0 日常工单   1 专项工单
    public int showType;
    private OrderQuickModuleView orderQuickModuleView;
    private String orderType_zg = "";
    UserBean userBean;
    private EmpSvcWorkOrderPo empSvcWorkOrderPo;
    public String userId;
    public int warnIcon;
    ICustomerInfoService iCustomerInfoService;
    private IOrderDetailService orderDetailService;
    public ServiceManager serviceManager;
    private IOrderDetailService iOrderDetailService;

    private SyncOrderUploadDao mSyncOrderUploadDao;

    @BindView(R.id.llOrderQuickModuleInService)
    LinearLayout llOrderQuickModuleInService;

    @BindView(R.id.order_head_hint_view)
    OrderHeadHintView order_head_hint_view;
    MaintanceStatus maintanceStatus;


    /**
     * Daily orders (showType 0) take the house and user from the order detail. Special orders (1)
     * take the house from the task bean and leave userId unchanged. A null activity id becomes 0.
     */
    private void initOrderStates() {
        if (showType == 0) {
            houseId = detailsContainer.orderDetailInfo.getHousePropertyId();
            userId = detailsContainer.orderDetailInfo.getUserId() != null ? detailsContainer.orderDetailInfo.getUserId() : "";
            activityBudgetId = detailsContainer.orderDetailInfo.getActivityId() != null ? detailsContainer.orderDetailInfo.getActivityId() : 0;
        } else if (showType == 1) {
            houseId = svcUserLevelTaskDetailBean.getHousePropertyId();
            activityBudgetId = detailsContainer.orderDetailInfo.getActivityId() != null ? detailsContainer.orderDetailInfo.getActivityId() : 0;
        }
        // The empty map is replaced at once by the service result. A null result leaves
        // empHousePropertyPo and gascode at their earlier values.
        mapHouse = new HashMap<>();
        mapHouse = iCustomerInfoService.getHouseProperty(houseId);
        if (mapHouse != null) {
            // A non-null map is expected to hold an EmpHousePropertyPo under the key
            // housePropertyInfo.
            empHousePropertyPo = (EmpHousePropertyPo) mapHouse.get("housePropertyInfo");
            gascode = empHousePropertyPo.getSourceHouseCodeNo();
        }
        List<EmpMeterInfoPo> empMeterInfoPos = iCustomerInfoService.getMeterInfos(houseId);
        List<Double> balance = new ArrayList<>();
        // Each meter overwrites the arrears icon, so the last meter in the list decides whether it
        // shows. The balance list grows every pass, so the size check is always true.
        if (empMeterInfoPos != null) {
            for (int i = 0; i < empMeterInfoPos.size(); i++) {
                balance.add(empMeterInfoPos.get(i).getAccountBalance());
                if (balance.size() > 0) {
                    // The balance goes through its decimal string so the comparison uses the
                    // printed value, not the binary double. For example, -0.01 compares below
                    // zero.
                    BigDecimal accountBalance = new BigDecimal(String.valueOf(empMeterInfoPos.get(i).getAccountBalance()));
                    BigDecimal bigDecimal = BigDecimal.ZERO;
                    int oCompare = accountBalance.compareTo(bigDecimal);// 当用气余额小于0时 结果为-1
                    if (oCompare < 0) {
                        tv_arrears_icon.setVisibility(View.VISIBLE);
                    } else {
                        tv_arrears_icon.setVisibility(View.GONE);
                    }
                }
            }
        }
        order_head_hint_view.setData(warnIcon, houseId, getContractNo());
        order_head_hint_view.setOnItemClick(new OrderHeadHintView.OnItemClick() {
            @Override
            public void onItemClick(int position, String content) {
                // Only head-hint items whose text contains 事故事件 open the customer message page.
                if (content.contains("事故事件")) {
                    intentCustomerMessageActivity("1", 0, null);
                }
            }
        });
    }


    private void initOrderQuickModuleView() {
        // Without the bound container, no quick module view is built, and setTvMeterText later
        // returns early.
        if (llOrderQuickModuleInService == null) {
            return;
        }
        orderQuickModuleView = new OrderQuickModuleView(llOrderQuickModuleInService);
        orderQuickModuleView.setFamilyType(empHousePropertyPo != null ? empHousePropertyPo.getFamilyType() : "");
        orderQuickModuleView.setListener(new OrderQuickModuleView.OrderQuickModuleListener() {
            @Override
            public void viewCustomerInformation() {
                customerInfo(-1);
            }

            @Override
            public void viewCustomer() {
                customerInfo(0);
            }

            @Override
            public void viewMeter() {
                // Without main data, special orders only show a hint, while daily orders open the
                // customer search to link one.
                if (!hasMainData()) {
                    if (showType == 1) {
                        showToast("请先关联用户主数据");
                    } else {
                        intentSearchCustomerMessageActivity();
                    }
                    return;
                }
                Map<String, List> meterInfoMap = serviceManager.meterInfoManager.getAllMeterInfo(workOrderId);
                // No meter data at all: when daily remote metering is on, B-source orders open
                // customer info on tab 1 and other orders go to meter selection. When it is off,
                // customer info tab 1 opens.
                if (meterInfoMap == null || (meterInfoMap.get("empSvcMeterReadInfos") == null && meterInfoMap.get("empSvcMeterReadInfos") == null && meterInfoMap.get("meterOperationHistoryOlds") == null)) {
                    if (userBean.dailyRemoteMeter != 0) {
                        if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                            customerInfo(1);
                            return;
                        }
                        UmengEventUtil.onEvent(mContext, "meter_info");
                        if (!hasMainData()) {
                            intentSearchCustomerMessageActivity();
                            return;
                        }
                        goToSelectTable(1);
                    } else {
                        customerInfo(1);
                    }
                } else {
                    UmengEventUtil.onEvent(mContext, "meter_info");
                    if (!hasMainData()) {
                        intentSearchCustomerMessageActivity();
                        return;
                    }
                    goToSelectTable(1);
                }
            }

            @Override
            public void viewDevice() {
                customerInfo(2);
            }

            @Override
            public void viewInsure() {
                if (!hasMainData()) {
                    if (showType == 1) {
                        showToast("请先关联用户主数据");
                    } else {
                        intentSearchCustomerMessageActivity();
                    }
                    return;
                }
                mInsuranceControl.goActivity();
            }
        });

        OrderQuickModuleView.OrderQuickModuleBean entity = new OrderQuickModuleView.OrderQuickModuleBean();
        entity.type = 2;
        if (showType == 0) {
            entity.orderType_zg = "日常单";
        } else if (showType == 1) {
            entity.orderType_zg = "专项单";
        }
        entity.workOrderId = workOrderId;
        orderQuickModuleView.addData(entity);
        orderQuickModuleView.setCustomerText(houseId);
        // Daily orders with a house show the first stored security check's time. Special orders
        // show the task bean's last annual inspection and its result. Otherwise the text is
        // cleared.
        if (showType == 0 && !TextUtils.isEmpty(houseId)) {
            List<SecurityCheckPo> securityCheckPo = mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(houseId);
            String str = securityCheckPo != null && securityCheckPo.size() > 0 ? "上次安检:" + DateUtil.getFormatDate(securityCheckPo.get(0).getCheckTime(), DateUtil.ymdhm2) : "";
            orderQuickModuleView.setCheckTimeText(str);
        } else if (svcUserLevelTaskDetailBean != null && svcUserLevelTaskDetailBean.getLastInspectionAnnual() != null) {
            String str = "上次安检:" + DateUtil.getFormatDate(svcUserLevelTaskDetailBean.getLastInspectionAnnual(), DateUtil.ymdhm2);
            orderQuickModuleView.setCheckTimeText(str);
            orderQuickModuleView.setLastCheckResult(svcUserLevelTaskDetailBean.getLastCheckResult());
        } else {
            orderQuickModuleView.setCheckTimeText("");
        }
        setTvMeterText();
        orderQuickModuleView.setTvDeviceText(houseId, getContractNo());
    }

    /**
     * Request code 10013 identifies the customer search result when it comes back.
     */
    private void intentSearchCustomerMessageActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("type", "1");
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
    }

    private void setTvMeterText() {
        if (orderQuickModuleView == null) {
            return;
        }
        // An empty house id or "0" means no house is linked, so there is nothing to read yet.
        if (StringUtils.isEmpty(houseId) || "0".equals(houseId)) {
            orderQuickModuleView.setTvMeterText("去查看");
            return;
        }
        List<EmpMeterInfoPo> meterInfos = iCustomerInfoService.getMeterInfos(houseId);
        Map<String, List> meterInfoMap = serviceManager.meterInfoManager.getAllMeterInfo(workOrderId);
        if (meterInfos == null || meterInfoMap == null || meterInfoMap.get("empSvcMeterReadInfos") == null) {
            orderQuickModuleView.setTvMeterText("去抄表");
            return;
        }
        List readInfos = meterInfoMap.get("empSvcMeterReadInfos");
        // With several meters, fewer readings than meters means some meter is still unread. A
        // single meter skips this check and is judged only by its readings.
        if (meterInfos.size() != 1 && readInfos.size() < meterInfos.size()) {
            orderQuickModuleView.setTvMeterText("去抄表");
            return;
        }
        // a reading counts as not read when it has a reason for not reading or identification 0
        int notReadCount = 0;
        for (int i = 0; i < readInfos.size(); i++) {
            EmpSvcMeterReadInfoPo readInfo = (EmpSvcMeterReadInfoPo) readInfos.get(i);
            if (!TextUtils.isEmpty(readInfo.getNoReasonToCopy()) || readInfo.getMeterIdentification().intValue() == 0) {
                notReadCount++;
            }
        }
        boolean notRead = meterInfos.size() == 1 ? notReadCount > 0 : notReadCount == meterInfos.size();
        orderQuickModuleView.setTvMeterText(notRead ? "不抄表" : "已抄表");
    }

    public void getPolicy() {
        mInsuranceControl = new InsuranceControl(mContext);
        mInsuranceControl.getInsuranceData(gascode, new InsuranceControl.InsuranceControlListener() {
            @Override
            public void handleData(InsureBean ib, String msg) {
                // When heatingServiceFlag is "1", the insurance row is never made visible here.
                if (!TextUtils.equals("1", heatingServiceFlag)) {
                    setRlInsure(View.VISIBLE);
                }
                // itcode keeps its previous value when no insurance bean comes back.
                if (ib != null) {
                    itcode = ib.itcode;
                }
                // The bound views can be null when the insurance result arrives. Then only the
                // labels that still exist are updated.
                if (tvGotoBuy != null) {
                    if (mInsuranceControl.getInsureFlag()) {
                        tvGotoBuy.setText("查看");
                        if (orderQuickModuleView != null) {
                            orderQuickModuleView.setTvInsureText("去查看");
                        }

                    } else {
                        tvGotoBuy.setText("购买");
                        if (orderQuickModuleView != null) {
                            orderQuickModuleView.setTvInsureText("去购买");
                        }

                    }
                }
            }
        }, false);
    }

    private void setRlInsure(int type) {
        // Does nothing when the row is not bound.
        if (rl_insure != null) rl_insure.setVisibility(type);
    }


    /**
     * Order of steps matters: the container is loaded first, then the stored state decides where
     * to go. Unpaid orders open the payment view, closed orders finish the activity, and every
     * other state is set to serving. The casts need mContext to be an OrderDetailsActivity.
     */
    private void initDetailInfo() throws Exception {
        detailsContainer.initData();
        int orderState = orderDetailService.getOrderStateByOrderId(workOrderId);
        if (OrderStatus.ORDER_NOPAY.code() == orderState) {
            int payType = serviceManager.detailManager.findWorkOrderPayType(workOrderId).getCode();

            // The two collection-code pay types map to fixed view codes 5 (WeChat) and 6 (Alipay).
            // Any other pay type passes its own code through unchanged.
            if (payType == WorkOrderPayType.WECHAT_COLLECTION_CODE.getCode()) {
                ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(5, 0.0);
            } else if (payType == WorkOrderPayType.ALIPAY_COLLECTION_CODE.getCode()) {
                ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(6, 0.0);
            } else {
                ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(payType, 0.0);
            }
        } else if (OrderStatus.ORDER_NOCOMMENT.code() == orderState
                || OrderStatus.ORDER_COMPLETED.code() == orderState
                || OrderStatus.ORDER_CANCLE.code() == orderState) {
            getActivity().finish();
        } else {
            serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_SERVING);
        }
    }

    /**
     * A showType other than 0 or 1 loads no security check.
     */
    public void initSecurityCheck() {
        if (showType == 0) {
            handleSecurityCheck();
        } else if (showType == 1) {
            if (getTaskPlanOrSpecialSecurity()) {
                specialSecurityCheck();
            } else {
                handleSecurityCheck();
            }
        }
    }

    /**
     * 获取专项是否是安检单
     *
     * @return
     */
    private boolean getTaskPlanOrSpecialSecurity() {
        // Daily orders, and special orders without a task bean or task id, never count as security
        // tasks.
        if (showType == 0 || svcUserLevelTaskDetailBean == null || svcUserLevelTaskDetailBean.getSpecialTaskId() == null) {
            return false;
        }
        SvcSpecialTaskPo taskPo = iOrderDetailService.selectSpecialTaskById(svcUserLevelTaskDetailBean.getSpecialTaskId().toString());
        // An unknown task or a task without a type also counts as not a security task.
        if (taskPo != null && taskPo.getTaskType() != null) {
            TaskType taskType = TaskType.getTaskType(taskPo.getTaskType());
            switch (taskType) {
                case PLAN_SECURITY:
                case SPECIAL_SECURITY:
                case SPECIAL_HIDDEN:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }


    /**
     * 获取专项是否是集表更换重点用户专项
     *
     * @return
     */
    private boolean getTaskFocusOnTheTableOrCentralizedReplacement() {
        // Unlike the security-task check, this one has no null checks. It requires the task bean,
        // its task id, the stored task and its type to be present.
        SvcSpecialTaskPo taskPo = iOrderDetailService.selectSpecialTaskById(svcUserLevelTaskDetailBean.getSpecialTaskId().toString());
        TaskType taskType = TaskType.getTaskType(taskPo.getTaskType());
        switch (taskType) {
            case FOCUS_ON_THE_TABLE:
            case CENTRALIZED_REPLACEMENT:
            case OTHER_TASKS:
                return true;
            default:
                return false;
        }
    }

    /**
     * Check items load on a pool thread, and the hidden-danger views are updated back on the UI
     * thread. Exceptions are only printed.
     */
    public void specialSecurityCheck() {
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Items already saved for the order come first. Only when there are none is
                    // the full item list built, with every item flagged not installed.
                    detailsList = serviceManager.securityCheck.getSecurityCheckItemListByOrderId(workOrderId, 0);
                    if (detailsList == null || detailsList.size() <= 0) {
                        if (ViewDataUtils.isShowOtherPosition("1")) {
                            detailsList = serviceManager.securityCheck.getAllCheckItems(workOrderId, SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                        } else {
                            detailsList = serviceManager.securityCheck.getNewAllCheckItems(workOrderId, 0, SecurityCheckexistFlag.NOT_INSTALLED.getCode());
                        }
                    }
                    List<SvcSecurityCheckItemWithDetails> finalDetailsList = detailsList;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            lastHiddenDangerInfo();
                            maintanceStatus = serviceManager.hiddenTrouble.retrieveMaintenanceStatus(workOrderId, 0);
                            // Current hidden-danger info is shown when no maintenance status
                            // exists or its status is above 0.
                            if (maintanceStatus == null || maintanceStatus.getStatus() > 0) {
                                currentHiddenDangerInfo();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void initSceneCondition() {
        handleSceneCondition();
    }

}
