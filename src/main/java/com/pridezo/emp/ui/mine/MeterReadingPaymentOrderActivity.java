/*
 * Shows one meter-reading payment order, fetched with the bill id taken from the launching bundle:
 * its item rows, order count, total money and status, plus pay and cancel actions. Every fetch
 * goes through selectGiveBillDesPayed. That happens during view setup, on each resume, on
 * pull-to-refresh, on error retry and after an OK payment result. Both endpoints answer into
 * requestSuccess and requestFail, which tell them apart by URL. The parsed bean is kept in
 * queryPaidHistoryDetailBean and drawn by jsonParsing. Cancel outcomes only overwrite the bean's
 * status and redraw, without refetching. The pay and cancel clicks read this bean, so a fetch must
 * have succeeded first.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterReadingPaymentOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.QueryPaidHistoryDetailBean;
import com.pridezo.emp.bean.QueryPaidHistoryDetailListBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.PaymentStatus;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄表缴费订单
 */
public class MeterReadingPaymentOrderActivity extends BaseActivity implements RequestListener {

    /**
     * 催单
     */
    public static String GIVE_BILL_ID = "giveBillId";

    /**
     * 催单
     */
    private String giveBillId;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.llProcessing)
    LinearLayout llProcessing;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvTotalMoneyOrTotalCount)
    TextView tvTotalMoneyOrTotalCount;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.tvGoToPayment)
    TextView tvGoToPayment;

    @BindView(R.id.loadingTargetView)
    RelativeLayout loadingTargetView;

    QueryPaidHistoryDetailBean queryPaidHistoryDetailBean;

    private MeterReadingPaymentOrderAdapter meterReadingPaymentOrderAdapter;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The id may be null if the extra is absent; it is sent unchanged as the query parameter
        // and can later be replaced from the payment result.
        giveBillId = bundle.getString(GIVE_BILL_ID);
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_order_meter_reading;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Calling hideLoading first also ends any pull-to-refresh in progress, because the
        // override below calls refreshComplete.
        hideLoading();
        showLoading("");
        // Refetches whenever the activity resumes, including on return from the payment screen, so
        // the shown status follows the server.
        selectGiveBillDesPayed();
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("缴款订单");

        tvGoToPayment.setOnClickListener(this);
        tvCancel.setOnClickListener(this);


        listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        // The header is both the header view and a UI handler, so it receives the frame's pull and
        // refresh state changes.
        PtrHeader header = new PtrHeader(this);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reuses the normal query; the refresh animation stops when either response
                // path reaches hideLoading.
                selectGiveBillDesPayed();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        // A new pull is allowed as soon as the previous refresh completes, and horizontal drags do
        // not start a pull.
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // The adapter starts empty and is filled only by jsonParsing.
        meterReadingPaymentOrderAdapter = new MeterReadingPaymentOrderAdapter(mContext);
        listView.setAdapter(meterReadingPaymentOrderAdapter);

        selectGiveBillDesPayed();
    }

    /**
     * 查询催单缴款详情
     */
    private void selectGiveBillDesPayed() {
        // This URL literal is also the key that requestSuccess and requestFail match on, so all
        // three must stay identical.
        HttpRqMeterReading.queryPaidHistoryDetail(this,
                "https://meter.example/amr/v1/app/meterReadingPlan/queryPaidHistoryDetail", TAG_VELLOY, giveBillId, this);
    }


    @Override
    public void onClick(View view) {


        // The base class handles the click first; this switch then handles only this screen's two
        // buttons.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.tvGoToPayment: {
                Intent intent = new Intent(this, ShouldPayWayActivity.class);
                // The payment_type 2 and the order's third-party number tell the payment screen
                // which order to pay. The amount passed is the bean's total money as a double.
                intent.putExtra(IntentKey.INTENT_TYPE, 4000);
                intent.putExtra("payment_type", 2/*抄表缴费订单*/);
                intent.putExtra(IntentKey.THIRD_ORDER_NO, queryPaidHistoryDetailBean.thirdOrderNo);
                intent.putExtra("payable", queryPaidHistoryDetailBean.getMoney().doubleValue());
                // The result returns to onActivityResult under REQUEST_CODE_PAY and triggers a
                // refetch.
                startActivityForResult(intent, REQUEST_CODE_PAY);
                break;
            }
            case R.id.tvCancel: {
                // Nothing is sent yet; cancelPay first asks for confirmation.
                cancelPay(queryPaidHistoryDetailBean.thirdOrderNo);
                break;
            }
        }
    }


    /**
     * A compile-time constant, so it can serve as a case label in onActivityResult even though it
     * is declared after its first use.
     */
    private final int REQUEST_CODE_PAY = 100;

    @Override
    public void requestSuccess(String url, String reslutJson, String errMsgInfo) {
        if ("https://meter.example/amr/v1/app/meterReadingPlan/queryPaidHistoryDetail".equals(url)) {
            hideLoading();
            // Re-shows the list area, which showError hides.
            ptrClassicFrameLayout.setVisibility(View.VISIBLE);

            // If parsing yields null, jsonParsing draws nothing and the previous views stay as
            // they were.
            queryPaidHistoryDetailBean = JsonUtils.object(reslutJson, QueryPaidHistoryDetailBean.class);
            jsonParsing();

        } else if ("https://service.example/v1/checkMeter/cancelPay".equals(url)) {
            // Closes the progress opened in cancelPay's confirm handler; the fail branch closes it
            // as well.
            CustomProgress.closeprogress();

            ToastAlone.showToastShort((Activity) mContext, errMsgInfo);

            // No refetch: the status is rewritten as the CANCEL code string, so the redraw hides
            // the processing area and the bottom bar.
            queryPaidHistoryDetailBean.status = String.valueOf(PaymentStatus.CANCEL.code);
            jsonParsing();
        }
    }

    @Override
    public void requestFail(String url, String reslutJson, int typeCode, String errMsgInfo) {
        if ("https://meter.example/amr/v1/app/meterReadingPlan/queryPaidHistoryDetail".equals(url)) {

            // Shows the error view with a retry handler; showError itself also calls hideLoading.
            showError(errMsgInfo);
            hideLoading();

        } else if ("https://service.example/v1/checkMeter/cancelPay".equals(url)) {

            CustomProgress.closeprogress();

            // Typecode 300 is treated as the order already paid. Both confirming and dismissing
            // the dialog mark the bean COMPLETE and redraw.
            switch (typeCode) {
                case 300: {

                    MyDialog.dialog1Btn(mContext, "缴款已成功", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                            queryPaidHistoryDetailBean.status = String.valueOf(PaymentStatus.COMPLETE.code);
                            jsonParsing();
                        }

                        @Override
                        public void dismiss() {
                            queryPaidHistoryDetailBean.status = String.valueOf(PaymentStatus.COMPLETE.code);
                            jsonParsing();
                        }
                    });

                    break;
                }
                // Typecode 400 is treated as the order cancelled for overdue payment. Either
                // dialog exit marks the bean CANCEL and redraws.
                case 400: {

                    MyDialog.dialog1Btn(mContext, "逾期未支付，订单已取消", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void centerOnclick() {
                            queryPaidHistoryDetailBean.status = String.valueOf(PaymentStatus.CANCEL.code);
                            jsonParsing();
                        }

                        @Override
                        public void dismiss() {
                            queryPaidHistoryDetailBean.status = String.valueOf(PaymentStatus.CANCEL.code);
                            jsonParsing();
                        }
                    });
                    break;
                }
                // Any other code only shows the message, and the order's status is left unchanged.
                default: {
                    ToastAlone.showToastShort((Activity) mContext, errMsgInfo);
                    break;
                }
            }
        }
    }

    /**
     * 解析
     */
    private void jsonParsing() {

        if (queryPaidHistoryDetailBean != null) {

            // The count and money are always rewritten. For example, total 3 and money 45.5 give
            // "共3单，￥" followed by 45.5 in the app's shared price format.
            tvTotalMoneyOrTotalCount.setText("共" + queryPaidHistoryDetailBean.getTotal() + "单，￥"
                    + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(queryPaidHistoryDetailBean.getMoney()));

            List<QueryPaidHistoryDetailListBean> queryPaidHistoryDetailListBeans = queryPaidHistoryDetailBean.getList();
            // A null list becomes empty, so the rows are still cleared instead of keeping the
            // previous order's items.
            if (queryPaidHistoryDetailListBeans == null) {
                queryPaidHistoryDetailListBeans = new ArrayList<>();
            }
            // Clearing before adding makes each redraw replace the rows rather than append to
            // them.
            meterReadingPaymentOrderAdapter.clearListNoRefreshView();
            meterReadingPaymentOrderAdapter.addListBottom(queryPaidHistoryDetailListBeans);

            // The status is a numeric string; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException. Statuses other than these three leave the status views
            // untouched.
            switch (PaymentStatus.getPaymentStatus(Integer.valueOf(queryPaidHistoryDetailBean.status))) {
                case COMPLETE: {
                    tvStatus.setText("缴费成功");
                    llProcessing.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    break;
                }
                case PROCESSING: {
                    tvStatus.setText("等待缴款");
                    // Only while processing are the processing area and the pay/cancel bar shown,
                    // together with the formatted latestTime.
                    llProcessing.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvTime.setText(DateUtil.getYearMonthDay4(queryPaidHistoryDetailBean.latestTime));
                    break;
                }
                case CANCEL: {
                    tvStatus.setText("已取消");
                    llProcessing.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * 取消缴费
     *
     * @param thirdOrderNo
     */
    private void cancelPay(final String thirdOrderNo) {

        // The left button does nothing, and dismissing does nothing, so the order stays as it is.
        MyDialog.dialog2Btn(mContext,
                "确定要取消订单吗？", "不取消", "确定", new MyDialog.Dialog2Listener() {

                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick() {
                        // The progress opened here is closed by either cancelPay response branch.
                        CustomProgress.openprogress(mContext);
                        HttpRequestHelper.getInstance().cancelPay1("https://service.example/v1/checkMeter/cancelPay", MeterReadingPaymentOrderActivity.this, TAG_VELLOY, thirdOrderNo, MeterReadingPaymentOrderActivity.this);
                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes are ignored. An OK result is expected to carry a non-null Intent,
        // because data is read without a check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_CODE_PAY: {
                    String _giveBillId = data.getStringExtra(GIVE_BILL_ID);
                    // The payment screen may return a new bill id; an empty or missing one keeps
                    // the current id.
                    if (!TextUtils.isEmpty(_giveBillId)) {
                        giveBillId = _giveBillId;
                    }
                    hideLoading();
                    showLoading("");
                    selectGiveBillDesPayed();
                    break;
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Every response path ends here, directly or through showError, so the pull-to-refresh
        // header always stops.
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showError(String errorInfo) {
        hideLoading();
        // Hides the list so the error view is visible; a later successful fetch makes it visible
        // again.
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, errorInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingPaymentOrderActivity.class);
                showLoading("");
                selectGiveBillDesPayed();
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
