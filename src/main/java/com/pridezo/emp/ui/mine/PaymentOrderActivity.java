/*
 * Shows one payment bill: its status, a summary of count and total, the list of bill entries, and
 * pay and cancel controls while it is processing. The bill id comes from the starting intent.
 * onResume, pull-to-refresh, retry and a successful return from the pay screen all reload it
 * through selectGiveBillDesPayed. The reply is stored in shouldPayBean and drawn by jsonParsing.
 * Cancelling confirms first, sends the cancel request with this activity as listener, sets the
 * outcome status on shouldPayBean and redraws without refetching.
 */
package com.pridezo.emp.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PaymentOrderAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.ShouldPayBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.enums.PaymentStatus;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MyDialog;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentOrderActivity extends BaseActivity implements RequestListener,
        OnRefreshListener {

    /**
     * Extra key for the bill id; the history list sends it here, and the pay screen's result may
     * send back a new one.
     */
    public static String GIVE_BILL_ID = "giveBillId";

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tvGoToPayment)
    TextView tvGoToPayment;
    @BindView(R.id.llProcessing)
    LinearLayout llProcessing;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvTotalMoneyOrTotalCount)
    TextView tvTotalMoneyOrTotalCount;
    @BindView(R.id.loadingTargetView)
    RelativeLayout loadingTargetView;

    private PaymentOrderAdapter paymentOrderAdapter;
    private String giveBillId;
    private ShouldPayBean shouldPayBean;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Read once at creation; every later detail request uses this id until onActivityResult
        // replaces it.
        giveBillId = bundle.getString(GIVE_BILL_ID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_payment_order;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, ending any running refresh first so only one indicator shows.
        hideLoading();
        showLoading("");
        selectGiveBillDesPayed();
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("缴款订单");
        tvGoToPayment.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Pull-down refresh only; the detail has a single page, so load-more is off.
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        swipe_target.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        paymentOrderAdapter = new PaymentOrderAdapter(mContext);
        swipe_target.setAdapter(paymentOrderAdapter);
    }

    private void selectGiveBillDesPayed() {
        HttpRequestHelper.getInstance().selectGiveBillDesPayed("https://api.example/v1/profiles/selectGiveBillDesPayed", this, TAG_VELLOY, giveBillId, this);
    }

    /**
     * Matched in onActivityResult to pick out the pay screen's result.
     */
    private final int REQUEST_CODE_PAY = 100;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvCancel:
                cancelPay(shouldPayBean.thirdOrderNo);
                break;
            case R.id.tvGoToPayment:
                Intent intent = new Intent(this, ShouldPayWayActivity.class);
                intent.putExtra(IntentKey.INTENT_TYPE, 3000);
                intent.putExtra("payment_type", 1);
                intent.putExtra(IntentKey.THIRD_ORDER_NO, shouldPayBean.thirdOrderNo);
                intent.putExtra("payable", shouldPayBean.getTotalMoney());
                startActivityForResult(intent, REQUEST_CODE_PAY);
                break;
        }
    }

    @Override
    public void requestSuccess(String requestURL, String objectResult, String mess) {
        if ("https://api.example/v1/profiles/selectGiveBillDesPayed".equals(requestURL)) {
            hideLoading();
            shouldPayBean = JsonUtils.object(objectResult, ShouldPayBean.class);
            jsonParsing();
        } else if ("https://api.example/v1/pay/cancelPay".equals(requestURL)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort((Activity) mContext, mess);
            shouldPayBean.status = PaymentStatus.CANCEL.code;
            jsonParsing();
        }
    }

    /**
     * Draws shouldPayBean; does nothing when it is null. Completed bills prefix the summary with
     * tradeChannel, other states show only count and total; 3 entries give "共3单，￥" followed by the
     * total formatted with BaseApplication's price format.
     */
    private void jsonParsing() {
        if (shouldPayBean != null) {
            String totalMoneyOrTotalCount = shouldPayBean.status == PaymentStatus.COMPLETE.code
                    ? (shouldPayBean.tradeChannel + "，" + "共" + shouldPayBean.getTotalCount() + "单，￥"
                    + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(shouldPayBean.getTotalMoney()))
                    : ("共" + shouldPayBean.getTotalCount() + "单，￥"
                    + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(shouldPayBean.getTotalMoney()));
            tvTotalMoneyOrTotalCount.setText(totalMoneyOrTotalCount);
            List<ShouldPayBean.BillDes> billDesList = shouldPayBean.getBillDes();
            // A missing entry list is treated as empty, so old entries are still cleared.
            if (billDesList == null) {
                billDesList = new ArrayList<>();
            }
            paymentOrderAdapter.clearListNotify();
            paymentOrderAdapter.addListBottom(billDesList);
            // Completed and cancelled bills hide the processing row and the bottom bar; processing
            // shows both and the latest time from the reply.
            switch (PaymentStatus.getPaymentStatus(shouldPayBean.status)) {
                case COMPLETE:
                    tvStatus.setText("缴费成功");
                    llProcessing.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    break;
                case PROCESSING:
                    tvStatus.setText("等待缴款");
                    llProcessing.setVisibility(View.VISIBLE);
                    rlBottom.setVisibility(View.VISIBLE);
                    tvTime.setText(shouldPayBean.latestTime);
                    break;
                case CANCEL:
                    tvStatus.setText("已取消");
                    llProcessing.setVisibility(View.GONE);
                    rlBottom.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void requestFail(String requestURL, String objectResult, int failCode, String error) {
        if ("https://api.example/v1/profiles/selectGiveBillDesPayed".equals(requestURL)) {
            showError(error);
            hideLoading();
            return;
        } else if ("https://api.example/v1/pay/cancelPay".equals(requestURL)) {
            CustomProgress.closeprogress();
            switch (failCode) {
                case 300:
                    MyDialog.dialog1Btn(mContext, "缴款已成功", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void dismiss() {
                            shouldPayBean.status = PaymentStatus.COMPLETE.code;
                            jsonParsing();
                        }

                        @Override
                        public void centerOnclick() {
                            shouldPayBean.status = PaymentStatus.COMPLETE.code;
                            jsonParsing();
                        }
                    });
                    break;
                case 400:
                    MyDialog.dialog1Btn(mContext, "逾期未支付，订单已取消", "确定", new MyDialog.Dialog1Listener() {
                        @Override
                        public void dismiss() {
                            shouldPayBean.status = PaymentStatus.CANCEL.code;
                            jsonParsing();
                        }

                        @Override
                        public void centerOnclick() {
                            shouldPayBean.status = PaymentStatus.CANCEL.code;
                            jsonParsing();
                        }
                    });
                    break;
                default:
                    ToastAlone.showToastShort((Activity) mContext, error);
            }

        }
    }

    /**
     * Also stops the pull-to-refresh spinner, so a refresh that ends in failure does not keep
     * spinning.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void showError(String error) {
        hideLoading();
        // Retry reloads the same bill id.
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, PaymentOrderActivity.class);
                showLoading("");
                selectGiveBillDesPayed();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Only the right button sends the request. Passing this activity as listener routes the reply
     * into requestSuccess and requestFail through their cancel URL branch, where the progress
     * opened here is closed.
     */
    private void cancelPay(final String thirdOrderNo) {
        MyDialog.dialog2Btn(mContext, "确定要取消订单吗？", "不取消", "确定", new MyDialog.Dialog2Listener() {

            @Override
            public void rightOnclick() {
                CustomProgress.openprogress(mContext);
                HttpRequestHelper.getInstance().cancelPay("https://api.example/v1/pay/cancelPay", PaymentOrderActivity.this, TAG_VELLOY, thirdOrderNo, PaymentOrderActivity.this);

            }

            @Override
            public void leftOnclick() {

            }

            @Override
            public void dismiss() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_CODE_PAY reloads. A non-empty bill id in the result
        // replaces giveBillId, so the reload may show the bill the pay screen returned.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PAY) {
            String ResultGiveBillId = data.getStringExtra(GIVE_BILL_ID);
            if (!TextUtils.isEmpty(ResultGiveBillId)) {
                giveBillId = ResultGiveBillId;
            }
            hideLoading();
            showLoading("");
            selectGiveBillDesPayed();
        }
    }

    @Override
    public void onRefresh() {
        selectGiveBillDesPayed();
    }
}
