/*
 * Builds the anchored popup menus shown from an order's detail and history screens, and routes
 * each menu row to the matching order activity or server check. Each factory method inflates its
 * own full-screen focusable PopupWindow, reports every touch on the content view to the caller's
 * PopOnTouchListener, and then shows, hides or disables rows from the order record carried in
 * OrderDataPopupWindowBean, company or user ban flags, and the order state. The after-door and
 * history menus share reservationLogic for the appointment row; it picks the order record by menu
 * type, checks the order status (and, for mall orders, the server's goods state), then calls
 * reservationIntent. Several handlers run asynchronous requests under a progress dialog and
 * dismiss the popup only on particular outcomes.
 */
package com.pridezo.emp.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.basedata.impl.SvcCompanyInfoServiceImpl;
import com.pridezo.bussinesslogic.basedata.service.SvcCompanyInfoService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.SceneFlag;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.bean.MallOrderBasicInfo;
import com.pridezo.emp.bean.OrderDataPopupWindowBean;
import com.pridezo.emp.bean.SolveBean;
import com.pridezo.emp.common.RequestCode;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.MallOrderType;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.ui.order.CancleOrderActivity;
import com.pridezo.emp.ui.order.ChangeOrderActivity;
import com.pridezo.emp.ui.order.ElectronInvoiceActivity;
import com.pridezo.emp.ui.order.HiddenKeepActivity;
import com.pridezo.emp.ui.order.InvoiceCheckActivity;
import com.pridezo.emp.ui.order.PhoneSovleActivity;
import com.pridezo.emp.ui.order.ReassignmentActivity;
import com.pridezo.emp.ui.order.ReservationOrderActivity;
import com.pridezo.emp.ui.order.control.OrderStateChangeControl;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.ui.order.securitycheck.control.HiddenDangerGoOrderControl;
import com.pridezo.emp.ui.special.CancleTaskActivity;
import com.pridezo.emp.ui.workbench.afterSalesOrder.AfterSalesOrderCreateActivity;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.Constants.SpConstants;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述  订单数据PopupWindow
 */
public class OrderDataPopupWindow {

    /**
     * Shared static listener slot; getTypeDoorPop takes its own listener as a parameter and
     * invokes that one, not this field.
     */
    public static OnHistoryClickListener onHistoryClickListener;

    /**
     * Menu-type codes passed to reservationLogic and reservationIntent: AFTER_THE_DOOR re-reads
     * the order from the local detail service into empSvcWorkOrderPo, while HISTORY reads the
     * already-loaded orderInfo.
     */
    public static final int AFTER_THE_DOOR = 0;
    public static final int HISTORY = 1;

    /**
     * Codes handed to OnHistoryClickListener.onHistoryClick so the caller can tell the screen row
     * (SCREEN) from the cycle row (CYCLE).
     */
    public static final int SCREEN = 10009;
    public static final int CYCLE = 11000;

    public static final ArrayList<SolveBean> list = new ArrayList<SolveBean>();

    /**
     * Before-door menu with cancel, change-appointment, reassignment and phone-solve rows.
     * isAppoint forces the cancel and phone-solve rows off; bean is the solve data, and its
     * absence hides phone-solve. popupWindowBean.empSvcWorkOrderPo is read without a null check in
     * several conditions below, so callers must supply it.
     */
    public static PopupWindow getBeforeDoorPop(final Activity activity, final OrderDataPopupWindowBean popupWindowBean, int beforeDoorFlag, final SolveBean bean, final boolean isAppoint,
                                               final PopOnTouchListener popOnTouchListener) {
        View v;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (!(inflater instanceof LayoutInflater)) {
            v = inflater.inflate(R.layout.popuwindow_order_detail, null, false);
        } else {
            v = XMLParseInstrumentation.inflate(inflater, R.layout.popuwindow_order_detail, null, false);
        }
        // MATCH_PARENT in both directions plus focusable=true makes the popup cover the screen and
        // take input, so touches outside the menu rows land on the content view's touch listener.
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Returns false so the touch still goes on to the rows and the popup; the callback only
        // notifies the caller, which typically closes the menu.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popOnTouchListener != null)
                    popOnTouchListener.onTouchListener();
                return false;
            }
        });
        //  距离偏移
        ViewDataUtils.distanceOffset(activity, (ImageView) v.findViewById(R.id.imgTriangle));
        // Handles to the menu rows; their visibility and click handlers are set below from the ban
        // flags and the order fields.
        RelativeLayout rlyCancle = (RelativeLayout) v.findViewById(R.id.rly_cancel);
        RelativeLayout rlyChange = (RelativeLayout) v.findViewById(R.id.rly_amend_the_treaty);
        RelativeLayout rlReassignment = (RelativeLayout) v.findViewById(R.id.rlUpgradeOrReassignment);
        View view3 = v.findViewById(R.id.view_3);
        RelativeLayout rlyPhoneSovle = (RelativeLayout) v.findViewById(R.id.rly_phone_solve);
        TextView phoneSovleTv = (TextView) v.findViewById(R.id.text_phone);
        // Empty strings are the defaults, so a missing company record leaves every "ban"
        // comparison false and the matching rows visible.
        String banCancelFlag = "";
        String banChangeFlag = "";
        String banReassignmentFlag = "";
        // With several companies the ban flags come from the order's own company record; with one
        // company they come from the logged-in user bean.
        if (BaseApplication.getInstance().isManyCompany() == true) {
            SvcCompanyInfoService infoService = (SvcCompanyInfoService) ServiceFactory.getService(SvcCompanyInfoServiceImpl.class);
            SvcCompanyInfoPo svcCompanyInfoPo = null;
            if (popupWindowBean.empSvcWorkOrderPo != null) {
                svcCompanyInfoPo = infoService.findSvcCompanyInfoByCompanyId(popupWindowBean.empSvcWorkOrderPo.getCompanyId());
            }
            // Runs after the work-order lookup, so when both beans are present the task detail's
            // company record replaces the work order's.
            if (popupWindowBean.svcUserLevelTaskDetailBean != null) {
                svcCompanyInfoPo = infoService.findSvcCompanyInfoByCompanyId(popupWindowBean.svcUserLevelTaskDetailBean.getCompanyId());
            }
            if (null != svcCompanyInfoPo) {
                banCancelFlag = svcCompanyInfoPo.getEmpBanCancelFlag();
                banChangeFlag = svcCompanyInfoPo.getEmpBanChangeFlag();
                banReassignmentFlag = svcCompanyInfoPo.getEmpBanReassignmentFlag();
            }
        } else {
            // Concatenating with "" turns the user bean values into strings so they are compared
            // against "1" the same way as the company flags.
            banCancelFlag = BaseApplication.getInstance().getUserBean().empBanCancelFlag + "";
            banChangeFlag = BaseApplication.getInstance().getUserBean().empBanChangeFlag + "";
            banReassignmentFlag = BaseApplication.getInstance().getUserBean().empBanReassignmentFlag + "";
        }
        // Cancel is hidden when banned (or always when isAppoint, since the compared value becomes
        // "1"), when the preemptive status is "true", or when cancelling is explicitly disabled
        // with "false". Example: isAppoint=true with banCancelFlag "0" still hides the row.
        if (TextUtils.equals("1", isAppoint ? "1" : banCancelFlag)
                || TextUtils.equals("true", popupWindowBean.empSvcWorkOrderPo.getPreemptiveOrderStatus())
                || TextUtils.equals("false", popupWindowBean.empSvcWorkOrderPo.getEnableCancelOrder())) {
            rlyCancle.setVisibility(View.GONE);
        } else {
            // Even when cancelling is allowed, orders from the H5, CONNECTION and SHOP sources
            // never show the cancel row here.
            switch (OrderSource.getOrderSource(popupWindowBean.empSvcWorkOrderPo.getOrderSource())) {
                case H5:
                case CONNECTION:
                case SHOP:
                    rlyCancle.setVisibility(View.GONE);
                    break;
                default:
                    rlyCancle.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //电话解决
        if (bean != null
                &&
                !(popupWindowBean != null && popupWindowBean.empSvcWorkOrderPo != null
                        && TextUtils.equals("true", popupWindowBean.empSvcWorkOrderPo.getNewPreemptiveOrderStatus())
                        && TextUtils.equals("true", popupWindowBean.empSvcWorkOrderPo.getDeliverySaleOrderStatus()))) {
            rlyPhoneSovle.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        } else {
            rlyPhoneSovle.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        }


        // These later checks hide only the row, not the view3 divider set just above.
        if (isAppoint) {
            rlyPhoneSovle.setVisibility(View.GONE);
        }

        if (TextUtils.equals("true", popupWindowBean.empSvcWorkOrderPo.getSporadicBusinessStatus())) {
            rlyPhoneSovle.setVisibility(View.GONE);
        }

        try {
            // The row is clickable only when the order status is null or exactly 2; any other
            // status, e.g. 3, greys out the label and removes the listener so taps do nothing.
            if (popupWindowBean.empSvcWorkOrderPo.getOrderStatus() != null && popupWindowBean.empSvcWorkOrderPo.getOrderStatus().intValue() != 2) {
                phoneSovleTv.setTextColor(activity.getResources().getColor(R.color.color_9e9e9e));
                rlyPhoneSovle.setOnClickListener(null);
            } else {
                phoneSovleTv.setTextColor(activity.getResources().getColor(R.color.color_585858));
                rlyPhoneSovle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Phone-solve is allowed only after the user has been phoned (isCallPhone
                        // "1"); otherwise a toast asks for the call first and the popup stays
                        // open.
                        if (popupWindowBean != null && popupWindowBean.empSvcWorkOrderPo != null && TextUtils.equals(popupWindowBean.empSvcWorkOrderPo.getIsCallPhone(), "1")) {
                            Intent intent = new Intent(activity, PhoneSovleActivity.class);
                            intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, popupWindowBean.empSvcWorkOrderPo);
                            intent.putExtra(IntentKey.EMP_SOLVE_BEAN, bean);
                            activity.startActivity(intent);
                            popupWindow.dismiss();
                        } else {
                            ToastAlone.toast(activity, "请先电话联系用户，才可操作电话解决！");
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        if (TextUtils.equals("1", banChangeFlag)) {
            rlyChange.setVisibility(View.GONE);
        } else {
            rlyChange.setVisibility(View.VISIBLE);
        }
        // Reassignment is hidden either by its ban flag or, when not banned, for users whose
        // dispatchWorkerVersion is 5.
        if (TextUtils.equals("1", banReassignmentFlag)) {
            rlReassignment.setVisibility(View.GONE);
        } else {
            if (BaseApplication.getInstance().getUserBean().dispatchWorkerVersion == 5) {
                rlReassignment.setVisibility(View.GONE);
            } else {
                rlReassignment.setVisibility(View.VISIBLE);
            }
        }
        TextView mTvUpgradeOrReassignment = (TextView) v.findViewById(R.id.tvUpgradeOrReassignment);
        ImageView mImgUpgradeOrReassignment = (ImageView) v.findViewById(R.id.imgUpgradeOrReassignment);
        // The shared row is relabelled as reassignment with its icon, so this layout row always
        // acts as reassignment in this menu.
        mTvUpgradeOrReassignment.setText("改派");
        mImgUpgradeOrReassignment.setImageResource(R.mipmap.ic_reassignment);
        rlyCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same phoned-first rule as phone-solve; the cancel screen receives the
                // before-visit scene flag so it knows the cancellation happens before the door
                // visit.
                if (popupWindowBean != null && popupWindowBean.empSvcWorkOrderPo != null && TextUtils.equals(popupWindowBean.empSvcWorkOrderPo.getIsCallPhone(), "1")) {
                    // Analytics event tagged as a daily order, carrying the work order id as a
                    // string.
                    ZhuGeControl.getInstance().eventData("订单详情页", "取消订单", "按钮", "取消计划", "B_APP_SVR_ORDER_ORDERCANCEL_BTN_PLANCANCEL", "否", "页面点击", "日常单", String.valueOf(popupWindowBean.workOrderId));
                    Intent intentCancle = new Intent(activity, CancleOrderActivity.class);
                    intentCancle.putExtra("senceFlag", SceneFlag.SCENE_FLAG_BEFORE.getCode());
                    intentCancle.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, popupWindowBean.empSvcWorkOrderPo);
                    activity.startActivity(intentCancle);
                    popupWindow.dismiss();
                } else {
                    ToastAlone.toast(activity, "请先电话联系用户，才可操作取消订单！");
                }
            }
        });

        rlyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(activity, "daily_order_appointment");
                // With no network only a toast is shown, but the popup is dismissed in both cases.
                if (NetStateUtil.checkNet(activity)) {
                    Intent intent = new Intent(activity, ChangeOrderActivity.class);
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, popupWindowBean.empSvcWorkOrderPo);
                    activity.startActivity(intent);
                } else {
                    ToastAlone.showToastShort(activity, R.string.common_error_msg);
                }
                popupWindow.dismiss();
            }
        });

        rlReassignment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetStateUtil.checkNet(activity)) {
                    Intent intent = new Intent(activity, ReassignmentActivity.class);
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, popupWindowBean.empSvcWorkOrderPo);
                    activity.startActivity(intent);
                } else {
                    ToastAlone.showToastShort(activity, R.string.common_error_msg);
                }
                popupWindow.dismiss();
            }
        });


        // Placed after the listeners because setOnClickListener marks a view clickable again; here
        // mall orders whose trimmed state description is "已出库" get both rows made non-clickable
        // and shaded in the pressed colour.
        if (OrderSource.isMallOrder(popupWindowBean.empSvcWorkOrderPo.getOrderSource()) && !TextUtils.isEmpty(popupWindowBean.orderStateDesc) && popupWindowBean.orderStateDesc.trim().equals("已出库")) {
            rlyChange.setClickable(false);
            rlyChange.setBackgroundResource(R.color.common_list_item_bg_pressed_color);
            rlReassignment.setClickable(false);
            rlReassignment.setBackgroundResource(R.color.common_list_item_bg_pressed_color);
        }

        return popupWindow;
    }

    /**
     * After-door menu: reloads the work order from the local detail service by workOrderId, stores
     * it on the bean, and shows rows based on the stored order state, the task id and the order's
     * flags.
     */
    public static PopupWindow getAfterDoorPop(final Activity mContext, final OrderDataPopupWindowBean orderDataPopupWindowBean,
                                              final PopOnTouchListener popOnTouchListener) {
        //获取工单和上门记录数据
        final IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        final EmpSvcWorkOrderPo empSvcWorkOrderPo = orderDetailService.getOrderDetailInfo(orderDataPopupWindowBean.workOrderId);
        // The reloaded record overwrites the bean's empSvcWorkOrderPo, so the click handlers below
        // and the extras they send use this fresh copy.
        orderDataPopupWindowBean.empSvcWorkOrderPo = empSvcWorkOrderPo;
        View v;
        LayoutInflater inflater = mContext.getLayoutInflater();
        if (!(inflater instanceof LayoutInflater)) {
            v = inflater.inflate(R.layout.dialog_order_detail_service, null, false);
        } else {
            v = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_order_detail_service, null, false);
        }
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popOnTouchListener != null)
                    popOnTouchListener.onTouchListener();
                return false;
            }
        });
        //距离偏移
        ViewDataUtils.distanceOffset(mContext, (ImageView) v.findViewById(R.id.imgTriangle));
        RelativeLayout rlyExtend = (RelativeLayout) v.findViewById(R.id.rly_extend);
        RelativeLayout rlAppointment = (RelativeLayout) v.findViewById(R.id.rly_appointment);
        RelativeLayout rlyHidden = (RelativeLayout) v.findViewById(R.id.rly_hidden);
        RelativeLayout rlyUpgrade = (RelativeLayout) v.findViewById(R.id.rly_upgrade);
        RelativeLayout reNoComplete = (RelativeLayout) v.findViewById(R.id.rly_noComplete);
        View view = v.findViewById(R.id.line_noComplete);
        RelativeLayout rlyChange = (RelativeLayout) v.findViewById(R.id.rly_amend_the_treaty);
        RelativeLayout rlySingle = (RelativeLayout) v.findViewById(R.id.rly_doornotbeen);
        RelativeLayout rlyChangeState = (RelativeLayout) v.findViewById(R.id.rly_change_state);

        // State 6 is the default when the service has no state. State 4 shows the not-complete row
        // and its divider, and state 5 shows the change-state row; any other value hides all
        // three.
        int orderState = 6;
        if (orderDetailService.getOrderStateByOrderId(orderDataPopupWindowBean.workOrderId) != null) {
            orderState = orderDetailService.getOrderStateByOrderId(orderDataPopupWindowBean.workOrderId);

        }
        rlyExtend.setVisibility(View.GONE);
        rlyUpgrade.setVisibility(View.GONE);

        reNoComplete.setVisibility(orderState == 4 ? View.VISIBLE : View.GONE);
        view.setVisibility(orderState == 4 ? View.VISIBLE : View.GONE);
        rlyChangeState.setVisibility(orderState == 5 ? View.VISIBLE : View.GONE);

        // A positive taskId marks a task-based order: extend, appointment, upgrade and
        // hidden-danger rows are hidden, and so is the not-complete divider, though the
        // not-complete row itself stays as set above.
        if (orderDataPopupWindowBean.taskId > 0) {
            rlyExtend.setVisibility(View.GONE);
            rlAppointment.setVisibility(View.GONE);
            rlyUpgrade.setVisibility(View.GONE);
            rlyHidden.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }

        // Only the first matching branch runs. Mall orders hide not-complete and show the change
        // row; preemptive orders, non-task orders with cancelling disabled, and emergency-class
        // orders hide not-complete.
        if (OrderSource.isMallOrder(orderDataPopupWindowBean.empSvcWorkOrderPo.getOrderSource())) {
            reNoComplete.setVisibility(View.GONE);
            rlyChange.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("true", empSvcWorkOrderPo.getPreemptiveOrderStatus())) {
            reNoComplete.setVisibility(View.GONE);
        } else if (orderDataPopupWindowBean.taskId == 0 &&
                TextUtils.equals("false", orderDataPopupWindowBean.empSvcWorkOrderPo.getEnableCancelOrder())) {
            reNoComplete.setVisibility(View.GONE);
        } else if (TextUtils.equals("true", orderDataPopupWindowBean.empSvcWorkOrderPo.getEmergencyServiceClassStatus())) {
            reNoComplete.setVisibility(View.GONE);
        }


        //预约
        rlAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the after-door path, so reservationLogic reloads the order from the local
                // service before checking its status.
                reservationLogic(AFTER_THE_DOOR, mContext, popupWindow, orderDataPopupWindowBean);
            }
        });
        //隐患
        rlyHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden-danger check runs asynchronously and the popup is dismissed right
                // after it starts, so the result callback opens the screen or shows its toast
                // after the menu has closed.
                if (NetStateUtil.checkNet(mContext)) {
                    new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
                        @Override
                        public void onSuccess(boolean isCanPlaceOrder, String hintMsg) {
                            if (isCanPlaceOrder) {
                                Intent intent = new Intent(mContext, HiddenKeepActivity.class);
                                //1:日常单隐患排查2：专项单隐患排查
                                intent.putExtra("PAGE_TYPE", 1);
                                intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderDataPopupWindowBean.empSvcWorkOrderPo);
                                intent.putExtra("daily_or_special", 1);
                                mContext.startActivity(intent);
                            } else {
                                ToastAlone.showToastShort(mContext, hintMsg);
                            }
                        }
                    }).getIsHasHiddenDanger(mContext, orderDataPopupWindowBean.empSvcWorkOrderPo.getHousePropertyId() + "", orderDataPopupWindowBean.empSvcWorkOrderPo.getWorkOrderId(), null);
                } else {
                    ToastAlone.showToastShort(mContext, R.string.common_error_msg);
                }
                popupWindow.dismiss();
            }
        });
        rlySingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored service project id is 0 or less when no project has been chosen.
                int projectId = SpUtil.getIntShareData(SpConstants.SERVICEPRO);

                if (projectId <= 0) {
                    ToastAlone.showToastShort(mContext, "您尚未选择服务项目");
                } else {
                    ToastAlone.showToastShort(mContext, "success");
                }
                popupWindow.dismiss();
            }
        });
        //未完成
        reNoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Task orders (taskId > 0) go to the task-cancel screen with the task detail bean,
                // task id, work order id and after-visit scene flag in a Bundle; daily orders go
                // to the order-cancel screen with the work order record.
                if (orderDataPopupWindowBean.taskId > 0) {
                    ZhuGeControl.getInstance().eventData("订单详情页", "取消订单", "按钮", "未完成", "B_APP_SVR_ORDER_ORDERCANCEL_BTN_UNDONE", "否",
                            "页面点击", "专项单", String.valueOf(orderDataPopupWindowBean.workOrderId));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("svcUserLevelTaskDetailBean", orderDataPopupWindowBean.svcUserLevelTaskDetailBean);
                    Intent intentCancle = new Intent(mContext, CancleTaskActivity.class);
                    bundle.putInt(IntentKey.TASK_ID,
                            orderDataPopupWindowBean.taskId);
                    bundle.putInt("senceFlag", SceneFlag.SCENE_FLAG_AFTER.getCode());
                    bundle.putInt("workOrderID", orderDataPopupWindowBean.workOrderId);
                    intentCancle.putExtras(bundle);
                    mContext.startActivity(intentCancle);

                } else {
                    ZhuGeControl.getInstance().eventData("订单详情页", "取消订单", "按钮", "未完成", "B_APP_SVR_ORDER_ORDERCANCEL_BTN_UNDONE", "否",
                            "页面点击", "日常单", String.valueOf(orderDataPopupWindowBean.workOrderId));
                    Intent intent = new Intent(mContext, CancleOrderActivity.class);
                    intent.putExtra("senceFlag", SceneFlag.SCENE_FLAG_AFTER.getCode());
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderDataPopupWindowBean.empSvcWorkOrderPo);
                    mContext.startActivity(intent);
                }
                popupWindow.dismiss();

            }
        });

        rlyChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the request, so the progress dialog is the only feedback while
                // the server reports whether the mall order still has goods not yet installed.
                popupWindow.dismiss();
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().selectIsExistsUninstallGoods("https://emp.service.example/v1/mall/selectIsExistsUninstallGoods", mContext, orderDataPopupWindowBean.TAG_VELLOY, String.valueOf(orderDataPopupWindowBean.workOrderId), new RequestListener() {
                    @Override
                    public void requestSuccess(String successUrl, String jsonData, String currentTimeSeft) {
                        CustomProgress.closeprogress();
                        // Boolean.valueOf(String) is true only for "true" in any letter case; any
                        // other body, including null, counts as already installed and blocks the
                        // change.
                        Boolean isExists = Boolean.valueOf(jsonData);
                        if (isExists) {
                            Intent intent = new Intent(mContext, ChangeOrderActivity.class);
                            intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderDataPopupWindowBean.empSvcWorkOrderPo);
                            mContext.startActivity(intent);
                        } else {
                            ToastAlone.showToastShort(mContext, "商城订单已安装，不可以改约");
                        }
                    }

                    @Override
                    public void requestFail(String failUrl, String jsonStr, int failType, String currentTimeSeft) {
                        CustomProgress.closeprogress();
                        ToastAlone.showToastShort(mContext, R.string.no_internet);
                    }
                });
            }
        });

        rlyChangeState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null work order or task detail ids are passed as 0 to the state-change control.
                OrderStateChangeControl control = new OrderStateChangeControl(mContext, empSvcWorkOrderPo.getWorkOrderId() != null ? empSvcWorkOrderPo.getWorkOrderId().intValue() : 0, empSvcWorkOrderPo.getUserLevelTaskDetailId() != null ? empSvcWorkOrderPo.getUserLevelTaskDetailId().intValue() : 0);
                control.setOrderStateChangeControlListener(new OrderStateChangeControl.OrderStateChangeControlListener() {
                    @Override
                    public void onSuccess() {
                        IOrderOperationService operationService = (IOrderOperationService) ServiceFactory.getService(OrderOperationServiceImpl.class);
                        operationService.changeOrderStatus(empSvcWorkOrderPo.getWorkOrderId(), OrderStatus.ORDER_SERVING);
                        if (mContext instanceof OrderDetailsActivity) {
                            ((OrderDetailsActivity) mContext).turn2EditDetailInfo();
                        }
                    }
                });
                control.startChangeOrderState();
                // This row notifies the touch listener instead of dismissing, leaving closing the
                // menu to the caller.
                if (popOnTouchListener != null)
                    popOnTouchListener.onTouchListener();
            }
        });
        return popupWindow;
    }

    //  历史
    public static PopupWindow getTypeDoorPop(final Activity activity, final int type, final PopOnTouchListener popOnTouchListener,
                                             final OnHistoryClickListener onHistoryClickListener) {
        View v;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (!(inflater instanceof LayoutInflater)) {
            v = inflater.inflate(R.layout.dialog_order_history, null, false);
        } else {
            v = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_order_history, null, false);
        }
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popOnTouchListener != null)
                    popOnTouchListener.onTouchListener();
                return false;
            }
        });
        //距离偏移
        ViewDataUtils.distanceOffset(activity, (ImageView) v.findViewById(R.id.imgTriangle));
        RelativeLayout rlayScreen = (RelativeLayout) v.findViewById(R.id.rly_screen);
        RelativeLayout ralayCycle = (RelativeLayout) v.findViewById(R.id.rly_cycle);

        if (type == 2) {
            rlayScreen.setVisibility(View.VISIBLE);
        } else {
            rlayScreen.setVisibility(View.GONE);
        }
        rlayScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener parameter is dereferenced without a null check, so callers must
                // pass one.
                onHistoryClickListener.onHistoryClick(v, SCREEN);
            }
        });
        ralayCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHistoryClickListener.onHistoryClick(v, CYCLE);
            }
        });
        return popupWindow;
    }

    /**
     * History-order menu: type 1 is a completed order (may show the invoice row) and type 2 a
     * cancelled one; isRights 1 together with the user's after-sales permission shows the
     * after-sales row.
     */
    public static PopupWindow getHistoryPop(final Activity activity, final OrderDataPopupWindowBean orderDataPopupWindowBean, final PopOnTouchListener popOnTouchListener,
                                            final OnClickView clickView, final int type, int isRights) {
        View v;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (!(inflater instanceof LayoutInflater)) {
            v = inflater.inflate(R.layout.dialog_order_detail, null, false);
        } else {
            v = XMLParseInstrumentation.inflate(inflater, R.layout.dialog_order_detail, null, false);
        }
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popOnTouchListener != null)
                    popOnTouchListener.onTouchListener();
                return false;
            }
        });
        //距离偏移
        ViewDataUtils.distanceOffset(activity, (ImageView) v.findViewById(R.id.imgTriangle));
        RelativeLayout rlyExtend = (RelativeLayout) v.findViewById(R.id.rly_extend);
        RelativeLayout rlAppointment = (RelativeLayout) v.findViewById(R.id.rly_appointment);
        RelativeLayout rlyHidden = (RelativeLayout) v.findViewById(R.id.rly_hidden);
        RelativeLayout rlyUpgrade = (RelativeLayout) v.findViewById(R.id.rly_upgrade);
        RelativeLayout reAfterSales = (RelativeLayout) v.findViewById(R.id.rly_after_sale);
        RelativeLayout reInvoice = (RelativeLayout) v.findViewById(R.id.rly_invoice);
        View viewliue = v.findViewById(R.id.view_divider);

        // Extend, upgrade and the divider are always hidden in this menu regardless of order data.
        rlyExtend.setVisibility(View.GONE);
        rlyUpgrade.setVisibility(View.GONE);
        viewliue.setVisibility(View.GONE);

        if (isRights == 1 && BaseApplication.getInstance().getUserBean().afterSalesService == 1) { //根据售后权限判断售后订单
            reAfterSales.setVisibility(View.VISIBLE);
        } else {
            reAfterSales.setVisibility(View.GONE);
        }

        reInvoice.setVisibility(View.GONE); //默认隐藏

        // The invoice row appears only for completed orders whose invoice result exists with
        // openFlag "1".
        if (type == 1 && orderDataPopupWindowBean.mInvoiceResultBean != null
                && "1".equals(orderDataPopupWindowBean.mInvoiceResultBean.getOpenFlag())) {//已完成单

            reInvoice.setVisibility(View.VISIBLE);
        }

        reInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no invoice result the click is delegated to clickView so the caller can
                // load it; the popup is still dismissed at the end.
                if (orderDataPopupWindowBean.mInvoiceResultBean == null) {
                    if (clickView != null) {
                        clickView.onClick(v);
                    }
                } else if ("99".equals(orderDataPopupWindowBean.mInvoiceResultBean.getInvoiceStatus())) {//生成发票

                    Intent i = new Intent(activity, ElectronInvoiceActivity.class);
                    //  订单id
                    Bundle bd = new Bundle();
                    // intValue() + "" turns the Integer id into its decimal string, e.g. 1024
                    // becomes "1024".
                    bd.putString(IntentKey.WORK_ORDER_ID, orderDataPopupWindowBean.orderInfo.getWorkOrderId().intValue() + "");
                    bd.putString("work_number", orderDataPopupWindowBean.orderInfo.getWorkOrderNo());
                    //  发票状态
                    bd.putString("stateType", "2");
                    //  是否是商城单
                    bd.putString("marketFlag", orderDataPopupWindowBean.orderInfo.getMarketFlag());
                    i.putExtras(bd);
                    activity.startActivityForResult(i, RequestCode.REQUEST_INVOICE);

                } else if (("01".equals(orderDataPopupWindowBean.mInvoiceResultBean.getInvoiceStatus()) || "10"
                        .equals(orderDataPopupWindowBean.mInvoiceResultBean.getInvoiceStatus())) && !TextUtils.isEmpty(orderDataPopupWindowBean.mInvoiceResultBean.getImgUrl())) {
                    // 查看电子发票

                    Intent intent = new Intent(activity, InvoiceCheckActivity.class);
                    List<String> list = new ArrayList<String>();
                    list.add(orderDataPopupWindowBean.mInvoiceResultBean.getImgUrl());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("image_urls", (Serializable) list);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                } else {

                    // Any other status shows the server's hint and also delegates to clickView.
                    ToastAlone.toast(activity, orderDataPopupWindowBean.mInvoiceResultBean.getHintMsg());
                    if (clickView != null) {
                        clickView.onClick(v);
                    }
                }
                popupWindow.dismiss();
            }
        });

        //预约
        rlAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(activity, "history_order_info_daily_appointment");
                // A general appointment event is always logged, plus one more for completed (type
                // 1) or cancelled (type 2) orders.
                if (type == 1) {
                    UmengEventUtil.onEvent(activity, "history_order_complete_appointment");
                } else if (type == 2) {
                    UmengEventUtil.onEvent(activity, "history_order_cancle_appointment");
                }
                // Cancelled orders from the CONNECTION source cannot be booked here; the toast
                // directs the user to the service hall instead. Codes are compared with intValue()
                // so values are compared, not Integer references.
                if (type == 2 && orderDataPopupWindowBean.orderInfo != null
                        && orderDataPopupWindowBean.orderInfo.getOrderSource() != null && orderDataPopupWindowBean.orderInfo.getOrderSource().intValue() == OrderSource.CONNECTION.getCode().intValue()) {
                    ToastAlone.showToastShort(activity, "请在营业厅预约接驳服务单");
                } else {
                    reservationLogic(HISTORY, activity, popupWindow, orderDataPopupWindowBean);
                }
                popupWindow.dismiss();
            }
        });
        //隐患
        rlyHidden.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengEventUtil.onEvent(activity, "history_order_danger");
                if (NetStateUtil.checkNet(activity)) {
                    // Requires loaded order info and a house property id before the hidden-danger
                    // check; each missing piece gets its own toast.
                    if (orderDataPopupWindowBean.orderInfo != null)
                        if (orderDataPopupWindowBean.orderInfo.getHousePropertyId() != null)
                            checkHiddenMsg(activity, orderDataPopupWindowBean);
                        else
                            ToastAlone.showToastShort(activity, "房产信息不能为空，请关联主数据");
                    else ToastAlone.showToastShort(activity, "请重新获取订单详情数据");

                } else {
                    ToastAlone.showToastShort(activity, R.string.common_error_msg);
                }
                popupWindow.dismiss();
            }
        });

        reAfterSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before any dismiss, so without a network the popup stays open with the
                // toast.
                if (!NetStateUtil.checkNet(activity)) {
                    ToastAlone.toast(activity, "无网络状态无法进行售后服务");
                    return;
                }

                CustomProgress.openprogress(activity);

                // The server decides whether after-sales may be started for this order number; the
                // popup closes only on success, while on failure it stays open and the server
                // message is toasted.
                HttpRequestHelper.getInstance().judgeInitiationAfterSale(activity, activity.getClass().getName(), orderDataPopupWindowBean.orderInfo.getWorkOrderNo(), new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String json, String msg) {
                        CustomProgress.closeprogress();
                        Intent intent = new Intent(activity, AfterSalesOrderCreateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("work_number", orderDataPopupWindowBean.orderInfo.getWorkOrderNo());
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        popupWindow.dismiss();
                    }

                    @Override
                    public void requestFail(String url, String json, int typeCode, String msg) {
                        ToastAlone.toast(activity, msg);
                        CustomProgress.closeprogress();
                    }
                });
            }
        });

        return popupWindow;
    }

    /**
     * History-side hidden-danger check keyed on orderInfo's house property id and work order id;
     * an allowed result opens the daily-order hidden-danger screen with orderInfo, otherwise the
     * hint is toasted.
     */
    private static void checkHiddenMsg(final Activity activity, final OrderDataPopupWindowBean orderDataPopupWindowBean) {
        new HiddenDangerGoOrderControl(new HiddenDangerGoOrderControl.HiddenDangerGoOrderControlListener() {
            @Override
            public void onSuccess(boolean isCanPlaceOrder, String hintMsg) {
                if (isCanPlaceOrder) {
                    Intent intent = new Intent(activity, HiddenKeepActivity.class);
                    //1:日常单隐患排查2：专项单隐患排查
                    intent.putExtra("PAGE_TYPE", 1);
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderDataPopupWindowBean.orderInfo);
                    intent.putExtra("daily_or_special", 1);
                    activity.startActivity(intent);
                } else {
                    ToastAlone.showToastShort(activity, hintMsg);
                }
            }
        }).getIsHasHiddenDanger(activity, orderDataPopupWindowBean.orderInfo.getHousePropertyId() + "", orderDataPopupWindowBean.orderInfo.getWorkOrderId(), null);
    }

    /**
     * 预约
     *
     * @param type
     * @param activity
     */
    public static void reservationLogic(final int type, final Activity activity, final PopupWindow popupWindow, final OrderDataPopupWindowBean orderDataPopupWindowBean) {
        // Sentinel values kept when type matches neither AFTER_THE_DOOR nor HISTORY.
        int orderState = -1;
        int orderSource = -1;
        String salesOrderNo = "";
        int workId = -1;
        // 0:时间后  1:历史单
        switch (type) {
            case AFTER_THE_DOOR:
                // The after-door path reloads the order and stores it on the bean so
                // reservationIntent sends the same fresh record.
                final IOrderDetailService orderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
                final EmpSvcWorkOrderPo empSvcWorkOrderPo = orderDetailService.getOrderDetailInfo(orderDataPopupWindowBean.workOrderId);
                orderDataPopupWindowBean.empSvcWorkOrderPo = empSvcWorkOrderPo;
                // Status, source and id are unboxed here, so the loaded record must have them set.
                orderState = empSvcWorkOrderPo.getOrderStatus();
                orderSource = empSvcWorkOrderPo.getOrderSource();
                salesOrderNo = empSvcWorkOrderPo.getThirdOrderNo();
                workId = empSvcWorkOrderPo.getWorkOrderId();
                break;
            case HISTORY:
                orderState = orderDataPopupWindowBean.orderInfo.getOrderStatus();
                orderSource = orderDataPopupWindowBean.orderInfo.getOrderSource();
                salesOrderNo = orderDataPopupWindowBean.orderInfo.getThirdOrderNo();
                workId = orderDataPopupWindowBean.orderInfo.getWorkOrderId();
                break;
            default:
                break;
        }

        switch (OrderStatus.parseOrderState(orderState)) {

            case ORDER_SERVING:
                ToastAlone.showToastShort(activity, R.string.order_not_complete_irreducible_new);
                popupWindow.dismiss();
                break;
            case ORDER_NOPAY:
            case ORDER_NOCOMMENT:
            case ORDER_COMPLETED: // 已完成
                // SHOP and H5 orders first ask the server for the mall order's state; other
                // sources are booked at once.
                switch (OrderSource.getOrderSource(orderSource)) {
                    case SHOP:
                    case H5:
                        // 商城订单
                        CustomProgress.openprogress(activity);
                        HttpRequestHelper.getInstance().goodsDetails("https://emp.service.example/v1/goods/details", activity, orderDataPopupWindowBean.TAG_VELLOY, salesOrderNo,
                                String.valueOf(workId), new RequestListener() {

                                    @Override
                                    public void requestSuccess(String successUrl, String jsonData, String timeSeft) {
                                        CustomProgress.closeprogress();
                                        // A mall state equal to COMPLETED refuses the booking; a
                                        // failed parse (null) or any other state continues to the
                                        // booking screen.
                                        MallOrderBasicInfo basicInfo = (MallOrderBasicInfo) JsonUtils.object(jsonData,
                                                new TypeToken<MallOrderBasicInfo>() {
                                                }.getType());
                                        if (basicInfo != null && basicInfo.getOrderState() != null && basicInfo.getOrderState() == MallOrderType.COMPLETED.getCode()) {
                                            ToastAlone.showToastShort(activity, R.string.goods_order_complete_irreducible_new);
                                            popupWindow.dismiss();
                                        } else {
                                            reservationIntent(type, activity, orderDataPopupWindowBean);
                                            popupWindow.dismiss();
                                        }
                                    }

                                    @Override
                                    public void requestFail(String failUrl, String jsonStr, int failType, String timeSeft) {
                                        CustomProgress.closeprogress();
                                        ToastAlone.showToastShort(activity, R.string.no_internet);
                                    }
                                });
                        break;
                    default:
                        reservationIntent(type, activity, orderDataPopupWindowBean);
                        popupWindow.dismiss();
                        break;
                }
                break;
            // This branch does not dismiss the popup itself; getHistoryPop's appointment handler
            // dismisses it after this method returns.
            case ORDER_CANCLE:
                reservationIntent(type, activity, orderDataPopupWindowBean);
                break;
            default:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 预约界面跳转
     *
     * @param type       0:时间后  1:历史单
     * @param mContext
     * @param orderInfo
     */
    private static void reservationIntent(int type, Activity mContext, OrderDataPopupWindowBean orderInfo) {
        // History bookings need loaded orderInfo, otherwise only a toast asking to reload the
        // details is shown.
        if (type == HISTORY && orderInfo.orderInfo == null) {
            ToastAlone.showToastShort(mContext, "请重新获取订单详情数据");
            return;
        }
        if (NetStateUtil.checkNet(mContext)) {
            Intent intent = new Intent(mContext, ReservationOrderActivity.class);
            // Marks the booking screen as a daily order, as the hidden-danger screens use 1 for
            // daily orders in this menu code.
            intent.putExtra("daily_or_special", 1);
            switch (type) {
                case AFTER_THE_DOOR:
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo.empSvcWorkOrderPo);
                    break;
                case HISTORY:
                    intent.putExtra(IntentKey.EMP_SVC_WORK_ORDER_PO, orderInfo.orderInfo);
                    break;
                default:
                    break;
            }
            mContext.startActivity(intent);
        } else {
            ToastAlone.showToastShort(mContext, R.string.common_error_msg);
        }
    }

    // popuwindow点击监听
    public interface PopOnTouchListener {
        /**
         * Called on every touch of a popup's content view, and by the after-door change-state row
         * after it starts its request.
         */
        void onTouchListener();
    }

    // popuwindow点击事件监听
    public interface OnClickView {
        /**
         * Receives the clicked view when the history menu's invoice row needs the caller to act,
         * such as when no invoice result is loaded yet.
         */
        void onClick(View v);
    }


    // popuwindow点击监听
    public interface OnHistoryClickListener {
        /**
         * Receives the clicked row and SCREEN or CYCLE from getTypeDoorPop.
         */
        void onHistoryClick(View v, int type);
    }
}
