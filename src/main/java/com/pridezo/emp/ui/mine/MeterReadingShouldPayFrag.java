/*
 * Lists meter-reading amounts still to be paid and lets the user tick rows. It totals the ticked
 * amounts and opens the payment-way screen with the chosen plan ids and that total.
 * queryMeterReceive fetches during view setup, each time the fragment becomes visible again, on
 * pull-to-refresh and on error retry. A successful load fills the rows, ticks them all and calls
 * compute. compute alone rebuilds selectOrderIds, dPayable, the count label, the payable text and
 * the cashier button's look. It runs after every row toggle reported by the adapter and after
 * every select-all click. The response handlers also take an execGiveBill result, posting its
 * trade number on EventBus and passing it to the UnionPay plugin.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterReadingShouldPayAdapter;
import com.pridezo.emp.bean.QueryMeterReceiveBean;
import com.pridezo.emp.bean.QueryMeterReceiveDetailBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.common.uppay.UPPayUtils;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抄表缴费应交款统计
 */
public class MeterReadingShouldPayFrag extends BaseCustomerMessageFragment implements RequestListener, View.OnClickListener {

    @BindView(R.id.pcfShouldPay)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * 收银按钮
     */
    @BindView(R.id.tvCashier)
    TextView tvCashier;
    /**
     * 全选框
     */
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    /**
     * listView
     */
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.llLoadingTargetView)
    LinearLayout llLoadingTargetView;

    private MeterReadingShouldPayAdapter meterReadingShouldPayAdapter;

    /**
     * Found in addLvHeader; these are null until initViewsAndEvents has run.
     */
    private TextView tvTotalMoney;
    private TextView tvMaxCash;

    /**
     * 应付金额
     */
    @BindView(R.id.tvPayable)
    TextView tvPayable;
    /**
     * 选择订单集合
     */
    private List<String> selectOrderIds;
    /**
     * 应付款
     */
    private double dPayable = 0.0;

    /**
     * 处理UnionPay响应数据
     */
    private String tradeNo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_should_pay;
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTargetView;
    }

    /**
     * Left empty because initViewsAndEvents already performs the first fetch.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // Resets the loading state and ends any pending pull before refetching each time the
        // fragment becomes visible again.
        hideLoading();
        showLoading("");
        queryMeterReceive();
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void initViewsAndEvents() {

        showLoading("");

        tvCashier.setOnClickListener(this);
        // The cashier stays disabled until compute finds a positive total.
        tvCashier.setClickable(false);

        listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh animation stops in hideLoading, which both response paths reach.
                queryMeterReceive();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        // The adapter reports each row toggle, and compute then recalculates everything from the
        // rows' flags.
        meterReadingShouldPayAdapter = new MeterReadingShouldPayAdapter(mContext, new MeterReadingShouldPayAdapter.SelectListener() {
            @Override
            public void onSelect() {
                compute();
            }
        });

        // The header is added before setAdapter, which ListView requires on older Android
        // versions.
        addLvHeader();

        listView.setAdapter(meterReadingShouldPayAdapter);

        // Starts checked, matching requestSuccess, which ticks every row on each load.
        cbSelect.setChecked(true);
        cbSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingShouldPayFrag.class);
                // By the time the click arrives the box has already toggled, so its new state is
                // copied to every row before recomputing.
                if (cbSelect.isChecked()) {
                    setCbSelectDataLogic(true);
                } else {
                    setCbSelectDataLogic(false);
                }
                compute();
                MethodInfo.onClickEventEnd();
            }
        });

        queryMeterReceive();
    }

    /**
     * 查询应收
     */
    private void queryMeterReceive() {
        HttpRqMeterReading.queryMeterReceive(getActivity(), "https://meter.example/amr/v1/app/meterReadingPlan/queryMeterReceive", TAG_VELLOY, this);
    }

    /**
     * 复选框业务逻辑
     *
     * @param isSelect
     */
    private void setCbSelectDataLogic(boolean isSelect) {

        int count = meterReadingShouldPayAdapter.getCount();

        // With no rows nothing changes, and no redraw is requested.
        if (count > 0) {

            for (int i = 0; i < count; i++) {
                meterReadingShouldPayAdapter.getList().get(i).setSelecte(isSelect);
            }
            // Redraws so each row's checkbox shows the new flag.
            meterReadingShouldPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算
     */
    private void compute() {

        // Resets on every run, so the total reflects only the current ticks.
        dPayable = 0.0;
        int selectCount = 0;
        if (meterReadingShouldPayAdapter.getCount() > 0) {

            if (selectOrderIds == null) {
                selectOrderIds = new ArrayList<>();
            }
            // Rebuilt from scratch on each run, so it holds exactly the ticked rows' plan ids in
            // list order.
            selectOrderIds.clear();

            Iterator<QueryMeterReceiveDetailBean> list = meterReadingShouldPayAdapter.getList().iterator();
            while (list.hasNext()) {
                QueryMeterReceiveDetailBean queryMeterReceiveDetailBean = list.next();
                if (queryMeterReceiveDetailBean.isSelecte()) {
                    selectOrderIds.add(queryMeterReceiveDetailBean.getMeterPlanId());
                    // The amount goes through toString and Double.valueOf. For example, ticked
                    // rows of 12.5 and 7.3 give MathUtil.sum(0.0, 12.5), then sum(12.5, 7.3), with
                    // selectCount 2.
                    dPayable = MathUtil.sum(dPayable, Double.valueOf(queryMeterReceiveDetailBean.getPaidMoney().toString()));
                    selectCount++;
                } else {
                    // Any unticked row unchecks the select-all box.
                    cbSelect.setChecked(false);
                }
            }
        }
        // The count label shows ticked rows only; for example, 2 of 5 rows ticked gives "全选（2单）".
        cbSelect.setText("全选（" + selectCount + "单）");
        tvPayable.setText(mContext.getResources().getString(R.string.yuan) + " " + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(dPayable));

        if (dPayable > 0.0) {

            tvCashier.setClickable(true);
            tvCashier.setBackgroundResource(R.drawable.selector_pressed_rectangular_btn);
            tvCashier.setTextColor(getResources().getColor(R.color.white));

            // The select-all box is re-checked only when the total is positive and every row is
            // ticked.
            if (selectCount == meterReadingShouldPayAdapter.getCount()) {
                cbSelect.setChecked(true);
            }
        } else {
            // A zero total disables the cashier and greys it, so the payment screen cannot be
            // opened with nothing to pay.
            tvCashier.setClickable(false);
            tvCashier.setBackgroundResource(R.color.color_dedede);
            tvCashier.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    private void addLvHeader() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent and then attached as a list header.
        View rootView = XMLParseInstrumentation.inflate(inflater, R.layout.layout_should_pay_head, null);
        tvTotalMoney = rootView.findViewById(R.id.tvTotalMoney);
        tvMaxCash = rootView.findViewById(R.id.tvMaxCash);

        // Passing false makes the header rows not selectable, so they do not react as list items.
        listView.addHeaderView(rootView, null, false);
    }

    @Override
    public void requestSuccess(String url, String reslutJson, String errMsgInfo) {

        if ("https://meter.example/amr/v1/app/meterReadingPlan/queryMeterReceive".equals(url)) {
            // Restores the content area that showError hides.
            if (llLoadingTargetView.getVisibility() == View.GONE) {
                llLoadingTargetView.setVisibility(View.VISIBLE);
            }
            hideLoading();
            QueryMeterReceiveBean queryMeterReceiveBean = JsonUtils.object(reslutJson, QueryMeterReceiveBean.class);
            if (queryMeterReceiveBean != null) {
                // A null received amount is shown as 0.
                tvTotalMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(queryMeterReceiveBean.getReceivedMoney() == null
                        ? 0.0 : Double.valueOf(queryMeterReceiveBean.getReceivedMoney().toString())));

                // A null or zero total shows the empty-state view, but the rows and limit below
                // are still filled.
                if (queryMeterReceiveBean.getReceivedMoney() == null || Double.valueOf(queryMeterReceiveBean.getReceivedMoney().toString()) == 0.0D) {
                    showNoSearchInfo(R.mipmap.ic_no_payment_due, "暂无应缴款");
                }
                // Reads notHandoverMaxCash without a null check, so the response is expected to
                // include it.
                tvMaxCash.setText("现金限额" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(Double.valueOf(queryMeterReceiveBean.getNotHandoverMaxCash().toString())) + "元");

                meterReadingShouldPayAdapter.clearListNoRefreshView();
                // This add does not notify; setCbSelectDataLogic notifies when rows exist.
                meterReadingShouldPayAdapter.addListBottomNotNotifyDataSetChanged(queryMeterReceiveBean.getDetail());
                // Each load re-ticks all rows and recomputes, discarding the user's earlier ticks.
                setCbSelectDataLogic(true);
                compute();
            } else {
                showNoSearchInfo(R.mipmap.ic_no_payment_due, "暂无应缴款");
            }

        } else if ("https://service.example/v1/checkMeter/execGiveBill".equals(url)) {// 催单
            CustomProgress.closeprogress();
            try {
                JSONObject jsonObject = new JSONObject(reslutJson);
                // optString returns an empty string for a missing key, which the length check
                // turns into the error toast.
                tradeNo = jsonObject.optString("tradeNo");
                if (tradeNo != null && tradeNo.length() > 0) {
                    // The trade number is posted on EventBus before the UnionPay plugin starts.
                    EventBus.getDefault().post(new EventCenter<String>(EventCode.TRADE_NO, tradeNo));
                    // 调用第三方支付（银联支付）
                    UPPayUtils.doStartUnionPayPlugin(getActivity(), tradeNo);
                } else {
                    ToastAlone.showToastShort(getActivity(), "获取订单号信息异常，请重试！");
                }
            } catch (JSONException e) {
                // A malformed body is only logged; no toast is shown.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(String url, String reslutJson, int typeCode, String errMsgInfo) {

        if ("https://meter.example/amr/v1/app/meterReadingPlan/queryMeterReceive".equals(url)) {
            // This specific message gets a no-permission empty state instead of the error view
            // with retry.
            if (!TextUtils.isEmpty(errMsgInfo) && "暂无抄表权限".equals(errMsgInfo)) {
                hideLoading();
                showNoSearchInfo(R.mipmap.ic_no_meter_reading_authority, errMsgInfo);
            } else {
                hideLoading();
                showError(errMsgInfo);
            }
        } else if ("https://service.example/v1/checkMeter/execGiveBill".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(getActivity(), errMsgInfo);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // When the fragment is detached, only the base hiding runs.
        if (getActivity() == null) {
            return;
        }
        // If the bound frame is null, it is looked up again in the host activity before the
        // refresh is ended.
        if (ptrClassicFrameLayout == null) {
            ptrClassicFrameLayout = getActivity().findViewById(R.id.pcfShouldPay);
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showError(String errorInfo) {
        hideLoading();
        // Hides the content so the error view is visible; requestSuccess shows it again.
        llLoadingTargetView.setVisibility(View.GONE);
        toggleShowError(true, errorInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingShouldPayFrag.class);
                showLoading("");
                queryMeterReceive();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, MeterReadingShouldPayFrag.class);
        if (view.getId() == R.id.tvCashier) {// 收银
            Bundle bundle = new Bundle();
            // Uses the same payment_type 2 as the order screen. The payable value is the dPayable
            // from the last compute.
            bundle.putInt("payment_type", 2); // 抄表缴费
            // The ids are sent as JSON. They come from the last compute, which ran because the
            // cashier is clickable only after it found a positive total.
            bundle.putString(IntentKey.SELECT_ORDER_IDS, JsonUtils.toJson(selectOrderIds));
            bundle.putDouble("payable", dPayable);
            readyGo(ShouldPayWayActivity.class, bundle);
        }
        MethodInfo.onClickEventEnd();
    }
}
