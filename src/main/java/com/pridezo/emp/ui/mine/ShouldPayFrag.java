/*
 * Shows the dues bills with per-row checkboxes, a select-all box and a cashier button that opens
 * the payment-way screen with the selected order IDs and total. The list is fetched on setup, on
 * pull-to-refresh, on error retry and each time the fragment becomes visible to the user again.
 * requestSuccess replaces the adapter rows, selects them all and calls compute(). compute() is the
 * one place that rebuilds selectOrderIds, dPayable, the select-all label, the payable text and the
 * cashier button state, so every selection change ends with it.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ShouldPayAdapter;
import com.pridezo.emp.bean.ShouldPayBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ShouldPayFrag extends BaseCustomerMessageFragment implements View.OnClickListener, RequestListener {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.pcfShouldPay)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private ShouldPayAdapter shouldPayAdapter;
    /**
     * This is created lazily in compute() and is non-null once compute() has seen at least one
     * row, which the cashier button needs before it can be enabled.
     */
    private List<String> selectOrderIds;
    /**
     * These two views live in the list header inflated by addLvHeader(), not in the bound layout,
     * so they are usable only after that call.
     */
    private TextView tvTotalMoney;
    @BindView(R.id.tvPayable)
    TextView tvPayable;
    @BindView(R.id.tvCashier)
    TextView tvCashier;
    @BindView(R.id.llLoadingTargetView)
    LinearLayout llLoadingTargetView;
    @BindView(R.id.cbSelect)
    CheckBox cbSelect;
    private TextView tvMaxCash;
    /**
     * This holds the sum of the selected rows' paid money. compute() rebuilds it from zero, and it
     * is passed on to the payment screen.
     */
    private double dPayable = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_should_pay;
    }

    @Override
    protected void initViewsAndEvents() {
        showLoading("");
        tvCashier.setOnClickListener(this);
        // setOnClickListener makes the view clickable, so disabling it has to come after that
        // call; compute() enables it once a positive total exists.
        tvCashier.setClickable(false);
        listView.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reuses the same request; the refresh indicator is ended in
                // hideLoading() on both success and failure.
                selectGiveBillDesDues();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        // Each row checkbox change calls back here so the totals and select-all state are
        // recomputed.
        shouldPayAdapter = new ShouldPayAdapter(mContext, new ShouldPayAdapter.SelectListener() {
            @Override
            public void onSelect() {
                compute();
            }
        });
        // The header is added before setAdapter, which older ListView versions require.
        addLvHeader();
        listView.setAdapter(shouldPayAdapter);
        // The box starts checked because every successful load selects all rows.
        cbSelect.setChecked(true);
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's new state is copied onto every row, and compute() then recounts from
                // the rows.
                if (cbSelect.isChecked()) {
                    setCbSelectDataLogic(true);
                } else {
                    setCbSelectDataLogic(false);
                }
                compute();
            }
        });
        selectGiveBillDesDues();
    }

    @Override
    protected View getLoadingTargetView() {
        return llLoadingTargetView;
    }

    private void selectGiveBillDesDues() {
        HttpRequestHelper.getInstance().selectGiveBillDesDues("https://service.example/v1/profiles/selectGiveBillDesDues", getActivity(), TAG_VELLOY, this);
    }

    /**
     * With no rows this does nothing, not even a refresh.
     */
    private void setCbSelectDataLogic(boolean isSelect) {
        int count = shouldPayAdapter.getCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                shouldPayAdapter.getList().get(i).setIsSelecte(isSelect);
            }
            shouldPayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Despite its name, err counts the selected rows. Example: with three rows, two selected with
     * paid money 10.5 and 4.5, the result is two IDs, dPayable 15.0, the label "全选（2单）" and an
     * unchecked select-all box. If all rows are selected but the sum is 0, the box is not
     * re-checked here.
     */
    private void compute() {
        int err = 0;
        dPayable = 0;
        if (shouldPayAdapter.getCount() > 0) {
            if (selectOrderIds == null) {
                selectOrderIds = new ArrayList<>();
            }
            selectOrderIds.clear();
            for (ShouldPayBean.BillDes b : shouldPayAdapter.getList()) {
                if (b.isSelecte()) {
                    selectOrderIds.add(b.getOrderId());
                    dPayable = MathUtil.sum(dPayable, b.getPaidMoney());
                    err++;
                } else {
                    // Any one unselected row clears select-all.
                    cbSelect.setChecked(false);
                }
            }
        }
        cbSelect.setText("全选" + "（" + err + "单）");
        tvPayable.setText(mContext.getResources().getString(R.string.yuan) + " "
                + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(dPayable));
        // The cashier button is enabled only for a positive total, so no rows or no selection
        // leaves it disabled and grey.
        if (dPayable > 0) {
            tvCashier.setClickable(true);
            tvCashier.setBackgroundResource(R.drawable.selector_pressed_rectangular_btn);
            tvCashier.setTextColor(getResources().getColor(R.color.white));
            if (err == shouldPayAdapter.getCount()) {
                cbSelect.setChecked(true);
            }
        } else {
            tvCashier.setClickable(false);
            tvCashier.setBackgroundResource(R.color.color_dedede);
            tvCashier.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    private void addLvHeader() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_should_pay_head, null);
        tvTotalMoney = (TextView) headerView.findViewById(R.id.tvTotalMoney);
        tvMaxCash = (TextView) headerView.findViewById(R.id.tvMaxCash);
        // The header is passed no data and marked not selectable, so tapping it does not count as
        // a row click.
        listView.addHeaderView(headerView, null, false);
    }

    @Override
    public void requestSuccess(String url, String result, String tag) {
        if ("https://service.example/v1/profiles/selectGiveBillDesDues".equals(url)) {
            // showError() hides this container, so a later success must show it again.
            if (llLoadingTargetView.getVisibility() == View.GONE) {
                llLoadingTargetView.setVisibility(View.VISIBLE);
            }
            hideLoading();
            // 加载订单列表
            ShouldPayBean bean = JsonUtils.object(result, ShouldPayBean.class);
            // A null bean means the result could not be parsed into ShouldPayBean, which is
            // treated like having no dues.
            if (bean != null) {
                tvTotalMoney.setText(BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.getTotalMoney()));
                // A zero total shows the empty placeholder, yet the rows from the response are
                // still loaded below.
                if (bean.getTotalMoney() == 0) {
                    showNoSearchInfo(R.mipmap.ic_no_payment_due, "暂无应缴款");
                }
                tvMaxCash.setText("现金限额" + BaseApplication.FORMAT_DEFAULT_PRICE_COUNT.format(bean.getMaxCash()) + "元");
                // addListBottom notifies, so an empty reload clears the rows shown;
                // setCbSelectDataLogic refreshes again when rows exist.
                shouldPayAdapter.clearListNoRefreshView();
                shouldPayAdapter.addListBottom(bean.getBillDes());
                setCbSelectDataLogic(true);
                compute();
            } else {
                showNoSearchInfo(R.mipmap.ic_no_payment_due, "暂无应缴款");
            }

        }
    }

    @Override
    public void requestFail(String url, String error, int typeCode, String tag) {
        if ("https://service.example/v1/profiles/selectGiveBillDesDues".equals(url)) {
            hideLoading();
            showError(error);
        } else if ("https://service.example/v1/pay/epay".equals(url)) {
            CustomProgress.closeprogress();
            ToastAlone.showToastShort(getActivity(), error);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // If the bound field is null, the refresh layout is looked up through the host activity
        // instead.
        if (ptrClassicFrameLayout == null) {
            ptrClassicFrameLayout = (PtrClassicFrameLayout) getActivity().findViewById(R.id.pcfShouldPay);
        }
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void showError(String errorMessage) {
        // The refresh is ended first, then the list container is hidden so the error view stands
        // alone; retry shows loading again and refetches.
        hideLoading();
        llLoadingTargetView.setVisibility(View.GONE);
        toggleShowError(true, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading("");
                selectGiveBillDesDues();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCashier: {
                Intent intent = new Intent(getActivity(), ShouldPayWayActivity.class);
                // The selected IDs are sent as a JSON string alongside payment type 1 and the
                // computed total.
                intent.putExtra("payment_type", 1);
                intent.putExtra(IntentKey.SELECT_ORDER_IDS, JsonUtils.toJson(selectOrderIds));
                intent.putExtra("payable", dPayable);
                getActivity().startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onUserVisible() {
        // Any previous loading or refresh state is cleared before a fresh load, so each return to
        // this tab shows current dues.
        hideLoading();
        showLoading("");
        selectGiveBillDesDues();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }
}
