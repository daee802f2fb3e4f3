/*
 * Shows one service work order and moves it from editing to payment, viewing and upload, by
 * swapping fragments in the single R.id.fl_content container. initByBundle reads the order id,
 * type, task id and flags from the launching intent. initViewsAndEvents then loads the work order
 * record and derives the customer code and family type from it, and later steps read these back.
 * The editing fragment is kept in a public field, which the payment, view and upload steps read,
 * so it must be the live instance when they run. On upload, a receipt bean is built and the screen
 * goes to either a hidden-danger screen or a success screen, online or offline, and then finishes.
 * BaseApplication.isUnpaidActivity stays true from view setup until onDestroy.
 */
package com.pridezo.emp.ui.order.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderLiveSituationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderLiveSituationService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpCustomerPo;
import com.pridezo.dataaccess.basedata.domain.EmpMeterInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.basedata.domain.QuotaDetailPo;
import com.pridezo.dataaccess.basedata.domain.SecurityCheckPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.houseinfo.domain.EmpHousePropertyPo;
import com.pridezo.dataaccess.order.dao.SyncOrderUploadDao;
import com.pridezo.dataaccess.order.domain.SvcLiveSituationWithImages;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.OrderDataPopupWindowBean;
import com.pridezo.emp.bean.SmallTicketPrintBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.UploadOrderAll;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.HiddenKeepActivity;
import com.pridezo.emp.ui.order.LastOrderFragment;
import com.pridezo.emp.ui.order.UsualSuccessActivity;
import com.pridezo.emp.ui.order.control.OrderSmallTicketControl;
import com.pridezo.emp.ui.order.securitycheck.control.HiddenDangerGoOrderControl;
import com.pridezo.emp.ui.order.widgets.OrderAudioView;
import com.pridezo.emp.ui.workbench.badge.control.BadgeControl;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.OrderDataPopupWindow;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.FloatDragView;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 订单详情界面
 *
 */
public class OrderDetailsActivity extends BaseActivity {

    /**
     * Title-bar button that opens the order menu popup; the payment screen and view status 4 hide
     * it, and the edit screen shows it again.
     */
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;

    public String orderLabel;
    /**
     * Order key read from the launch bundle and handed to every fragment and to the local DAO and
     * service lookups below.
     */
    public int workOrderId;
    /**
     * Only forwarded to LastOrderFragment when switching to the read-only view.
     */
    public String orderType_zg;
    /**
     * When true and the order has a house id, opening the screen fetches that house's quota rules
     * and shows them in a dialog.
     */
    public boolean isDropIn;
    private LastOrderFragment secondFragment;
    /**
     * Replaced with a new instance by turn2EditDetailInfo; turn2ViewDetailInfo, uploadOrder and
     * subOffLine read the work order number and checked state from whichever instance is current.
     */
    public OrderDetailsInServiceCompleteMaintainFragment orderDetailsInServiceCompleteMaintainFragment;
    private IOrderDetailService orderDetailService;
    private SelectPayModeFragment selectPayModeFragment;

    /**
     * Null means no menu has been built; the touch listener set in initPopuptWindow dismisses it
     * and resets this to null so the next click builds a new one.
     */
    PopupWindow popupWindow;

    int buildFlag = 0;
    @BindView(R.id.rlayout_order)
    RelativeLayout rlayout_order;
    @BindView(R.id.rlayout_float)
    RelativeLayout rlayout_float;

    /**
     * A value above 0 switches the editing fragment to task mode (showType 1) and makes
     * initByBundle load the task detail.
     */
    private int taskId;
    private IUserLevelTaskDetailService iUserLevelTaskDetailService;
    /**
     * Loaded only when taskId is above 0, otherwise null; it is passed into the edit fragment and
     * the menu popup bean.
     */
    public SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;

    /**
     * Loaded once in initViewsAndEvents and may be null; getFamilyType reads this field, so it has
     * to be assigned before that call.
     */
    EmpSvcWorkOrderPo empSvcWorkOrderPo;
    private SyncOrderUploadService syncOrderUploadService;
    /**
     * Rebuilt by getSmallTicketPrintBean on every online or offline submit and sent to the next
     * screen as the "SmallTicketPrintBean" extra.
     */
    private SmallTicketPrintBean mSmallTicketPrintBean;
    private int warnIcon;
    /**
     * Set only as a side effect of the meter loop in getSmallTicketPrintBean, so it is sent to the
     * next screen only after that runs; if no meter matches it keeps its earlier value, "" at
     * first.
     */
    private String mComanyCodeNo = "";
    /**
     * Recomputed from OrderSmallTicketControl right before each submit and sent as the
     * "isShowAlarmTest" extra.
     */
    private boolean isShowAlarmTest = false;
    /**
     * 当前工单所带的大客户编号
     */
    private String sourceHouseCodeNo;

    /**
     * Filled from the house property record in initViewsAndEvents and sent on as the "familyType"
     * extra.
     */
    private String familyType = "";
    @Override
    protected void initByBundle(Bundle bundle) {
        // Missing keys fall back to Bundle defaults: 0 for the ints, null for the type string and
        // the given false for isDropIn.
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
        isDropIn = bundle.getBoolean("isDropIn", false);
        taskId = bundle.getInt(IntentKey.TASK_ID);
        warnIcon = bundle.getInt(IntentKey.WARNICON);
        // Kept for uploadOrder, which uses it to check that a pending sync record exists before
        // uploading.
        syncOrderUploadService = (SyncOrderUploadService) ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        if (taskId > 0) {
            iUserLevelTaskDetailService = (IUserLevelTaskDetailService) ServiceFactory.getService(UserLevelTaskDetailServiceImpl.class);
            // The task detail is fetched right away so the fragment and popup can take it later;
            // the multi-company flag from the application is passed to the query.
            svcUserLevelTaskDetailBean = iUserLevelTaskDetailService.getUserLevelTaskDetailInfo(taskId, BaseApplication.getInstance().isManyCompany());
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // Static flag that stays true while this screen exists; onDestroy sets it back to false.
        BaseApplication.isUnpaidActivity = true;
        setTitleString("订单详情");
        orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        // The activity itself handles the click, and onClick dispatches on the view id.
        imgbtnRight.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        // The fragment's fields are set before replace so they are present when it starts.
        orderDetailsInServiceCompleteMaintainFragment = new OrderDetailsInServiceCompleteMaintainFragment();
        orderDetailsInServiceCompleteMaintainFragment.workOrderId = workOrderId;
        orderDetailsInServiceCompleteMaintainFragment.warnIcon = warnIcon;
        // Task orders use showType 1 with the task detail attached; all other orders use showType
        // 0.
        if (taskId > 0) {
            orderDetailsInServiceCompleteMaintainFragment.showType = 1;
            orderDetailsInServiceCompleteMaintainFragment.svcUserLevelTaskDetailBean = svcUserLevelTaskDetailBean;
        } else {
            orderDetailsInServiceCompleteMaintainFragment.showType = 0;
        }
        replace(R.id.fl_content, orderDetailsInServiceCompleteMaintainFragment);

        // May return null, so every later use of the record below is guarded.
        empSvcWorkOrderPo = orderDetailService.getOrderDetailInfo(workOrderId);
        //查询当前工单所带的大客户编号
        if (empSvcWorkOrderPo != null) {
            // A missing or empty house id gives "" here.
            sourceHouseCodeNo = getSourceHouseCodeNo(empSvcWorkOrderPo.getHousePropertyId());
            //查询大客户类型
            familyType = getFamilyType();
            if (empSvcWorkOrderPo.getOrderType() != null) {
                int orderType = empSvcWorkOrderPo.getOrderType();
                // The floating audio recorder is added only for orders of type 1 when the
                // logged-in user has workBadge 1; for example, a type 2 order or workBadge 0 gets
                // no floating view.
                if (orderType == 1 && BaseApplication.getInstance().getUserBean().workBadge == 1) {
                    BadgeControl.getInstance().setContext(this);
                    FloatDragView floatDragView = new FloatDragView(this);
                    OrderAudioView orderAudioView = new OrderAudioView(this, workOrderId + "");
                    orderAudioView.setFloatDragView(floatDragView);
                    floatDragView.addFloatDragView(rlayout_float, orderAudioView);
                }
            }
        }
        // The quota request runs only for drop-in opens of an order that has a house id.
        if (isDropIn && empSvcWorkOrderPo != null && !TextUtils.isEmpty(empSvcWorkOrderPo.getHousePropertyId())) {
            HttpRequestHelper.getInstance().getQuotaDetailByHouseId(this, TAG_VELLOY, empSvcWorkOrderPo.getHousePropertyId(), new RequestListener() {

                @Override
                public void requestSuccess(String tag, final String result, String msg) {
                    // The response string is parsed into QuotaDetailPo and shown in a dialog;
                    // requestFail does nothing, so a failed request shows nothing.
                    QuotaDetailPo quotaDetailPo = JsonUtils.object(result, QuotaDetailPo.class);
                    DialogViewUtils.showRulesCenterList(OrderDetailsActivity.this, "温馨提示", quotaDetailPo);
                }

                @Override
                public void requestFail(String tag, String msg, int errorType, String url) {

                }
            });
        }
    }

    /**
     * 获取大客户编号
     *
     * @param houseId 房产ID
     */
    public String getSourceHouseCodeNo(String houseId) {
        // Starts as "" and is replaced only by a non-empty code, so the result is never null.
        String houseCodeNo = "";
        if (!TextUtils.isEmpty(houseId)) {
            IHousePropertyService hpService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
            HousePropertyPo housePropertyPo = hpService.findById(houseId);
            if (housePropertyPo != null && !TextUtils.isEmpty(housePropertyPo.getSourceHouseCodeNo())) {
                houseCodeNo = housePropertyPo.getSourceHouseCodeNo();
            }
        }
        return houseCodeNo;
    }

    /**
     * 查询大客户类型
     */
    private String getFamilyType() {
        // Uses the field loaded in initViewsAndEvents and looks up the house with findByHouseId, a
        // different query and record type from getSourceHouseCodeNo.
        if (empSvcWorkOrderPo == null) {
            return "";
        }
        EmpHousePropertyPo empHousePropertyPo = ((IHousePropertyService)
            ServiceFactory.getService(HousePropertyServiceImpl.class)).findByHouseId(empSvcWorkOrderPo.getHousePropertyId());
        if (empHousePropertyPo == null) {
            return "";
        }

        // Returns whatever the record holds, with no empty-string fallback at this step.
        return empHousePropertyPo.getFamilyType();
    }

    /**
     * 隐藏 右侧按钮
     */
    public void setImgBtnRightGone() {
        // INVISIBLE keeps the button's layout space, unlike GONE.
        imgbtnRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Switches to the read-only view; btnStatus 4 hides the menu button and any other status shows
     * it.
     */
    public void turn2ViewDetailInfo(int btnStatus, double paidTotal, boolean isWeChatPayment) {
        setTitleString("订单详情");
        imgbtnRight.setVisibility(btnStatus == 4 ? View.INVISIBLE : View.VISIBLE);
        // The work order number is read through the current edit fragment's detailsContainer, so
        // that fragment must already have loaded its order detail.
        secondFragment = LastOrderFragment.getInstance(orderDetailsInServiceCompleteMaintainFragment.detailsContainer.orderDetailInfo.getWorkOrderNo(),
            btnStatus, paidTotal, isWeChatPayment, orderType_zg);
        // Reuses the arguments built by getInstance and adds the activity's class name under
        // "from".
        Bundle bundle = secondFragment.getArguments();
        bundle.putString("from", OrderDetailsActivity.this.getClass().getName());
        secondFragment.setArguments(bundle);
        replace(R.id.fl_content, secondFragment);
    }

    /**
     * Shortcut that passes false for isWeChatPayment.
     */
    public void turn2ViewDetailInfo(int btnStatus, double paidTotal) {
        turn2ViewDetailInfo(btnStatus, paidTotal, false);
    }

    /**
     * 切换到支付方式选择页面
     */
    public void turn2SelectPayMode(double actualGet, double originGet, int showType, int payType,
                                   String houseId, String houseRemark, String token) {
        setTitleString("支付方式");

        // The menu is hidden while choosing a payment mode.
        imgbtnRight.setVisibility(View.INVISIBLE);
        // taskId is forwarded with the amounts, house data and token so the payment fragment can
        // handle task orders.
        selectPayModeFragment = SelectPayModeFragment.getInstance(workOrderId, actualGet,
            originGet, showType, payType, taskId, houseId, houseRemark, token);

        replace(R.id.fl_content, selectPayModeFragment);
    }

    /**
     * Returns to editing by reopening the order and discarding the saved payment lines, then shows
     * a new edit fragment.
     */
    public void turn2EditDetailInfo() {
        setTitleString("订单详情");
        // 修改工单状态为ORDER_SERVING
        orderDetailsInServiceCompleteMaintainFragment.serviceManager.orderOperationManager.changeOrderStatus(workOrderId, OrderStatus.ORDER_SERVING);
        // 清空之前保存的支付明细
        IOrderOperationService orderOperationService = (IOrderOperationService) ServiceFactory.getService(OrderOperationServiceImpl.class);
        // Stored pay details for this order are deleted so a later payment starts with no lines.
        orderOperationService.deletePayDetailByWorkOrderId(workOrderId);

        imgbtnRight.setVisibility(View.VISIBLE);
        // The status change above runs through the previous fragment's serviceManager, so it must
        // come before this reassignment, which drops that reference.
        orderDetailsInServiceCompleteMaintainFragment = new OrderDetailsInServiceCompleteMaintainFragment();
        // The new fragment gets the same order id, warn icon and task settings as the first one.
        orderDetailsInServiceCompleteMaintainFragment.workOrderId = workOrderId;
        orderDetailsInServiceCompleteMaintainFragment.warnIcon = warnIcon;
        // When taskId is 0 or less, showType is not set here and keeps the fragment's own default.
        if (taskId > 0) {
            orderDetailsInServiceCompleteMaintainFragment.showType = 1;
            orderDetailsInServiceCompleteMaintainFragment.svcUserLevelTaskDetailBean = svcUserLevelTaskDetailBean;
        }
        replace(R.id.fl_content, orderDetailsInServiceCompleteMaintainFragment);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // Both event codes close this screen through onBackPressed, which only calls finish.
        switch (eventCenter.getEventCode()) {
            case EventCode.CANCLE_HOME_ORDER_BYID:
            case EventCode.FINISH_ORDER_DETAILS_ON_THE_FRONT:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                onBackPressed();
                break;
            case R.id.imgbtnRight:
                // Exceptions from building or showing the popup are printed and the click does
                // nothing else.
                try {
                    getPopupWindow();
                    // If getPopupWindow only dismissed an existing popup, this shows the same
                    // instance again at the left edge.
                    popupWindow.showAtLocation(view, Gravity.LEFT, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the menu popup with the task detail, order id and request tag; touching it dismisses
     * the popup and clears the field.
     */
    protected void initPopuptWindow() {
        popupWindow = OrderDataPopupWindow.getAfterDoorPop(this, new OrderDataPopupWindowBean(svcUserLevelTaskDetailBean, workOrderId, TAG_VELLOY), new OrderDataPopupWindow.PopOnTouchListener() {
            @Override
            public void onTouchListener() {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });
    }

    /**
     * Builds the popup when the field is null; otherwise it only dismisses the existing one and
     * returns.
     */
    private void getPopupWindow() {

        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }

    }

    @Override
    public void onBackPressed() {
        // Overridden to just finish, so the hardware back key and the back button behave the same.
        finish();
    }

    /**
     * Uploads only when a sync record exists for this order and the logged-in employee; otherwise
     * no progress dialog opens and nothing is sent.
     */
    public void uploadOrder(int orderId, final EmpSvcWorkOrderPo po) {
        if (syncOrderUploadService.selectSyncOrderData(String.valueOf(po.getWorkOrderId()), BaseApplication.getInstance().getEmpId()) != null) {
            CustomProgress.openprogress(mContext);
            // Built before the upload starts because it also sets mComanyCodeNo, which both result
            // screens receive.
            mSmallTicketPrintBean = getSmallTicketPrintBean(po);
            isShowAlarmTest = OrderSmallTicketControl.getInstance().isShowAlarmTest(OrderDetailsActivity.this, workOrderId + "");
            final boolean mIsCheckedNew = orderDetailsInServiceCompleteMaintainFragment.isCheckedNew();
            // Counts as checked under the older status when maintanceStatus exists with a status
            // above 0.
            boolean mIsCheckedold = orderDetailsInServiceCompleteMaintainFragment.maintanceStatus != null && orderDetailsInServiceCompleteMaintainFragment.maintanceStatus.getStatus() > 0;
            UploadOrderAll uploadOrderAll = new UploadOrderAll(mContext, TAG_VELLOY);
            // The callbacks below can capture only final or effectively final locals, so both
            // checked flags are held in final variables.
            final boolean finalMIsCheckedold = mIsCheckedold;
            uploadOrderAll.setUploadOnceOrderListener(new UploadOrderAll.UploadOnceOrderListener() {
                @Override
                public void succeed(int rOrderId, String rOrderNo) {
                    CustomProgress.closeprogress();
                    new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
                        @Override
                        public void onSuccess(boolean hasDangerGoOrder, String hiddenDangerInfo) {
                            // Goes to HiddenKeepActivity only when the house has a hidden-danger
                            // order and either checked flag is set; for example, a danger order
                            // with both flags false goes to UsualSuccessActivity.
                            if (hasDangerGoOrder && (mIsCheckedNew || finalMIsCheckedold)) {
                                Intent intent = new Intent(mContext, HiddenKeepActivity.class);
                                intent.putExtra("company_code_no", mComanyCodeNo);
                                intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                                intent.putExtra("PAGE_TYPE", 0);
                                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, po);
                                intent.putExtra("daily_or_special", 1);
                                // Ensures the extra is "" rather than null.
                                intent.putExtra("sourceHouseCodeNo", !TextUtils.isEmpty(sourceHouseCodeNo) ? sourceHouseCodeNo : "");
                                intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                                intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                                intent.putExtra("familyType", familyType);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, UsualSuccessActivity.class);
                                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, po);
                                intent.putExtra("hasHiddenDangerInfo", false);
                                // Only the success path sends the paid amount, as the text form of
                                // the order's paid money.
                                intent.putExtra("paidTotal", po.getPaidMoney().toString());
                                intent.putExtra("daily_or_special", 1);
                                intent.putExtra("sourceHouseCodeNo", !TextUtils.isEmpty(sourceHouseCodeNo) ? sourceHouseCodeNo : "");
                                intent.putExtra("company_code_no", mComanyCodeNo);
                                intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
                                intent.putExtra("mIsCheckedNew", mIsCheckedNew);
                                intent.putExtra("isShowAlarmTest", isShowAlarmTest);
                                intent.putExtra("familyType", familyType);

                                startActivity(intent);
                            }
                            // Both branches close this screen after starting the next one.
                            finish();
                        }
                    }).getIsHasHiddenDanger(OrderDetailsActivity.this, String.valueOf(po.getHousePropertyId()), po.getWorkOrderId(), null, true);
                }

                @Override
                public void failure() {
                    // A failed online upload falls back to the offline result path, which opens
                    // the success screen and finishes this activity.
                    subOffLine(po);
                    CustomProgress.closeprogress();
                }
            });
            // The sync runs for the orderId argument as a string, while the guard above checked
            // po's work order id.
            uploadOrderAll.synOnce(orderId + "");
        }
    }

    //离线提交
    public void subOffLine(EmpSvcWorkOrderPo po) {
        // Sends the same receipt, company code and flags as the online success path, plus
        // isOffLine true, and leaves out paidTotal.
        mSmallTicketPrintBean = getSmallTicketPrintBean(po);
        isShowAlarmTest = OrderSmallTicketControl.getInstance().isShowAlarmTest(OrderDetailsActivity.this, workOrderId + "");
        boolean isCheckedNew = orderDetailsInServiceCompleteMaintainFragment.isCheckedNew();
        Intent intent = new Intent(mContext, UsualSuccessActivity.class);
        intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, po);
        intent.putExtra("sourceHouseCodeNo", !TextUtils.isEmpty(sourceHouseCodeNo) ? sourceHouseCodeNo : "");
        intent.putExtra("hasHiddenDangerInfo", false);
        intent.putExtra("daily_or_special", 1);
        intent.putExtra("company_code_no", mComanyCodeNo);
        intent.putExtra("SmallTicketPrintBean", mSmallTicketPrintBean);
        intent.putExtra("mIsCheckedNew", isCheckedNew);
        intent.putExtra("isOffLine", true);
        intent.putExtra("isShowAlarmTest", isShowAlarmTest);
        intent.putExtra("familyType", familyType);
        startActivity(intent);
        finish();
    }

    /**
     * @param po 获取打印小票信息
     */
    private SmallTicketPrintBean getSmallTicketPrintBean(EmpSvcWorkOrderPo po) {
        // Collects every field of the printed receipt from the work order, local DAO tables,
        // customer services and the logged-in user.
        SmallTicketPrintBean mSmallTicketPrintBean = new SmallTicketPrintBean();
        SyncOrderUploadDao mSyncOrderUploadDao = new SyncOrderUploadDao(mContext);
        // Contract, last check, company, customer, meter, remark and live-situation fields are
        // filled only when the order has a house id.
        if (po != null && !TextUtils.isEmpty(po.getHousePropertyId())) {

            //合同编号
            ICustomerInfoService mCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
            // The order's own contract number wins; when it is empty, the one looked up by house
            // id is used.
            if (TextUtils.isEmpty(po.getContractNo())) {
                mSmallTicketPrintBean.setContract_number(mCustomerInfoService.findContatstNumber(po.getHousePropertyId()));
            } else {
                mSmallTicketPrintBean.setContract_number(po.getContractNo());
            }
            //上次检查日期
            List<SecurityCheckPo> securityCheckPos = mSyncOrderUploadDao.selectSecurityCheckByHousePropertyId(po.getHousePropertyId());
            // The last check date comes from the first security-check record returned for the
            // house, or "" when there is none.
            mSmallTicketPrintBean.setLastcheck_date(securityCheckPos != null && securityCheckPos.size() > 0 ? DateUtil.formatDate(securityCheckPos.get(0).getCheckTime()) : "");

            //公司编码
            List<EmpMeterInfoPo> empMeterInfoPos = mCustomerInfoService.getMeterInfos(po.getHousePropertyId());
            if (empMeterInfoPos != null && empMeterInfoPos.size() > 0) {
                //1.判断 如果workOrder 里面有合同编号：为 匹配 工单合同编号 和 表合同编号 为空 或 相同 有效
                //2.否则 查询 家庭类型为 非热水表 的 任意一条 数据
                for (EmpMeterInfoPo empMeterInfoPo : empMeterInfoPos) {
                    // With no contract on the order any meter qualifies; otherwise the meter's
                    // contract must equal the order's. For example, order contract "A" with meters
                    // [A hot, A non-hot, B] picks the second meter.
                    if (TextUtils.isEmpty(po.getContractNo()) || (!TextUtils.isEmpty(empMeterInfoPo.getContractNo()) && po.getContractNo().equals(empMeterInfoPo.getContractNo()))) {
                        // Hot-water meters are skipped; only the exact string "true" counts as
                        // hot, so null or other values are accepted.
                        if (!"true".equals(empMeterInfoPo.getHotMeterStatus())) {
                            mComanyCodeNo = empMeterInfoPo.getComanyCodeNo();
                            mSmallTicketPrintBean.setCompanyCodeNo(empMeterInfoPo.getComanyCodeNo());
                            mSmallTicketPrintBean.setCompany_name(empMeterInfoPo.getComanyCodeNoName());
                            break;
                        } else {
                            continue;
                        }
                    }
                }
            }

            //用户姓名
            //用户电话
            //服务地址
            EmpCustomerPo mEmpCustomerPo = null;
            EmpHousePropertyPo mEmpHousePropertyPo = null;
            // The map carries the customer under "customerInfo" and the house under
            // "housePropertyInfo"; a null map leaves name, phone and address empty.
            Map<String, Object> empData = mCustomerInfoService.getHouseProperty(po.getHousePropertyId());
            if (empData != null) {
                mEmpCustomerPo = (EmpCustomerPo) empData.get("customerInfo");
                mEmpHousePropertyPo = (EmpHousePropertyPo) empData.get("housePropertyInfo");
            }
            mSmallTicketPrintBean.setUser_name(mEmpCustomerPo != null ? mEmpCustomerPo.getName() : "");
            mSmallTicketPrintBean.setUserPhone(mEmpCustomerPo != null ? mEmpCustomerPo.getCellphone1() : "");
            // The address joins the user's city name with street, community, building, unit and
            // room, with no separators.
            mSmallTicketPrintBean.setServeAddr(mEmpHousePropertyPo != null ? BaseApplication.getInstance().getUserBean().cityName +
                mEmpHousePropertyPo.getStreetName() + mEmpHousePropertyPo.getCommunityName() + mEmpHousePropertyPo.getBuilding()
                + mEmpHousePropertyPo.getHouseUnit() + mEmpHousePropertyPo.getRoomNo() : "");

            mSmallTicketPrintBean.setmMeterList(OrderSmallTicketControl.getInstance().getMeterData(po.getHousePropertyId(), workOrderId, po.getContractNo()));

            // The hidden phone field is filled with the same first cellphone as userPhone.
            mSmallTicketPrintBean.setHiddenPhone(mEmpCustomerPo != null ? mEmpCustomerPo.getCellphone1() : "");
            mSmallTicketPrintBean.setInnerRemark(po.getInnerRemark());
            mSmallTicketPrintBean.setFaultDesc(po.getFaultDesc());

            IOrderLiveSituationService mIOrderLiveSituationService = (IOrderLiveSituationService) ServiceFactory.getService(OrderLiveSituationServiceImpl.class);
            // If the live-situation lookup throws either reflection exception, the trace is
            // printed and the conditions field is not set.
            try {
                SvcLiveSituationWithImages mSvcLiveSituationWithImages = mIOrderLiveSituationService.getLiveSituationRefImage(workOrderId);
                mSmallTicketPrintBean.setConditions(mSvcLiveSituationWithImages != null && mSvcLiveSituationWithImages.getLiveSituationPo() != null
                    && !TextUtils.isEmpty(mSvcLiveSituationWithImages.getLiveSituationPo().getRemark())
                    ? mSvcLiveSituationWithImages.getLiveSituationPo().getRemark() : "");
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }


        }

        // The fields from here on are set whether or not the house-dependent block ran.
        mSmallTicketPrintBean.setThischeck_date(DateUtil.getCurrentDate());
        mSmallTicketPrintBean.setHiddenDangerInfoList(OrderSmallTicketControl.getInstance().getHiddenData
            (po.getHousePropertyId(), workOrderId, po.getContractNo()));
        mSmallTicketPrintBean.setCheck_number(po != null ? po.getWorkOrderNo() : "");
        // An order with no arrival time gets an empty completion time.
        mSmallTicketPrintBean.setOrder_complete_time(po.getArriveTime() == null ? "" : DateUtil.formatDate(po.getArriveTime()));
        mSmallTicketPrintBean.setCheck_name(BaseApplication.getInstance().getUserBean().empName);
        mSmallTicketPrintBean.setCheck_phone(BaseApplication.getInstance().getUserBean().mobileNo);
        // Service item and material rows for this order are read from the local upload tables and
        // turned into display names.
        mSmallTicketPrintBean.setService(OrderSmallTicketControl.getInstance().getServiceNames
            (mSyncOrderUploadDao.selectServiceItemByWorkOrderId(workOrderId + "")));
        mSmallTicketPrintBean.setMateriel(OrderSmallTicketControl.getInstance().getMaterialName
            (mSyncOrderUploadDao.selectMateriaUsedByWorkOrderId(workOrderId + "")));
        return mSmallTicketPrintBean;
    }

    @Override
    protected void onDestroy() {
        // Clears the flag set in initViewsAndEvents and tells BadgeControl the screen has exited.
        super.onDestroy();
        BaseApplication.isUnpaidActivity = false;
        BadgeControl.getInstance().exitAct();
    }

}
