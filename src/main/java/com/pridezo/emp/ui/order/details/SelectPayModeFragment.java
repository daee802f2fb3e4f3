/*
 * Lets a worker pick how a service order is paid (WeChat collection code, Alipay collection code,
 * cash, or payment in the user's app) and then carries out that payment. initViewsAndEvents reads
 * the arguments, saves the prices locally, pre-fills the customer mobile and loads the payment
 * configuration; setPaymentViewShow builds the method list and pre-selects one;
 * btnConfirmClickStyle gates the confirm button. onClick dispatches on selectedIndex. For VIP-card
 * orders with reductions, it runs offsCardRights before the payment request. Each path records the
 * pay type and status locally, then either returns to OrderDetailsActivity (showType 0) or opens
 * TaskDetailsLaterActivity (showType 1). Code payments go through WeChatCodeActivity and finish in
 * onActivityResult.
 */
package com.pridezo.emp.ui.order.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderOperationServiceImpl;
import com.pridezo.bussinesslogic.order.impl.SyncOrderUploadServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.IOrderOperationService;
import com.pridezo.bussinesslogic.order.service.SyncOrderUploadService;
import com.pridezo.bussinesslogic.specialtask.impl.UserLevelTaskDetailServiceImpl;
import com.pridezo.bussinesslogic.specialtask.service.IUserLevelTaskDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcPayDetailPo;
import com.pridezo.dataaccess.basedata.domain.SvcSecurityCheckRegInfoPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.WorkOrderPayType;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.specialtask.domain.SvcUserLevelTaskDetailBean;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PaymentMethodsAdapter;
import com.pridezo.emp.bean.PaymentModeBean;
import com.pridezo.emp.bean.ReductionDetailBean;
import com.pridezo.emp.bean.WeChatCodeIntentBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.common.sync.utils.CacheOrderRequest;
import com.pridezo.emp.enums.PaymentMethodsEnum;
import com.pridezo.emp.ui.order.details.enums.PayMethodRq;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.special.TaskDetailsLaterActivity;
import com.pridezo.emp.utils.ClickUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.TLog;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class SelectPayModeFragment extends BaseOrderDetailsFragment {
    @BindView(R.id.lvPaymentMethods)
    ListView lvPaymentMethods;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.tvNoNetworkInfo)
    TextView tvNoNetworkInfo;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.rlMobileNo)
    RelativeLayout rlMobileNo;
    @BindView(R.id.et_mobile_no)
    EditText et_mobile_no;
    private PaymentMethodsAdapter paymentMethodsAdapter;
    /**
     * Holds the chosen method as a fixed code, not a list position: 0 WeChat code, 1 cash, 2 user
     * app, 3 Alipay, and -1 for none. Because of this, sorting the list later does not disturb the
     * selection, and onClick can switch on it directly.
     */
    private int selectedIndex = -1;
    private int workOrderId;
    /**
     * Set from the workOrderId in the pay-method response. optInt yields 0 when that key is
     * absent, and onActivityResult treats 0 as "no replacement id".
     */
    private Integer newWorkOrderId;
    private double actualGet;
    private double originGet;//原价
    /**
     * Selects the flow: 1 finishes into TaskDetailsLaterActivity, while 0 hands back to
     * OrderDetailsActivity. showType 1 also shows the mobile field for user-app payment and
     * requires it to be filled.
     */
    int showType;
    private ServiceManager serviceManager;
    /**
     * Static, so one order object is shared by every instance of this fragment.
     * updateOrderStatusOrOrderPayType writes the chosen pay type into it, and setPaymentViewShow
     * reads that pay type to restore the earlier selection.
     */
    private static EmpSvcWorkOrderPo empSvcWorkOrderPo;
    List<SvcOrderServiceItemPo> svcOrderServiceItemPos;
    int taskId;
    /**
     * When this is 32, the WeChat-code and user-app methods are left out of the list, just as they
     * are when offline.
     */
    private int payType = -1;
    private String houseId = ""; //住址id
    private String houseRemark = null;//备注
    private String token = null;
    private static IOrderDetailService orderDetailService;
    private SyncOrderUploadService syncOrderUploadService;
    /**
     * Request codes for WeChatCodeActivity; onActivityResult maps them to the navigation types 5
     * and 6.
     */
    private final int REQUEST_CODE_WECHAT_CODE = 1000;
    private final int REQUEST_CODE_ALIPAY_CODE = 1001;

    /**
     * Packs every argument into the fragment's Bundle so they survive recreation; getArgumentsData
     * reads them back under the same keys.
     */
    public static SelectPayModeFragment getInstance(int workOrderId, double actualGet, double originGet, int showType, int payType, int taskId, String houseId, String houseRemark, String token) {
        SelectPayModeFragment fragment = new SelectPayModeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("workOrderId", workOrderId);
        bundle.putDouble("actualGet", actualGet);
        bundle.putDouble("originGet", originGet);
        bundle.putInt("showType", showType);
        bundle.putInt("taskId", taskId);
        bundle.putInt("payType", payType);
        bundle.putString("houseId", houseId);
        bundle.putString("houseRemark", houseRemark);
        bundle.putString("token", token);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_order_pay_way, null);
    }

    @Override
    protected void initViewsAndEvents() {
        // Arguments must be read first, because workOrderId, taskId, prices and showType feed
        // every lookup below.
        getArgumentsData();
        orderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        syncOrderUploadService = ServiceFactory.getService(SyncOrderUploadServiceImpl.class);
        PtrHeader ptrHeader = new PtrHeader(getActivity());
        ptrClassicFrameLayout.setHeaderView(ptrHeader);
        ptrClassicFrameLayout.addPtrUIHandler(ptrHeader);
        // The pull-to-refresh handler completes the header straight away, since
        // getSelectPayModeData only starts an asynchronous request; the list is rebuilt later in
        // its callback.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getSelectPayModeData();
                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.refreshComplete();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // The customer mobile is pre-filled from the security-check registration if it has one.
        // Otherwise it comes from the user-level task detail, taken from the host
        // OrderDetailsActivity when possible or else loaded by taskId.
        SvcSecurityCheckRegInfoPo svcSecurityCheckRegInfoPo = orderDetailService.getSvcSecurityCheckRegInfoPo(String.valueOf(workOrderId));
        empSvcWorkOrderPo = orderDetailService.getOrderDetailInfo(workOrderId);
        if (svcSecurityCheckRegInfoPo != null && !TextUtils.isEmpty(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile())) {
            et_mobile_no.setText(svcSecurityCheckRegInfoPo.getSecurityRegisterMobile());
        } else {
            SvcUserLevelTaskDetailBean svcUserLevelTaskDetailBean;
            if (mContext instanceof OrderDetailsActivity) {
                svcUserLevelTaskDetailBean = ((OrderDetailsActivity) mContext).svcUserLevelTaskDetailBean;
            } else {
                svcUserLevelTaskDetailBean = ServiceFactory.<IUserLevelTaskDetailService>getService(UserLevelTaskDetailServiceImpl.class).getUserLevelTaskDetailInfo(taskId, BaseApplication.getInstance().isManyCompany());
            }

            if (svcUserLevelTaskDetailBean != null && !TextUtils.isEmpty(svcUserLevelTaskDetailBean.getSecurityRegisterMobile())) {
                et_mobile_no.setText(svcUserLevelTaskDetailBean.getSecurityRegisterMobile());
            }
        }
        // The watcher is attached after the pre-fill, so filling in the number does not trigger
        // it.
        et_mobile_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only after the configuration has loaded, and
                // btnConfirmClickStyle dereferences it, so typing earlier is ignored.
                if (paymentMethodsAdapter != null) {
                    btnConfirmClickStyle();
                }
            }
        });
        // Saves the actual and original prices against the order before any payment step reads the
        // order back.
        orderDetailService.updatePrice(actualGet, originGet, workOrderId);
        serviceManager = new ServiceManager(mContext);
        // These are the order's service items, turned into the reduction list that decides whether
        // offsCardRights must run before payment.
        svcOrderServiceItemPos = serviceManager.serviceItem.queryAll(workOrderId);
        reductionDetailBeanList = ViewDataUtils.getReductionDetailBeanListAll(svcOrderServiceItemPos);
        // A zero or negative amount is shown as 0.00, not formatted.
        if (actualGet > 0) {
            tv_pay_money.setText(MathUtil.formatMoney(actualGet));
        } else {
            tv_pay_money.setText("0.00");
        }
        // The original price is shown struck through only when it is higher than the amount
        // charged. For example, original 120 and actual 100 shows a struck-through 120; equal
        // prices hide the line.
        if (originGet > actualGet) {
            tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_origin_price.setVisibility(View.VISIBLE);
            tv_origin_price.setText("\u00A5 " + MathUtil.formatMoney(originGet));
        } else {
            tv_origin_price.setVisibility(View.GONE);
        }
        getSelectPayModeData();
    }

    /**
     * If there are no arguments, the field defaults stay: id 0, payType -1, houseId an empty
     * string.
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrderId = bundle.getInt("workOrderId");
            actualGet = bundle.getDouble("actualGet");
            originGet = bundle.getDouble("originGet");
            showType = bundle.getInt("showType");
            taskId = bundle.getInt("taskId");
            payType = bundle.getInt("payType");
            houseId = bundle.getString("houseId");
            houseRemark = bundle.getString("houseRemark");
            token = bundle.getString("token");
        }
    }

    /**
     * Rebuilds the adapter from a configuration response and works out the initial selection. The
     * network state is checked again here, so the offline banner and the filtering reflect the
     * moment the response arrives.
     */
    private void setPaymentViewShow(PaymentModeBean paymentModeBean) {
        if (NetStateUtil.checkNet(mContext)) {
            tvNoNetworkInfo.setVisibility(View.GONE);
        } else {
            tvNoNetworkInfo.setVisibility(View.VISIBLE);
        }
        setPaymentMethodsAdapter();
        List<PaymentModeBean.PaymentMethods> list = new ArrayList<>();
        // A response missing either the method list or the default method counts as a failed load.
        // It shows a toast, and the button stays disabled because the adapter is empty.
        if (paymentModeBean != null && paymentModeBean.paymentTypeList != null && paymentModeBean.defaultPaymentType != null) {
            if (payType != 32 && NetStateUtil.checkNet(mContext)) {
                list.addAll(paymentModeBean.paymentTypeList);
            } else {
                for (PaymentModeBean.PaymentMethods pymentmethod : paymentModeBean.paymentTypeList) {
                    if (pymentmethod.t != PaymentMethodsEnum.WX_CODE.code &&
                            pymentmethod.t != PaymentMethodsEnum.USER_APP.code) {
                        list.add(pymentmethod);
                    }
                }
            }

            // Three rules apply in turn. Offline, the cash entry is selected. Online with no
            // stored pay type (null or 0), the entry equal to the server default is selected.
            // Otherwise, the stored pay type is mapped to a method and the loop stops at the first
            // matching entry.
            for (int i = 0; i < list.size(); i++) {
                if (!NetStateUtil.checkNet(mContext)) {
                    if (list.get(i).t == PaymentMethodsEnum.CASH.code) {
                        selectedIndex = 1;
                        list.get(i).isSelect = true;
                    }
                } else {
                    int payTypeCode = -1;
                    if (empSvcWorkOrderPo.getPayType() == null || empSvcWorkOrderPo.getPayType() == 0) { //未选择过支付方式
                        if (paymentModeBean.defaultPaymentType.t == list.get(i).t) {
                            payTypeCode = paymentModeBean.defaultPaymentType.t;
                            switch (PaymentMethodsEnum.getPaymentMethodsEnum(payTypeCode)) {
                                case CASH:
                                    selectedIndex = 1;
                                    break;
                                case USER_APP:
                                    selectedIndex = 2;
                                    break;
                                case WX_CODE:
                                    selectedIndex = 0;
                                    break;
                                case ALI_PAY:
                                    selectedIndex = 3;
                                    break;
                            }
                            list.get(i).isSelect = true;
                        }
                    } else {

                        PaymentMethodsEnum paymentMethodsEnum = null;
                        switch (WorkOrderPayType.parseWorkOrderPayType(empSvcWorkOrderPo.getPayType())) {
                            case CASH:
                                paymentMethodsEnum = PaymentMethodsEnum.CASH;
                                selectedIndex = 1;
                                break;
                            case APP:
                                paymentMethodsEnum = PaymentMethodsEnum.USER_APP;
                                selectedIndex = 2;
                                break;
                            case WECHAT_COLLECTION_CODE:
                                paymentMethodsEnum = PaymentMethodsEnum.WX_CODE;
                                selectedIndex = 0;
                                break;
                            case ALIPAY_COLLECTION_CODE:
                                paymentMethodsEnum = PaymentMethodsEnum.ALI_PAY;
                                selectedIndex = 3;
                                break;

                        }

                        // Each non-matching entry resets selectedIndex to -1, so it stays set only
                        // when the stored method is in the list. For example, stored CASH with
                        // list [WX_CODE, CASH] gives -1 after entry 0, then 1 at entry 1, and the
                        // loop breaks.
                        if (paymentMethodsEnum.code == list.get(i).t) {
                            list.get(i).isSelect = true;
                            break;
                        } else {
                            selectedIndex = -1;
                        }
                    }
                }

            }
            // The list is sorted by the method's own ordering after the isSelect flags are set.
            // The flags travel with the entries, so the selection survives the sort.
            Collections.sort(list);
            paymentMethodsAdapter.addListBottom(list);
            btnConfirmClickStyle();
        } else {
            ToastAlone.showToastShort((Activity) mContext, "获取收款配置失败，请下拉加载收款配置");
            btnConfirmClickStyle();
        }
    }

    /**
     * A fresh adapter is created on every load, so a refresh replaces the old list rather than
     * adding to it. Each callback records the fixed method code and re-evaluates the button.
     */
    private void setPaymentMethodsAdapter() {
        paymentMethodsAdapter = new PaymentMethodsAdapter(mContext, new PaymentMethodsAdapter.MOnClick() {
            @Override
            public void wxCode() {
                selectedIndex = 0;
                rlMobileNo.setVisibility(View.GONE);
                btnConfirmClickStyle();
            }

            @Override
            public void userApp() {
                selectedIndex = 2;
                // The mobile field appears only for user-app payment in showType 1, the only case
                // where btnConfirmClickStyle checks its length.
                if (showType == 1) {
                    rlMobileNo.setVisibility(View.VISIBLE);
                } else {
                    rlMobileNo.setVisibility(View.GONE);
                }
                btnConfirmClickStyle();
            }

            @Override
            public void cash() {
                selectedIndex = 1;
                rlMobileNo.setVisibility(View.GONE);
                btnConfirmClickStyle();
            }

            @Override
            public void ali() {
                selectedIndex = 3;
                rlMobileNo.setVisibility(View.GONE);
                btnConfirmClickStyle();
            }
        });
        lvPaymentMethods.setAdapter(paymentMethodsAdapter);
    }

    /**
     * Enables confirm only when methods are loaded and one is selected. For user-app payment in
     * showType 1, the mobile text must also be at least 11 characters, so a 10-character entry
     * keeps the button disabled.
     */
    private void btnConfirmClickStyle() {
        if (paymentMethodsAdapter.getList() == null || paymentMethodsAdapter.getList().size() == 0 || selectedIndex == -1) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
            return;
        }
        if (selectedIndex == 2 && showType == 1 && et_mobile_no.getText().toString().length() < 11) {
            ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, false);
            return;
        }
        ViewDataUtils.setButtonClickableStyle(mContext, btnConfirm, true);
    }

    @OnClick({R.id.btnConfirm})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // A second tap within 1000 ms on the same button is rejected with a toast.
                if (!ClickUtil.isFastDoubleClick(R.id.btnConfirm, 1000)) {
                    try {
                        // Writes the pending order data, then reloads the order so the payment
                        // paths work on the stored version and not the cached static one.
                        ViewDataUtils.submitOrderInsetData(orderDetailService, empSvcWorkOrderPo);
                        EmpSvcWorkOrderPo finalOrderDetailInfo = orderDetailService.getOrderDetailInfo(workOrderId);
                        switch (selectedIndex) {
                            case 0:
                                // VIP-card orders in showType 0 that carry reductions first redeem
                                // the card rights; type 3 resumes as a WeChat-code request once
                                // that call succeeds.
                                if (showType == 0 && empSvcWorkOrderPo.isVipCard() && reductionDetailBeanList.size() > 0) {
                                    offsCardRights(reductionDetailBeanList, finalOrderDetailInfo, 3);
                                } else {
                                    userPayOrWechatCodeLast(finalOrderDetailInfo, PayMethodRq.WECHAT_SCAVENGING.code, token);
                                }
                                break;
                            case 1:
                                // Cash is recorded only after the worker confirms the amount in
                                // the dialog; cancelling does nothing.
                                MyDialog.dialog2Btn(mContext, "是否确认收到现金 \u00A5 "
                                        + MathUtil.formatMoney(actualGet), "取消", "确定", new MyDialog.Dialog2Listener() {

                                    @Override
                                    public void rightOnclick() {
                                        payByCash(finalOrderDetailInfo);
                                    }

                                    @Override
                                    public void leftOnclick() {
                                    }

                                    @Override
                                    public void dismiss() {
                                    }
                                });
                                break;
                            case 2: //用户端支付
                                payByApp(finalOrderDetailInfo);
                                break;
                            case 3:
                                if (showType == 0 && empSvcWorkOrderPo.isVipCard() && reductionDetailBeanList.size() > 0) {
                                    offsCardRights(reductionDetailBeanList, finalOrderDetailInfo, 4);
                                } else {
                                    userPayOrWechatCodeLast(finalOrderDetailInfo, PayMethodRq.ALIPAY_SCAVENGING.code, token);
                                }
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("操作失败，请重试");
                    }
                } else {
                    ToastAlone.showToastShort(getActivity(), "1s内只能点击一次按钮");
                }
                break;
        }
    }

    /**
     * Records a cash payment of actualGet against the order, then finishes according to showType.
     * In showType 1 it updates the order to CASH and ORDER_NOCOMMENT, opens the task-details page
     * with type 1, and sends the cash pay-method request. In showType 0 it either redeems card
     * rights first or performs those steps through OrderDetailsActivity.
     */
    private boolean payByCash(EmpSvcWorkOrderPo orderDetailInfo) {
        IOrderOperationService orderOperationService = ServiceFactory.getService(OrderOperationServiceImpl.class);
        SvcPayDetailPo svcPayDetailPo = new SvcPayDetailPo();
        svcPayDetailPo.setPaidMoney(BigDecimal.valueOf(actualGet));
        svcPayDetailPo.setPayType("CASH");
        svcPayDetailPo.setWorkOrderId(orderDetailInfo.getWorkOrderId());
        try {
            // A failed save is logged and shown, and the status update and navigation below are skipped.
            orderOperationService.saveOrderPayDetails(svcPayDetailPo);
        } catch (BusinessException e) {
            e.printStackTrace();
            showToast(e.getMessage());
            return false;
        }
        if (showType == 1) {
            updateHouseInfo();
            updateOrderStatusOrOrderPayType(orderDetailInfo.getWorkOrderId(), WorkOrderPayType.CASH, workOrderId, OrderStatus.ORDER_NOCOMMENT);
            readyGoTaskDetailsLaterActivity(1, orderDetailInfo.getWorkOrderId(), false);
            requestCashPay(orderDetailInfo, token);
        } else if (showType == 0) {
            if (empSvcWorkOrderPo.isVipCard() && reductionDetailBeanList.size() > 0) {
                offsCardRights(reductionDetailBeanList, orderDetailInfo, 1);
            } else {
                // Without an OrderDetailsActivity host, this showType 0 branch records the payment
                // detail and does nothing more.
                if (mContext instanceof OrderDetailsActivity) {
                    updateOrderStatusOrOrderPayType(orderDetailInfo.getWorkOrderId(), WorkOrderPayType.CASH, ((OrderDetailsActivity) mContext).workOrderId, OrderStatus.ORDER_NOCOMMENT);
                    uploadOrderOrturn2ViewDetailInfoLast();
                    requestCashPay(orderDetailInfo, token);
                }

            }
        }

        return false;
    }

    /**
     * The pay type is written under the first id and the status under the third, which can differ.
     * The code is also mirrored into the shared cached order, so a later reload of the list
     * restores this selection.
     */
    private void updateOrderStatusOrOrderPayType(Integer workOrderId, WorkOrderPayType cash, int workOrderId1, OrderStatus orderNocomment) {
        serviceManager.detailManager.updateWorkOrderPayType(workOrderId, cash);
        serviceManager.orderOperationManager.changeOrderStatus(workOrderId1, orderNocomment);
        if (empSvcWorkOrderPo != null) {
            empSvcWorkOrderPo.setPayType(cash.getCode());
        }

    }

    /**
     * Built in initViewsAndEvents from the order's service items; a non-empty list on a VIP-card
     * order in showType 0 routes every payment through offsCardRights.
     */
    List<ReductionDetailBean> reductionDetailBeanList;

    /**
     * @param reductionDetailBeanList 消减服务项列表
     * @param orderDetailInfo         订单
     * @param type                    1.现金支付 2.用户端支付 3.微信扫码支付 4.支付宝扫码支付
     */
    private void offsCardRights(List<ReductionDetailBean> reductionDetailBeanList,
                                final EmpSvcWorkOrderPo orderDetailInfo, final int type) {

        // Sends the order number, its creation time in the full date pattern and the reductions as
        // JSON. While the request runs a progress dialog is shown; it is closed in both callbacks.
        CustomProgress.openprogress(mContext);
        HttpRequestHelper.getInstance().offsCardRights((Activity) mContext,
                TAG_VELLOY, empSvcWorkOrderPo.getWorkOrderNo(), DateUtils.format(empSvcWorkOrderPo.getCreateTime(), DateUtils.fullPattern), JsonUtils.toJson(reductionDetailBeanList), new RequestListener() {

                    @Override
                    public void requestSuccess(String requestUrl, String resultJson, String successMsg) {
                        CustomProgress.closeprogress();
                        // Continues with the payment the worker chose, matching the type codes in
                        // the Javadoc. On failure only the error message is shown, so no payment
                        // is requested and no local status changes.
                        switch (type) {
                            case 1:
                                updateOrderStatusOrOrderPayType(orderDetailInfo.getWorkOrderId(), WorkOrderPayType.CASH, ((OrderDetailsActivity) mContext).workOrderId, OrderStatus.ORDER_NOCOMMENT);
                                uploadOrderOrturn2ViewDetailInfoLast();
                                requestCashPay(orderDetailInfo, token);
                                break;
                            case 2:
                                userPayOrWechatCodeLast(orderDetailInfo, PayMethodRq.USER_PAY.code, token);
                                break;
                            case 3:
                                userPayOrWechatCodeLast(orderDetailInfo, PayMethodRq.WECHAT_SCAVENGING.code, token);
                                break;
                            case 4:
                                userPayOrWechatCodeLast(orderDetailInfo, PayMethodRq.ALIPAY_SCAVENGING.code, token);
                                break;
                        }
                    }

                    @Override
                    public void requestFail(String requestUrl, String resultJson, int errorNo, String errorMsg) {
                        CustomProgress.closeprogress();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * When online, the order is uploaded through the host activity. When offline, it goes straight
     * to the detail view as a cash result (type 1) with the amount charged.
     */
    private void uploadOrderOrturn2ViewDetailInfoLast() {
        if (NetStateUtil.checkNet(mContext)) {
            ((OrderDetailsActivity) mContext).uploadOrder(workOrderId, empSvcWorkOrderPo);
        } else {
            ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(1, actualGet);
        }
    }

    /**
     * Tells the server that the order was paid in cash. Both callbacks are empty, so the local
     * cash completion does not wait for or depend on the reply.
     */
    private void requestCashPay(final EmpSvcWorkOrderPo orderDetailInfo, String token) {
        HttpRequestHelper.getInstance().requestPayMethod((Activity) mContext,
                TAG_VELLOY, orderDetailInfo.getWorkOrderId(), token, PayMethodRq.CASH_PAY.code, false, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String resultJson, String successMsg) {
                    }

                    @Override
                    public void requestFail(String requestUrl, String resultJson, int errorNo, String errorMsg) {
                    }
                });
    }

    /**
     * User-app payment uses the same card-rights gate as the other methods, with type 2 to resume
     * as a USER_PAY request.
     */
    private void payByApp(final EmpSvcWorkOrderPo orderDetailInfo) {
        if (showType == 0 && empSvcWorkOrderPo.isVipCard() && reductionDetailBeanList.size() > 0) {
            offsCardRights(reductionDetailBeanList, orderDetailInfo, 2);
        } else {
            userPayOrWechatCodeLast(orderDetailInfo, PayMethodRq.USER_PAY.code, token);
        }

    }

    /**
     * Sends the chosen pay method to the server together with the typed mobile number, under a
     * progress dialog that cannot be cancelled. It then reacts to the response, which may carry a
     * new work order id and, for code payments, a codeUrl.
     */
    private void userPayOrWechatCodeLast(final EmpSvcWorkOrderPo orderDetailInfo, final String payMethod, String token) {

        CustomProgress.openprogressNotCancel(mContext);
        HttpRequestHelper.getInstance().requestPayMethod((Activity) mContext,
                TAG_VELLOY, orderDetailInfo.getWorkOrderId(), token, payMethod, false, new RequestListener() {
                    @Override
                    public void requestSuccess(String requestUrl, String resultJson, String successMsg) {
                        CustomProgress.closeprogress();
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson);
                            newWorkOrderId = jsonObject.optInt("workOrderId");
                            // A positive id that differs from the current one replaces it. The
                            // image tables are re-keyed from the old id to the new one, and both
                            // the order object and the fragment field adopt it. For example, 15
                            // becoming 42 moves the images to 42, and later calls use 42.
                            if (newWorkOrderId != null && newWorkOrderId > 0 && newWorkOrderId != workOrderId) {
                                syncOrderUploadService.updateImageTablesWorkOrderId(workOrderId, newWorkOrderId);
                                orderDetailInfo.setWorkOrderId(newWorkOrderId);
                                workOrderId = newWorkOrderId;
                            }
                            Integer integer = orderDetailInfo.getWorkOrderId();

                            // User-app payment does not wait for a code. The flow moves on at
                            // once, and the order is marked APP and ORDER_NOPAY.
                            if (payMethod.equals(PayMethodRq.USER_PAY.code)) {
                                if (showType == 1) {
                                    updateHouseInfo();
                                    readyGoTaskDetailsLaterActivity(2, integer, false);
                                } else if (showType == 0) {
                                    if (mContext instanceof OrderDetailsActivity) {
                                        ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(2, actualGet);
                                    }
                                }
                                updateOrderStatusOrOrderPayType(integer, WorkOrderPayType.APP, integer, OrderStatus.ORDER_NOPAY);
                            } else if (payMethod.equals(PayMethodRq.WECHAT_SCAVENGING.code)) {
                                // For code payments, the order is marked as awaiting payment
                                // before the code screen opens. The screen gets the codeUrl,
                                // amount and id, with type 0 for WeChat and 1 for Alipay, and
                                // returns through onActivityResult.
                                String codeUrl = jsonObject.optString("codeUrl");
                                updateOrderStatusOrOrderPayType(integer, WorkOrderPayType.WECHAT_COLLECTION_CODE, integer, OrderStatus.ORDER_NOPAY);
                                WeChatCodeIntentBean weChatCode = new WeChatCodeIntentBean(codeUrl, actualGet, integer);
                                Intent intent = new Intent(getActivity(), WeChatCodeActivity.class);
                                intent.putExtra("type", 0);//微信0 支付宝1
                                intent.putExtra(WeChatCodeActivity.INTENT_BEAN, weChatCode);
                                getActivity().startActivityFromFragment(SelectPayModeFragment.this, intent, REQUEST_CODE_WECHAT_CODE);
                            } else if (payMethod.equals(PayMethodRq.ALIPAY_SCAVENGING.code)) {
                                String codeUrl = jsonObject.optString("codeUrl");
                                updateOrderStatusOrOrderPayType(integer, WorkOrderPayType.ALIPAY_COLLECTION_CODE, integer, OrderStatus.ORDER_NOPAY);
                                WeChatCodeIntentBean weChatCode = new WeChatCodeIntentBean(codeUrl, actualGet, integer);
                                Intent intent = new Intent(getActivity(), WeChatCodeActivity.class);
                                intent.putExtra(WeChatCodeActivity.INTENT_BEAN, weChatCode);
                                intent.putExtra("type", 1);//微信0 支付宝1
                                getActivity().startActivityFromFragment(SelectPayModeFragment.this, intent, REQUEST_CODE_ALIPAY_CODE);
                            }
                            // Runs after every successful pay-method branch so the order under its
                            // current id is synced.
                            CacheOrderRequest.getInstance().syn(mContext, TAG_VELLOY, integer + "", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("操作失败，请重试");
                        }

                    }

                    @Override
                    public void requestFail(String requestUrl, String resultJson, int errorNo, String errorMsg) {
                        CustomProgress.closeprogress();
                        showToast(errorMsg);
                    }
                }, et_mobile_no.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_WECHAT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    boolean paymentResult = data.getBooleanExtra(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, false);
                    EmpSvcWorkOrderPo orderDetailInfo;
                    if (mContext instanceof OrderDetailsActivity) {
                        orderDetailInfo = ((OrderDetailsActivity) mContext).orderDetailsInServiceCompleteMaintainFragment.detailsContainer.orderDetailInfo;
                    } else {

                        orderDetailInfo = orderDetailService.getOrderDetailInfo(workOrderId);
                    }
                    if (showType == 1) {
                        updateHouseInfo();
                        // The order to show is the replacement id from the pay-method response
                        // when one was given (non-zero); otherwise it is the id of the order
                        // reloaded above.
                        readyGoTaskDetailsLaterActivity(5, newWorkOrderId == 0 ? orderDetailInfo.getWorkOrderId() : newWorkOrderId, paymentResult);
                    } else if (showType == 0) {
                        ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(5, actualGet, paymentResult);
                    }
                }
                break;
            case REQUEST_CODE_ALIPAY_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    boolean paymentResult = data.getBooleanExtra(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, false);
                    EmpSvcWorkOrderPo orderDetailInfo;
                    if (mContext instanceof OrderDetailsActivity) {
                        orderDetailInfo = ((OrderDetailsActivity) mContext).orderDetailsInServiceCompleteMaintainFragment.detailsContainer.orderDetailInfo;
                    } else {
                        orderDetailInfo = orderDetailService.getOrderDetailInfo(workOrderId);
                    }
                    if (showType == 1) {
                        updateHouseInfo();
                        readyGoTaskDetailsLaterActivity(6, newWorkOrderId == 0 ? orderDetailInfo.getWorkOrderId() : newWorkOrderId, paymentResult);
                    } else if (showType == 0) {
                        ((OrderDetailsActivity) mContext).turn2ViewDetailInfo(6, actualGet, paymentResult);
                    }
                }
                break;
        }

    }

    private void updateHouseInfo() {
    }


    /**
     * 跳转到任务完成后的详情页并关闭当前页面
     *
     * @param type    1.现金支付 2.用户端支付 5.微信扫码支付 6.支付宝扫码支付
     * @param orderId 订单id
     * @param result  支付结果
     */
    private void readyGoTaskDetailsLaterActivity(int type, int orderId, boolean result) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putDouble("amount", actualGet);
        bundle.putInt("workOrderId", orderId);
        bundle.putInt("userLevelTaskDetailId", taskId);
        bundle.putBoolean(WeChatCodeActivity.WECHAT_CODE_PAYMENT_RESULT, result);
        readyGo(TaskDetailsLaterActivity.class, bundle);
        ((Activity) mContext).finish();
    }

    /**
     * Offline, the error view is shown and no request is sent; its retry handler calls this again.
     * Online, the configuration is fetched, and a successful parse goes to setPaymentViewShow.
     */
    private void getSelectPayModeData() {
        if (!NetStateUtil.checkNet(mContext)) {
            showError("网络不给力，请检查网络设置");
            return;
        }
        HttpRequestHelper.getInstance().allConfig((Activity) mContext, TAG_VELLOY, new RequestListener() {
            @Override
            public void requestSuccess(String requestUrl, String resultJson, String successMsg) {
                hideLoading();
                PaymentModeBean paymentModeBean = JsonUtils.object(resultJson, PaymentModeBean.class);
                if (paymentModeBean != null) {
                    setPaymentViewShow(paymentModeBean);
                } else {
                    showError("网络不给力，请检查网络");
                }
            }

            @Override
            public void requestFail(String requestUrl, String resultJson, int errorNo, String errorMsg) {
                TLog.e(requestUrl + ": " + errorMsg);
                hideLoading();
                showError("网络不给力，请检查网络");

            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    public void showError(String strErrorMsg) {
        toggleShowError(true, strErrorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                getSelectPayModeData();
                if (ptrClassicFrameLayout != null)
                    ptrClassicFrameLayout.refreshComplete();
            }
        });
    }
}
