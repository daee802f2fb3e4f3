package com.pridezo.emp.ui.order.details;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.pridezo.bussinesslogic.alarm.server.AlarmService;
import com.pridezo.bussinesslogic.order.impl.MultiDownloadServiceImpl;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.order.service.MultiDownloadService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.dataaccess.basedata.domain.AlarmInfoPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.SvcUserSignaturePo;
import com.pridezo.dataaccess.enums.MaintenanceStatus;
import com.pridezo.dataaccess.enums.OrderSource;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.dataaccess.material.domain.EmpSampleMaterialBean;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.container.BaseDetailsContainer;
import com.pridezo.emp.ui.order.customer.SearchCustomerMessageActivity;
import com.pridezo.emp.ui.order.details.bean.ServiceItemBean;
import com.pridezo.emp.ui.order.details.items.ServiceItem;
import com.pridezo.emp.ui.order.details.manager.service.ServiceManager;
import com.pridezo.emp.ui.order.securitycheck.widgets.HiddenDangerNewView;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.StringUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.WUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailsInServiceCompleteMaintainFragment extends BaseOrderDetailsFragment implements MyPopuwindow.OnPopClickListener, RequestListener {
    @BindView(R.id.ll_pay_wrapper)
    LinearLayout ll_pay_wrapper;

    @BindView(R.id.ll_settle_account_wrapper)
    LinearLayout ll_settle_account_wrapper;
    @BindView(R.id.include_order_reduction)
    View include_order_reduction;
    @BindView(R.id.rl_customer_sign)
    RelativeLayout rl_customer_sign;

    @BindView(R.id.tv_receivable_price)
    TextView tv_receivable_price;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_real_receive_price)
    TextView tv_real_receive_price;
    @BindView(R.id.tv_origin_price)
    TextView tv_origin_price;
    @BindView(R.id.tv_des_real_receive_price)
    TextView tv_des_real_receive_price;
    @BindView(R.id.include_order_reduction_content_tv)
    TextView include_order_reduction_content_tv;
    @BindView(R.id.btn_commit_order)
    Button btn_commit_order;
    @BindView(R.id.tv_home_fee)
    TextView tv_home_fee;

    private EmpSvcWorkOrderPo empSvcWorkOrderPo;

    public ServiceManager serviceManager;

    public int showType;

    public String heatingServiceFlag;
    public BaseDetailsContainer detailsContainer;
    private IOrderDetailService iOrderDetailService;
    public int workOrderId;

    List<ServiceItemBean> mServiceItemBeanList = new ArrayList<>();
    List<ServiceItem> mServiceItemList = new ArrayList<>();

    @BindView(R.id.hidden_danger_new_view_default)
    HiddenDangerNewView hidden_danger_new_view_default;

    @BindView(R.id.hidden_danger_new_view)
    HiddenDangerNewView hidden_danger_new_view;

    public String houseId = null;

    /**
     * The -1 default is passed unchanged to the pay mode screen until it is set.
     */
    public int payType = -1;
    private AlarmService alarmService;

    private boolean isMaintenance = false;//true 构成保养
    SvcUserSignaturePo signature = null;

    /**
     * One alarm record is inserted per unit sold, and zero or negative amounts insert none. A null
     * saleAmount throws on unboxing.
     */
    private void addAlarmInfoDate(SvcOrderServiceItemPo svcOrderServiceItemPo, Integer saleAmount) {
        for (int i = 0; i < saleAmount; i++) {
            AlarmInfoPo alarmInfoPo = new AlarmInfoPo();
            alarmInfoPo.setServiceItemName(svcOrderServiceItemPo.getItemName());
            alarmInfoPo.setServiceItemId(svcOrderServiceItemPo.getServiceItemId() + "");
            alarmInfoPo.setWorkOrderId(svcOrderServiceItemPo.getWorkOrderId() + "");
            alarmInfoPo.setItemId(svcOrderServiceItemPo.getItemId());
            alarmService.insertAlermInfo(alarmInfoPo);
        }
    }

    /**
     * This recomputes every total from scratch on each call. The commit and pay controls are
     * hidden first and only re-shown at the end, so any exception leaves both hidden.
     */
    public void calcSettleAccount() {
        try {
            btn_commit_order.setVisibility(View.GONE);
            ll_pay_wrapper.setVisibility(View.GONE);
            if (mServiceItemBeanList.size() <= 0) {
                ll_settle_account_wrapper.setVisibility(View.GONE);
            }
            //统计各部分的数值
            boolean isHasCompanyPay = false;
            // This is reset on every call, so it only reflects the current material list.
            isMaintenance = false;
            double maintainPrice = 0;
            boolean isHomeFee = false;
            //原价合计
            double sumOriginMoney = 0;
            double sumActivityMoney = 0;

            double sumDataActivityMoney = 0;

            //已收款
            double sumPaidMoney = 0;
            boolean hideOrderReduction = false;
            List<EmpSampleMaterialBean> tempList = new ArrayList<>();
            List<ServiceItem> tempServiceItemList = new ArrayList<>();
            // Sporadic materials (flag "1") and service items with sale item type "1" are set
            // aside here and only added after the order-reduction decision. They count toward the
            // original, maintain and display totals but never toward the reduction comparison.
            for (ServiceItemBean serviceItemBean : mServiceItemBeanList) {
                List<EmpSampleMaterialBean> serviceMaterialItemBeanList = serviceItemBean.serviceMaterialItemBeanList;
                for (EmpSampleMaterialBean empSampleMaterialBean : serviceMaterialItemBeanList) {
                    if ("1".equals(empSampleMaterialBean.sporadicBusinessFlag)) {
                        tempList.add(empSampleMaterialBean);
                    } else {
                        if (empSampleMaterialBean.getAmount() != null && empSampleMaterialBean.getSalePrice() != null) {
                            // Each line is amount times sale price, rounded half-up to 2 decimals
                            // before summing. Example: 1.5 × 3.25 = 4.875 becomes 4.88.
                            sumOriginMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            sumActivityMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            maintainPrice += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            if (empSampleMaterialBean.getInsuranceMark() != null) {
                                isMaintenance = true;
                                isHomeFee = true;
                            }

                            // Not-charge materials count as already paid. If any of them carries
                            // an actual price above 0, the reduction row is forced visible.
                            if (empSampleMaterialBean.getInsuranceMark() != null && MaintenanceStatus.notCharge(empSampleMaterialBean.getInsuranceMark())) {
                                if (empSampleMaterialBean.actualPrice > 0) {
                                    hideOrderReduction = true;
                                }
                                sumPaidMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            }
                        }
                    }

                }
            }
            //统计服务项，工单自定义服务项计算
            for (ServiceItem serviceItem : mServiceItemList) {
                if ("1".equals(serviceItem.getSvcOrderServiceItemPo().getSaleItemType())) {
                    tempServiceItemList.add(serviceItem);
                } else {
                    Integer insuranceMark = serviceItem.getSvcOrderServiceItemPo().getInsuranceMark();
                    if (insuranceMark != null) {
                        isHomeFee = true;
                    }
                    if (insuranceMark != null && MaintenanceStatus.notCharge(insuranceMark)) {
                        // This index lookup assumes mServiceItemBeanList and mServiceItemList are
                        // parallel, with the same order and size, and that the matching bean has
                        // at least one details item. If either assumption fails, the exception
                        // goes to the outer catch, which skips every later step. The commit button
                        // and pay wrapper then stay hidden.
                        if (mServiceItemBeanList.get(mServiceItemList.indexOf(serviceItem)).serviceItemDetailsItemBeanList.get(0).curPrice > 0) {
                            hideOrderReduction = true;
                        }
                        sumPaidMoney += serviceItem.getActivityItemPrice();
                    }
                    // Mall-type items stay out of the activity sum used by the reduction check,
                    // but still count in maintainPrice and the display total.
                    if (!ServiceItemOrderType.isMall(serviceItem.getSvcOrderServiceItemPo().getOrderType())) {
                        sumActivityMoney += serviceItem.getActivityItemPrice();
                    }

                    sumOriginMoney += serviceItem.getOriginServiceItemPrice();

                    maintainPrice += serviceItem.getActivityItemPrice();

                    sumDataActivityMoney += serviceItem.getCurServiceItemPrice();
                    //物料
                    for (int i = 0; i < serviceItem.getMaterialItemSize(); i++) {
                        sumDataActivityMoney += serviceItem.getMaterialPrice(i);
                    }
                    // Any item carrying a sale order number counts as company pay, which forces
                    // the reduction row visible.
                    if (!isHasCompanyPay && !TextUtils.isEmpty(serviceItem.getSvcOrderServiceItemPo().getSaleOrderNo())) {
                        isHasCompanyPay = true;
                    }
                }
            }

            //如果是B客 订单减免逻辑隐藏
            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                include_order_reduction.setVisibility(View.GONE);
            } else {
                if (!hideOrderReduction && !isHasCompanyPay) {
                    if (detailsContainer.mallOrderBasicInfo != null && StringUtil.isEmpty(detailsContainer.orderDetailInfo.getParentOrderNo())
                            && detailsContainer.mallOrderBasicInfo.getPaymentMode() == 32) {
                        // The reduction row is hidden only when activity minus paid equals the
                        // display total, compared as 2-decimal money strings so that double noise
                        // is ignored. For payment mode 32 the order amount is subtracted first.
                        // Example: 100.00 activity, 20.00 paid, 80.00 display total gives a hidden
                        // row.
                        include_order_reduction.setVisibility(MathUtil.formatMoney(sumActivityMoney - sumPaidMoney).equals(MathUtil.formatMoney(sumDataActivityMoney - MathUtil.formatDouble(detailsContainer.mallOrderBasicInfo.getOrderAmount()))) ? View.GONE : View.VISIBLE);
                    } else {
                        include_order_reduction.setVisibility(MathUtil.formatMoney(sumActivityMoney - sumPaidMoney).equals(MathUtil.formatMoney(sumDataActivityMoney)) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    include_order_reduction.setVisibility(View.VISIBLE);
                }
            }
            // Whenever the row ends up hidden, its text is cleared and the order's reduction
            // status is reset to "".
            if (include_order_reduction.getVisibility() == View.GONE) {
                include_order_reduction_content_tv.setText("");
                serviceManager.orderOperationManager.reviseOrderStatus(workOrderId, "");
            }


            if (tempList.size() > 0) {
                for (EmpSampleMaterialBean empSampleMaterialBean : tempList) {
                    if (empSampleMaterialBean.getAmount() != null && empSampleMaterialBean.getSalePrice() != null) {
                        sumOriginMoney += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        maintainPrice += new BigDecimal(empSampleMaterialBean.getAmount().doubleValue() * empSampleMaterialBean.getSalePrice().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    }
                }
            }
            if (tempServiceItemList.size() > 0) {
                for (ServiceItem serviceItem : tempServiceItemList) {
                    sumOriginMoney += serviceItem.getOriginServiceItemPrice();

                    maintainPrice += serviceItem.getActivityItemPrice();

                    sumDataActivityMoney += serviceItem.getCurServiceItemPrice();

                    for (int i = 0; i < serviceItem.getMaterialItemSize(); i++) {
                        sumDataActivityMoney += serviceItem.getMaterialPrice(i);
                    }
                }
            }

            // The order amount is added only after the reduction check, which subtracts it
            // instead. It is also persisted as the third-party collected money.
            if (detailsContainer.mallOrderBasicInfo != null && StringUtil.isEmpty(detailsContainer.orderDetailInfo.getParentOrderNo())) {
                if (detailsContainer.mallOrderBasicInfo.getPaymentMode() == 32) {
                    sumDataActivityMoney += MathUtil.formatDouble(detailsContainer.mallOrderBasicInfo.getOrderAmount());
                    iOrderDetailService.updateThirdCollectMoney(workOrderId, detailsContainer.mallOrderBasicInfo.getOrderAmount());
                }
            }
            //如果是原价大于实价，显示划线价
            if (!OrderSource.isB(empSvcWorkOrderPo.getOrderSource()) && maintainPrice < sumOriginMoney) {
                tv_origin_price.setVisibility(View.VISIBLE);
                tv_origin_price.setText(MathUtil.formatMoney(sumOriginMoney) + " 元");
                tv_origin_price.setPadding(0, 0, WUtil.dp2px(30), 0);
                tv_des_real_receive_price.setPadding(0, 0, 0, 0);
            } else {
                tv_origin_price.setVisibility(View.GONE);
                tv_des_real_receive_price.setPadding(WUtil.dp2px(30), 0, 0, 0);
            }
            //应收款
            if (OrderSource.isB(empSvcWorkOrderPo.getOrderSource())) {
                tv_receivable_price.setText(MathUtil.formatMoney(sumOriginMoney));
            } else {
                tv_receivable_price.setText(MathUtil.formatMoney(maintainPrice));
            }
            if (detailsContainer.mallOrderBasicInfo != null && StringUtil.isEmpty(detailsContainer.orderDetailInfo.getParentOrderNo())
                    && detailsContainer.mallOrderBasicInfo.getPaymentMode() == 32) {
                // The order amount is subtracted again here, so the real-receive figure excludes
                // it while the total price includes it.
                tv_real_receive_price.setText(MathUtil.formatMoney(sumDataActivityMoney - MathUtil.formatDouble(detailsContainer.mallOrderBasicInfo.getOrderAmount())));
            } else {
                tv_real_receive_price.setText(MathUtil.formatMoney(sumDataActivityMoney));
            }

            // The sale order display amount is added after real-receive is set, so it reaches only
            // the total text and the stored paid money. A non-numeric string makes the BigDecimal
            // constructor throw, which ends the method in the outer catch.
            if (!TextUtils.isEmpty(empSvcWorkOrderPo.getSaleOrderDisplayAmount())) {
                sumDataActivityMoney += MathUtil.formatDouble(new BigDecimal(empSvcWorkOrderPo.getSaleOrderDisplayAmount()));
            }
            tv_total_price.setText(MathUtil.formatMoney(sumDataActivityMoney));
            serviceManager.orderOperationManager.revisePaidMoney(workOrderId, sumDataActivityMoney);
            // The home fee item is only considered for showType other than 1, and never for B,
            // mall or connection orders.
            if (showType != 1
                    && !OrderSource.isB(empSvcWorkOrderPo.getOrderSource())
                    && !OrderSource.isMallOrder(empSvcWorkOrderPo.getOrderSource())
                    && empSvcWorkOrderPo.getOrderSource() != OrderSource.CONNECTION.getCode())
            {

                addHomeFeeServiceItem(isHomeFee, sumDataActivityMoney);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_customer_sign.getLayoutParams();
            rl_customer_sign.setLayoutParams(layoutParams);
            // A total of zero or less goes straight to commit, and a positive total goes to
            // payment.
            btn_commit_order.setVisibility(sumDataActivityMoney > 0 ? View.GONE : View.VISIBLE);
            ll_pay_wrapper.setVisibility(sumDataActivityMoney > 0 ? View.VISIBLE : View.GONE);

            // This is checked after addHomeFeeServiceItem, and a visible home fee always forces
            // the payment path.
            if (tv_home_fee.getVisibility() == View.VISIBLE) {
                btn_commit_order.setVisibility(View.GONE);
                ll_pay_wrapper.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This returns 1 only when a stored signature has a non-empty image path. It also caches the
     * signature in the field.
     */
    public int getSignStatus() {
        signature = serviceManager.signatureManager.findSignature(workOrderId);
        if (signature != null) {
            if (TextUtils.isEmpty(signature.getImagePath())) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public void requestSuccess(String requestUrl, String response, String method) {
        try {
            // The progress dialog is closed before dispatching, whichever URL answered.
            CustomProgress.closeprogress();
            if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(requestUrl)) {
                MultiDownloadService multiDownloadService = ServiceFactory.getService(MultiDownloadServiceImpl.class);
                try {
                    // This local houseId shadows the field, so the field keeps its old value.
                    String houseId = multiDownloadService.insertMasterData(response);
                    if (StringUtils.isNotEmpty(houseId)) {
                        IOrderDetailService iOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
                        iOrderDetailService.updateHouseId(workOrderId, houseId);
                        // The order is reloaded so the customer screen sees the new house id.
                        empSvcWorkOrderPo = this.iOrderDetailService.getOrderDetailInfo(workOrderId);
                        intentCustomerMessageActivity(null, 0, null);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "1");
                        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                        // An empty house id or a failed insert falls back to the customer search
                        // screen.
                        readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }

            } else if ("https://api.example/v1/order/choosePayMethod".equals(requestUrl)) {
                choosePayMode(response);
            } else if ("https://api.example/v1/order/submit".equals(requestUrl)) {
                showSubmitOrderDialog();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void requestFail(String requestUrl, String errResponse, int errorType, String method) {
        try {
            CustomProgress.closeprogress();
            if ("https://api.example/v1/order/connectUserAndHousePropertyRelation".equals(requestUrl)) {
                {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
                    readyGoForResult(SearchCustomerMessageActivity.class, 10013, bundle);
                }
            } else if ("https://api.example/v1/order/submit".equals(requestUrl)) {
                // A failed submit request still leads to the same submit dialog as success.
                showSubmitOrderDialog();
            } else if ("https://api.example/v1/order/choosePayMethod".equals(requestUrl)) {
                ToastAlone.showToastShort(getActivity(), "网络请求失败！");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 跳转到选择支付方式
     */
    private void choosePayMode(String token) {
        try {
            // Both prices are parsed from the displayed text after the unit signs are stripped.
            // The original price is parsed even when its row is hidden. If that text isn't
            // numeric, the exception is caught and no navigation happens.
            Double totalPrice = Double.valueOf(tv_total_price.getText().toString().replaceAll("¥", "").trim());
            Double originalPrice = Double.valueOf(tv_origin_price.getText().toString().replaceAll("元", "")
                    .replaceAll(" ", "").trim());
            if (mContext instanceof OrderDetailsActivity) {
                ((OrderDetailsActivity) mContext).turn2SelectPayMode(totalPrice, tv_origin_price.getVisibility() == View.VISIBLE ? originalPrice : totalPrice, showType, payType, houseId, detailsContainer.getHousePropertyRemark(), token);
                UmengEventMaintainOrderAverageTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSubmitOrderDialog() {
        submitOrderDialogManager(new SuccessStockListener() {
            @Override
            public void comOrder() {
                commitOrderConfirm();
            }
        });
    }

    private void submitOrderDialogManager(final SuccessStockListener successStockListener) {
        String tempHeatingServiceFlag = heatingServiceFlag;

        boolean isDangerSrue = false;
        boolean informFlag = false;
        // Heating service flag "1" skips both hidden-danger checks. Otherwise the task-plan result
        // picks which danger view is read.
        if (!"1".equals(tempHeatingServiceFlag)) {
            boolean taskPlan = getTaskPlanOrSpecialSecurity();
            if (taskPlan) {
                isDangerSrue = hidden_danger_new_view.isHasLastHidden();
                informFlag = hidden_danger_new_view.isInformHidden();
            } else {
                isDangerSrue = hidden_danger_new_view_default.isHasLastHidden();
                informFlag = hidden_danger_new_view_default.isInformHidden();
            }
        }
        // Both blocking dialogs have empty listeners, so submission stops there and the user must
        // fix the hazards first.
        if (isDangerSrue && isCheckedNew()) {
            MyDialog.dialog1Btn(mContext, "有历史隐患本单未整改且未发现，请确认：\n" + "若已整改，需提交照片并关闭；\n若未整改，请拍照重新录入。", "", "再次确认", new MyDialog.Dialog1Listener() {
                @Override
                public void dismiss() {

                }

                @Override
                public void centerOnclick() {

                }
            }, 3);
        } else if (informFlag) {
            MyDialog.dialog1Btn(mContext, "您有隐患未告知给用户，请告知后再提交", "确定", null);
        } else {
            // The door and time warnings run only for showType 0 with network available and the
            // dispatch version enabled. Missing coordinates skip the door warning.
            if (showType == 0 && NetStateUtil.checkNet(mContext) && BaseApplication.getInstance().dispatchWorkerVersion()) {
                if (BaseApplication.longitude == null || BaseApplication.latitude == null) {
                    timeWarning(successStockListener);
                } else {
                    theDoorWarning(successStockListener);
                }
            } else {
                dialogSrueOrderInfo(successStockListener);
            }
        }
    }

    interface SuccessStockListener {
        void comOrder();
    }


    private void theDoorWarning(final SuccessStockListener successStockListener) {
        HttpRequestHelper.getInstance().theDoorWarning(null, "TAG_VELLOY", empSvcWorkOrderPo.getWorkOrderId() + "", BaseApplication.longitude, BaseApplication.latitude, "2", new RequestListener() {
            @Override
            public void requestSuccess(String requestUrl, String response, String msg) {

                // An empty response means there is no warning to show, so the flow continues.
                if (TextUtils.isEmpty(response)) {
                    timeWarning(successStockListener);
                } else {
                    // The third callback argument is shown as the dialog text. Only the right
                    // button continues, and the left button and dismiss stop the flow.
                    MyDialog.dialog2Btn(mContext, "温馨提示", msg, null, null, new MyDialog.Dialog2Listener() {
                        @Override
                        public void dismiss() {

                        }

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            timeWarning(successStockListener);
                        }
                    });
                }
            }

            @Override
            public void requestFail(String requestUrl, String errResponse, int errorType, String method) {
                // A failed door check still continues, so a network error never blocks submission.
                timeWarning(successStockListener);
            }
        });
    }

}
