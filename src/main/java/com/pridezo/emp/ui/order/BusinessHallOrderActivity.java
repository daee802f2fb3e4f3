/*
 * Shows a business-hall order fetched from the server by thirdOrderNo and lets the user mark its
 * unfinished service items as done, writing them into the local work-order database. initByBundle
 * supplies detailsIntentBean, which must be set before initViewsAndEvents sends the request.
 * requestSuccess parses the reply into orderBean, and refreshView fills the header, the payment
 * lines and the adapter's list. Selection flags on the adapter's items are the shared state: they
 * drive the select-all checkbox, the confirm button, and which items are resolved and inserted.
 * Confirming deletes the work order's existing loose-connection items, inserts the selected ones
 * and finishes with RESULT_OK, as the back path does.
 */
package com.pridezo.emp.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.bussinesslogic.svcservice.impl.SvcOrderSvcItemServiceImpl;
import com.pridezo.bussinesslogic.svcservice.service.ISvcOrderSvcItemService;
import com.pridezo.dataaccess.SvcService.domain.SvcServiceItemBean;
import com.pridezo.dataaccess.basedata.domain.EmpSvcServiceItemPo;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceItemPo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.dataaccess.enums.ServiceItemOrderType;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BusinessHallOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BusinessDetailsIntentBean;
import com.pridezo.emp.bean.BusinessHallOrderBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.BusinessHallOrderStatus;
import com.pridezo.emp.enums.BusinessHallPaySource;
import com.pridezo.emp.enums.BusinessHallPaymentType;
import com.pridezo.emp.enums.OrderOperationRoleType;
import com.pridezo.emp.ui.order.details.OrderDetailsActivity;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 营业厅订单
 */
public class BusinessHallOrderActivity extends BaseActivity implements RequestListener {

    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;
    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;
    @BindView(R.id.tvOtherDeduction)
    TextView tvOtherDeduction;
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    @BindView(R.id.tvConfirmComplete)
    TextView tvConfirmComplete;
    @BindView(R.id.vBelowLv)
    View vBelowLv;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    // 跳转传递过来的数据
    private BusinessDetailsIntentBean detailsIntentBean;
    /**
     * Both services are fetched from ServiceFactory in initViewsAndEvents and stay null until
     * then; the lookup, insert and delete helpers below all call through them.
     */
    private IOrderDetailService iOrderDetailService;
    private ISvcOrderSvcItemService svcOrderSvcItemService;
    // 请求回来的数据
    private BusinessHallOrderBean orderBean;

    /**
     * Owns the displayed service items; every selection helper reads adapter.getList() rather than
     * orderBean, so selection state lives on the adapter's items.
     */
    private BusinessHallOrderAdapter adapter;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Read once; later requests and database calls use its thirdOrderNo, workOrderId and
        // localOrderStatus, so this bean must be present in the bundle.
        detailsIntentBean = (BusinessDetailsIntentBean) bundle.getSerializable(IntentKey.BUSINESS_DETAILS_INTENT_BEAN);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_hall_order;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("营业厅订单");
        iOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        svcOrderSvcItemService = (ISvcOrderSvcItemService) ServiceFactory.getService(SvcOrderSvcItemServiceImpl.class);
        // Item clicks are ignored here; this screen reacts only to the select-all checkbox and the
        // confirm button.
        adapter = new BusinessHallOrderAdapter(this, new BusinessHallOrderAdapter.MClickItem() {
            @Override
            public void OnClick(BusinessHallOrderBean.ItemServiceClassModel bean) {
            }
        });
        lv.setAdapter(adapter);
        // Clicks go to onClick below. The button starts non-clickable, and setCbSelectText enables
        // it once at least one unfinished item is selected.
        tvConfirmComplete.setOnClickListener(this);
        tvConfirmComplete.setClickable(false);

        // The load is started last so the adapter and both services exist when the reply arrives.
        selectGasItemOrderDetail();
    }

    /**
     * 营业厅订单详情接口
     */
    private void selectGasItemOrderDetail() {
        // Shows the loading view over loadingTargetView; requestSuccess or requestFail hides it.
        // Both callbacks match the same method-name string, so the three copies must stay
        // identical.
        showLoading();
        HttpRequestHelper.getInstance().selectGasItemOrderDetail("https://api.example/v1/gasConnectItem/selectGasItemOrderDetail", this, TAG_VELLOY, detailsIntentBean.thirdOrderNo, this);
    }

    /**
     * 设置全选checkbox的文字，是否全部勾选上
     */
    private void setCbSelectText() {
        // Counts selected unfinished items against all unfinished items. For example, with 3
        // unfinished items of which 2 are selected, the label shows 2, the box is unchecked and
        // the button is enabled.
        int size = getSelectData(true).size();
        int sizeOrder2 = getSelectData(false).size();

        cbSelect.setText("全选 （" + size + "）");
        // When no unfinished items exist, both counts are 0, so the box is checked while the
        // button stays disabled.
        if (size == sizeOrder2) {
            cbSelect.setChecked(true);
        } else {
            cbSelect.setChecked(false);
        }
        if (size > 0) {
            tvConfirmComplete.setClickable(true);
            tvConfirmComplete.setBackgroundResource(R.drawable.selector_pressed_rectangular_btn);
            tvConfirmComplete.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvConfirmComplete.setClickable(false);
            tvConfirmComplete.setBackgroundResource(R.color.color_dedede);
            tvConfirmComplete.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * 获取数据
     */
    private List<String> getSelectData(boolean isSelect) {
        // With isSelect true it returns ids of items that have serviceItemStatus 0 and are
        // selected; with false it returns ids of all status-0 items, the most the first count can
        // reach. Items with any other status are never counted.
        List<String> result = new ArrayList<>();
        if (adapter != null) {
            List<BusinessHallOrderBean.ItemServiceClassModel> dataList = adapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                BusinessHallOrderBean.ItemServiceClassModel order = dataList.get(i);
                if (isSelect) {
                    // 未完成状态下，并且当前选中
                    if (order.serviceItemStatus == 0 && order.isSelect) {
                        result.add(String.valueOf(order.itemId));
                    }
                } else {
                    // 未完成状态下
                    if (order.serviceItemStatus == 0) {
                        result.add(String.valueOf(order.itemId));
                    }
                }
            }
        }

        return result;
    }

    @Override
    public void requestSuccess(String methodName, String json, String successMessage) {
        // The reply is routed by the method name given to the request helper.
        if (methodName.equals("https://api.example/v1/gasConnectItem/selectGasItemOrderDetail")) {
            hideLoading();
            orderBean = JsonUtils.object(json, BusinessHallOrderBean.class);
            refreshView();
        } else if (methodName.equals("https://api.example/v1/order/notifyGasItemComplete")) {
            // On completion, the selected items are inserted locally before the reply body is
            // parsed, so they are stored even if parsing fails.
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, successMessage);
            try {
                List<SvcServiceItemBean> svcServiceItemBeanList = getSvcServiceItemBean();
                if ((svcServiceItemBeanList != null) && svcServiceItemBeanList.size() > 0) {
                    for (SvcServiceItemBean bean : svcServiceItemBeanList) {
                        svcOrderSvcItemService.insertSvcOrderServiceItem(bean, detailsIntentBean.workOrderId, true);
                    }
                }
                //返回 剩余订单详情的服务项个数
                int dataObject = Integer.parseInt(json);
                // json is read as a bare integer, the number of service items still open. For
                // example, 0 finishes with RESULT_OK and 3 reloads the order. Non-numeric text
                // throws NumberFormatException, which is caught and logged, leaving the screen as
                // it is.
                if (dataObject == 0) { //若无剩余服务项时，直接完成安装或者维修工单
                    installedCompleteCallback();
                } else {
                    //重新请求服务项列表
                    selectGasItemOrderDetail();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void requestFail(String methodName, String json, int errorCode, String errorMessage) {
        if (methodName.equals("https://api.example/v1/gasConnectItem/selectGasItemOrderDetail")) {
            hideLoading();
            // Shows the error view with a retry that sends the same detail request again.
            toggleShowError(true, errorMessage, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, BusinessHallOrderActivity.class);
                    selectGasItemOrderDetail();
                    MethodInfo.onClickEventEnd();
                }
            });
        } else if (methodName.equals("https://api.example/v1/order/notifyGasItemComplete")) {
            // A failed completion call only closes the progress dialog and shows the message;
            // nothing is written locally.
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, errorMessage);
        }
    }

    private void refreshView() {
        if (orderBean != null) {

            // 订单编号
            tvOrderNo.setText(("订单编号：" + orderBean.localOrderNo));
            // 订单状态
            BusinessHallOrderStatus orderStatus = BusinessHallOrderStatus.getBusinessHallOrderStatus(orderBean.orderStatus);
            // Only a paid order can show the bottom bar, and only while the local work order is in
            // ORDER_SERVING. Completed and canceled orders hide it, and any other status leaves
            // its visibility unchanged.
            switch (orderStatus) {
                case PAY:
                    tvOrderState.setText("已支付");
                    if (detailsIntentBean.localOrderStatus == OrderStatus.ORDER_SERVING.code()) {
                        rlBottom.setVisibility(View.VISIBLE);
                        // The select-all handler is attached only in this branch, so in every
                        // other state this code sets no handler on the checkbox.
                        cbSelect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MethodInfo.onClickEventEnter(view, BusinessHallOrderActivity.class);
                                // isChecked already holds the new state, so a click selects or
                                // clears every item and then recounts.
                                if (cbSelect.isChecked()) {
                                    setCbSelectDataLogic(true);
                                } else {
                                    setCbSelectDataLogic(false);
                                }
                                setCbSelectText();
                                MethodInfo.onClickEventEnd();
                            }
                        });
                    } else {
                        rlBottom.setVisibility(View.GONE);
                    }
                    break;
                case COMPLETED:
                    tvOrderState.setText("已完成");
                    rlBottom.setVisibility(View.GONE);
                    break;
                case CANCELED:
                    tvOrderState.setText("已取消");
                    rlBottom.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // 付款方式和其他抵扣
            setPaySourceOrOtherDeductionView();
            // 设置列表
            adapter.clearListNoRefreshView();
            adapter.setLocalOrderStatus(detailsIntentBean.localOrderStatus);
            adapter.setOrderStatus(orderBean.orderStatus);
            // Every item starts selected, so right after a load the checkbox is checked and the
            // button is enabled whenever any unfinished item exists.
            for (int i = 0; i < orderBean.gasItemServiceClassModelList.size(); i++) {
                orderBean.gasItemServiceClassModelList.get(i).isSelect = true;
            }
            adapter.addListBottom(orderBean.gasItemServiceClassModelList);
            setCbSelectText();
        }
    }

    /**
     * 设置付款方式和其他抵扣
     */
    private void setPaySourceOrOtherDeductionView() {
        // Each string is empty when the order has no payment of that code; otherwise it holds the
        // name and the amount, built by getPayDetail.
        String cashContent = getPayDetail(orderBean.payDetailList, BusinessHallPaymentType.CASH.getCode());
        String unionPayContent = getPayDetail(orderBean.payDetailList, BusinessHallPaymentType.UNIONPAY.getCode());
        String wechatContent = getPayDetail(orderBean.payDetailList, BusinessHallPaymentType.WECHAT.getCode());
        String alipayContent = getPayDetail(orderBean.payDetailList, BusinessHallPaymentType.ALIPAY.getCode());
        String couponContent = getPayDetail(orderBean.payDetailList, BusinessHallPaymentType.COUPON.getCode());
        String walletContent = getPayDetail(orderBean.payDetailList, BusinessHallPaymentType.WALLET.getCode());

        // Stays at none unless a branch below finds a coupon or wallet deduction.
        tvOtherDeduction.setText("其他抵扣：无");
        BusinessHallPaySource paySource = BusinessHallPaySource.getPaySource(orderBean.paySource);
        // When several methods are present, each later check overwrites the earlier one. Under
        // APP_PAY, an order paid by WeChat and Alipay shows only Alipay, and UnionPay wins over
        // both. If no method matches, tvPaymentMethod keeps its previous text.
        switch (paySource) {
            case APP_PAY:
                tvPaymentType.setText("付款类型：" + BusinessHallPaySource.APP_PAY.getString());
                if (!TextUtils.isEmpty(wechatContent)) {
                    tvPaymentMethod.setText("支付方式：" + wechatContent);
                }
                if (!TextUtils.isEmpty(alipayContent)) {
                    tvPaymentMethod.setText("支付方式：" + alipayContent);
                }
                if (!TextUtils.isEmpty(unionPayContent)) {
                    tvPaymentMethod.setText("支付方式：" + unionPayContent);
                }

                // When both coupon and wallet are present they are joined with a comma; otherwise
                // whichever is present is shown.
                if ((!TextUtils.isEmpty(couponContent)) && (!TextUtils.isEmpty(walletContent))) {
                    tvOtherDeduction.setText("其他抵扣：" + couponContent + "，" + walletContent);
                } else {
                    if (!TextUtils.isEmpty(couponContent)) {
                        tvOtherDeduction.setText("其他抵扣：" + couponContent);
                    }
                    if (!TextUtils.isEmpty(walletContent)) {
                        tvOtherDeduction.setText("其他抵扣：" + walletContent);
                    }
                }
                break;
            // For hall payments, UnionPay overwrites cash, and only a coupon counts as a
            // deduction; wallet amounts are not shown.
            case BUSINESS_HALL_PAY:
                tvPaymentType.setText("付款类型：" + BusinessHallPaySource.BUSINESS_HALL_PAY.getString());
                if (!TextUtils.isEmpty(cashContent)) {
                    tvPaymentMethod.setText("支付方式：" + cashContent);
                }
                if (!TextUtils.isEmpty(unionPayContent)) {
                    tvPaymentMethod.setText("支付方式：" + unionPayContent);
                }

                if (!TextUtils.isEmpty(couponContent)) {
                    tvOtherDeduction.setText("其他抵扣：" + couponContent);
                }

                break;
            // Scan-code payments show no deductions, so the line keeps its default of none.
            case SWEEP_CODE_PAY:
                tvPaymentType.setText("付款类型：" + BusinessHallPaySource.SWEEP_CODE_PAY.getString());
                if (!TextUtils.isEmpty(wechatContent)) {
                    tvPaymentMethod.setText("支付方式：" + wechatContent);
                }
                if (!TextUtils.isEmpty(alipayContent)) {
                    tvPaymentMethod.setText("支付方式：" + alipayContent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取指定支付方式的付款详情
     */
    private String getPayDetail(List<BusinessHallOrderBean.PayDetail> payDetailList, String payCode) {
        // A missing list yields an empty string, which the callers treat as no payment of that
        // type.
        if (payDetailList == null) {
            return "";
        }
        // Only the first entry with a matching paymentType is used; repeated entries of the same
        // type are not summed.
        for (BusinessHallOrderBean.PayDetail payDetail : payDetailList
                ) {
            if (payDetail.paymentType.equals(payCode)) {
                StringBuilder sb = new StringBuilder();
                // Maps the code to its display name. A code outside these six gets no name, only
                // the amount.
                switch (BusinessHallPaymentType.getBusinessHallPaymentType(payCode)) {
                    case CASH:
                        sb.append(BusinessHallPaymentType.CASH.getName());
                        break;
                    case WECHAT:
                        sb.append(BusinessHallPaymentType.WECHAT.getName());
                        break;
                    case ALIPAY:
                        sb.append(BusinessHallPaymentType.ALIPAY.getName());
                        break;
                    case UNIONPAY:
                        sb.append(BusinessHallPaymentType.UNIONPAY.getName());
                        break;
                    case WALLET:
                        sb.append(BusinessHallPaymentType.WALLET.getName());
                        break;
                    case COUPON:
                        sb.append(BusinessHallPaymentType.COUPON.getName());
                        break;
                    default:
                        break;
                }
                // Appends the amount in the app-wide price format followed by 元, so a wallet entry
                // reads as the wallet name, the formatted amount, then 元.
                sb.append(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(payDetail.paidMoney)).append("元");
                return sb.toString();
            }
        }
        return "";
    }

    /**
     * Same filter as getSelectData(true), selected items with status 0, but returns the item
     * objects, which the lookup and insert paths need.
     */
    private List<BusinessHallOrderBean.ItemServiceClassModel> getServiceItemData() {
        List<BusinessHallOrderBean.ItemServiceClassModel> result = new ArrayList<>();
        if (adapter != null) {
            List<BusinessHallOrderBean.ItemServiceClassModel> dataList = adapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                BusinessHallOrderBean.ItemServiceClassModel order = dataList.get(i);
                // 未完成状态下并且已经选中的数据
                if ((order.serviceItemStatus == 0) && order.isSelect) {
                    result.add(order);
                }
            }
        }

        return result;
    }

    /**
     * 点击全选，设置数据的状态
     */
    private void setCbSelectDataLogic(boolean isAll) {
        // Sets the flag on every item, finished ones included, which the counters ignore;
        // notifyDataSetChanged redraws the rows.
        if (adapter != null) {
            List<BusinessHallOrderBean.ItemServiceClassModel> dataList = adapter.getList();
            for (int i = 0; i < dataList.size(); i++) {
                dataList.get(i).isSelect = isAll;
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确认完成
            case R.id.tvConfirmComplete:
                // Nothing happens until the right button is pressed; the left button and dismiss
                // do nothing.
                MyDialog.dialog2Btn(mContext, "是否确认已将服务项目操作完成？", new MyDialog.Dialog2Listener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        // Resolves every selected item against the local catalog first. A null
                        // result (some item not found or its lookup threw) or an empty one shows
                        // the failure toast and writes nothing.
                        List<SvcOrderServiceItemPo> svcOrderServiceItemPos = getSvcOrderServiceItemPos();
                        if (svcOrderServiceItemPos != null && svcOrderServiceItemPos.size() > 0) {
                            insertData();
                        } else {
                            ToastAlone.showToastShort((Activity) mContext, "安装失败");
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                break;
            //顶部返回按钮
            case R.id.imgbtnBack:
                // A click with this id closes the screen through the same RESULT_OK path.
                installedCompleteCallback();
                break;
        }
    }

    /**
     * 获取SvcServiceItemBean，用于把服务项的信息存到数据库中
     */
    private List<SvcServiceItemBean> getSvcServiceItemBean() {
        // Builds one bean per selected unfinished item through getSvcServiceItemPo; the confirm
        // path and the completion reply both insert from this list.
        List<SvcServiceItemBean> result = new ArrayList<>();

        List<BusinessHallOrderBean.ItemServiceClassModel> dataList = getServiceItemData();
        if ((dataList != null) && (dataList.size() > 0)) {
            for (BusinessHallOrderBean.ItemServiceClassModel bean : dataList
                    ) {
                result.add(getSvcServiceItemPo(bean));
            }
        }

        return result;
    }

    /**
     * 组装选中服务项对应的订单服务项，有服务项查不到时返回null
     */
    private List<SvcOrderServiceItemPo> getSvcOrderServiceItemPos() {
        // Returns null as soon as any selected item cannot be resolved, so a partial list is never
        // returned. An empty list means nothing was selected.
        List<SvcOrderServiceItemPo> result = new ArrayList<>();

        List<BusinessHallOrderBean.ItemServiceClassModel> dataList = getServiceItemData();
        if ((dataList != null) && (dataList.size() > 0)) {
            for (BusinessHallOrderBean.ItemServiceClassModel bean : dataList
                    ) {
                SvcServiceItemBean svcServiceItemBean = getSvcServiceItemPo(bean);
                if (svcServiceItemBean == null) {
                    return null;
                }

                SvcOrderServiceItemPo svcOrderServiceItemPo = new SvcOrderServiceItemPo();
                svcOrderServiceItemPo.setWorkOrderId(detailsIntentBean.workOrderId);
                svcOrderServiceItemPo.setItemId(svcServiceItemBean.service_item_id);
                svcOrderServiceItemPo.setItemName(svcServiceItemBean.service_item_name);
                svcOrderServiceItemPo.setServiceClassId(svcServiceItemBean.service_class_id);
                // Receivable is service_fee × calcAmount and total is origin_price × calcAmount,
                // both computed through double. For example, fee 40, price 50 and amount 2 give
                // receivable 80, total 100, unit price 50 and paid 0.
                svcOrderServiceItemPo.setReceivableMoney(BigDecimal.valueOf(svcServiceItemBean.service_fee.doubleValue() * svcServiceItemBean.calcAmount));
                svcOrderServiceItemPo.setPaidMoney(BigDecimal.ZERO);
                svcOrderServiceItemPo.setTotalMoney(new BigDecimal(svcServiceItemBean.origin_price.doubleValue() * svcServiceItemBean.calcAmount));
                svcOrderServiceItemPo.setUnitPrice(new BigDecimal(svcServiceItemBean.origin_price.doubleValue()));
                svcOrderServiceItemPo.setQuantity(svcServiceItemBean.getCalcAmount());
                svcOrderServiceItemPo.setOrderOperationRole(svcServiceItemBean.order_operation_role);
                svcOrderServiceItemPo.setOrderType(svcServiceItemBean.order_type);
                svcOrderServiceItemPo.setMaintenanceChannelId(svcServiceItemBean.maintenanceChannelId);

                result.add(svcOrderServiceItemPo);
            }
        }
        return result;
    }

    /**
     * 根据服务项查询本地服务项信息，查不到或出错时返回null
     */
    private SvcServiceItemBean getSvcServiceItemPo(BusinessHallOrderBean.ItemServiceClassModel bean) {
        try {
            // The work order is loaded on every call, once per selected item, and passed to the
            // catalog lookup.
            EmpSvcWorkOrderPo empSvcWorkOrderPo = iOrderDetailService.getOrderDetailInfo(detailsIntentBean.workOrderId);
            // The item's company id is passed only in multi-company mode; otherwise an empty
            // string is used.
            EmpSvcServiceItemPo empSvcServiceItemPo = svcOrderSvcItemService.getSvcServiceItemPo(bean.itemId, BaseApplication.getInstance().isManyCompany() ? bean.itemCompanyId : "", empSvcWorkOrderPo);
            if (empSvcServiceItemPo == null) {
                return null;
            }
            SvcServiceItemBean svcServiceItemBean = new SvcServiceItemBean(empSvcServiceItemPo);
            // Marks the item as a user-role loose-connection item. deleteServiceItem finds and
            // removes rows by that order type on the next confirm.
            svcServiceItemBean.order_operation_role = OrderOperationRoleType.USER.getCode();
            svcServiceItemBean.order_type = ServiceItemOrderType.LOOSE_CONNECTION.getCode();
            // Company and station come from the server item only in multi-company mode; otherwise
            // the values copied from the catalog row stay.
            if (BaseApplication.getInstance().isManyCompany()) {
                svcServiceItemBean.setCompanyId(bean.itemCompanyId);
                svcServiceItemBean.setStationId(bean.itemStationId);
            }
            return svcServiceItemBean;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 工单安装完成
     */
    private void installedCompleteCallback() {
        // Every exit from this screen reports RESULT_OK with an intent targeting
        // OrderDetailsActivity, then finishes.
        setResult(Activity.RESULT_OK, new Intent(mContext,OrderDetailsActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back navigation takes the same path, so it also returns RESULT_OK.
        installedCompleteCallback();
    }

    /**
     * 删除旧的散接服务项后，把选中的服务项写入数据库
     */
    private void insertData() {
        // 首先删除数据库中的服务项
        deleteServiceItem();
        // 向数据库中添加已完成的数据
        List<SvcServiceItemBean> svcServiceItemBeanList = getSvcServiceItemBean();
        // The delete runs first, so earlier loose-connection rows are replaced rather than
        // duplicated. Each selected item is then inserted for this work order with true as the
        // third argument.
        if ((svcServiceItemBeanList != null) && svcServiceItemBeanList.size() > 0) {
            for (SvcServiceItemBean bean : svcServiceItemBeanList) {
                svcOrderSvcItemService.insertSvcOrderServiceItem(bean, detailsIntentBean.workOrderId, true);
            }
        }
        // The screen closes right after the local writes; this path sends no server request.
        installedCompleteCallback();
    }

    /**
     * 删除数据库中，此工单的散接服务项
     */
    private void deleteServiceItem() {
        // Only rows whose order type equals LOOSE_CONNECTION are removed; other items on the work
        // order stay.
        List<SvcOrderServiceItemPo> svcOrderServiceItemPoList = svcOrderSvcItemService.getSvcOrderServiceItemListByOrderId(detailsIntentBean.workOrderId);

        for (SvcOrderServiceItemPo svcOrderServiceItemPo : svcOrderServiceItemPoList
                ) {
            if (ServiceItemOrderType.LOOSE_CONNECTION.getCode() == svcOrderServiceItemPo.getOrderType()) {
                // Each removal is guarded on its own, so a failing row is logged and the remaining
                // rows are still removed.
                try {
                    svcOrderSvcItemService.removeServiceItem(svcOrderServiceItemPo.getServiceItemId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
