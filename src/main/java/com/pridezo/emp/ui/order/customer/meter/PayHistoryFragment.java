/*
 * Shows a meter's payment history as a paged list with pull-to-refresh and load-more.
 * initViewsAndEvents reads the meter identifiers from the arguments, wires the list and calls
 * refreshData. refreshData picks one of two history endpoints by whether meterId is set and asks
 * for page pageNum, with this fragment as listener. requestSuccess appends the page, clearing the
 * adapter first on page 1, advances pageNum and turns load-more off once a page has fewer than 10
 * rows. requestFail swaps the list for an error view whose retry starts again at page 1.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.PayHistoryAdapter;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.customer.meter.bean.PayHistory;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PayHistoryFragment extends BaseAccountHistoryFragment implements OnLoadMoreListener, RequestListener {

    private PayHistoryAdapter payHistoryAdapter;

    @BindView(R.id.pcflPayHistory)
    PtrClassicFrameLayout pcflPayHistory;

    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;

    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    List<PayHistory> list;

    /**
     * Next page to request; reset to 1 by pull-to-refresh and by retry, and increased by one after
     * each successful response.
     */
    private int pageNum = 1;

    ICustomerInfoService iCustomerInfoService;

    @BindView(R.id.tv_content)
    TextView tv_content;

    String meterId, companyCodeNo, meterSerialNo;

    /**
     * Used by the system when it recreates the fragment; the meter comes back from the arguments.
     */
    public PayHistoryFragment() {
    }

    /**
     * The identifiers go into the arguments Bundle rather than fields, so they survive the
     * fragment being recreated through the empty constructor; initViewsAndEvents reads them back
     * from there.
     */
    public PayHistoryFragment(String meterId, String companyCodeNo, String meterSerialNo) {
        Bundle bundle = new Bundle();
        bundle.putString("meterId", meterId);
        bundle.putString("companyCodeNo", companyCodeNo);
        bundle.putString("meterSerialNo", meterSerialNo);
        setArguments(bundle);
    }

    @Override
    protected View getLoadingTargetView() {
        return pcflPayHistory;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_pay_history;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void loadMore() {
        // Reuses refreshData because requestSuccess has already advanced pageNum, so this asks for
        // the following page: after page 1 arrives, pageNum is 2.
        refreshData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // A null activity means the fragment is detached, so there is no view to update.
        if (getActivity() == null) {
            return;
        }
        if (pcflPayHistory == null) {
            // Falls back to looking the layout up in the activity's view tree when the bound field
            // is empty.
            pcflPayHistory = (PtrClassicFrameLayout) this.getActivity().findViewById(R.id.pcflPayHistory);
        }
        // Stops both the pull-to-refresh header and the load-more footer, whichever one started
        // the request.
        pcflPayHistory.refreshComplete();
        loadmoreList.onLoadMoreComplete();
    }

    @Override
    protected void initViewsAndEvents() {
        meterId = getArguments().getString("meterId");
        companyCodeNo = getArguments().getString("companyCodeNo");
        meterSerialNo = getArguments().getString("meterSerialNo");
        // 添加列表动画，从左向右划入
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        PtrHeader header = new PtrHeader(mContext);
        pcflPayHistory.setHeaderView(header);
        pcflPayHistory.addPtrUIHandler(header);
        pcflPayHistory.setPtrHandler(new PtrDefaultHandler() {
            // 下来刷新的时候，页面也只刷新第一页
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reset must come before refreshData so that the request and requestSuccess
                // both see page 1, which clears the old rows.
                pageNum = 1;
                refreshData();
            }
        });

        pcflPayHistory.setLastUpdateTimeRelateObject(this);
        // Lets a new pull start straight after the previous refresh completes, and ignores pulls
        // that begin as horizontal swipes.
        pcflPayHistory.setEnabledNextPtrAtOnce(true);
        pcflPayHistory.disableWhenHorizontalMove(true);
        payHistoryAdapter = new PayHistoryAdapter(mContext);
        loadmoreList.setAdapter(payHistoryAdapter);
        loadmoreList.setOnLoadMoreListener(this);

        refreshData();
    }

    private void refreshData() {
        showLoading();
//        经蓝卡支付的小区互斥接口
        if (StringUtils.isNotEmpty(meterId)) {
            HttpRequestHelper.getInstance().getPayHistory("https://emp.example/v1/blueCard/payHistorySearch",
                    getActivity(), TAG_VELLOY, meterId, pageNum, this);
        } else {//不是经蓝卡支付的  直接选择的小区  这个时候没有蓝卡号  只有小区编号和户号
            HttpRequestHelper.getInstance().ordinaryPaymentHistorySearch("https://emp.example/v1/checkMeter/ordinaryPaymentHistorySearch",
                    getActivity(), TAG_VELLOY, companyCodeNo, meterSerialNo, pageNum, this);
        }
    }

    @Override
    public void requestSuccess(String url, String json, String msg) {
        list = JsonUtils.json2List(json, PayHistory.class);
        hideLoading();
        // An unparseable or empty response is treated as an empty page, so the paging logic below
        // still runs.
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        if (pageNum == 1) {
            // On the first page the old rows are dropped before adding, so a refresh replaces the
            // list instead of appending to it. An empty first page also shows the no-data view.
            payHistoryAdapter.clearListNoRefreshView();
            if (size == 0) {
                showNoSearchInfo(R.mipmap.ic_no_data,"暂无数据");
            }
        }
        payHistoryAdapter.addListBottom(list);
        // Advances even when the page was empty, so the next load-more asks for the page after it.
        pageNum++;
        // Fewer than 10 rows marks the last page: 7 rows turns load-more off and hides its footer,
        // while 10 rows keeps it on for page pageNum.
        if (size < 10) {
            loadmoreList.setNoLoadMoreHideView(true);
            loadmoreList.setHasLoadMore(false);
        } else {
            loadmoreList.setNoLoadMoreHideView(false);
            loadmoreList.setHasLoadMore(true);
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        hideLoading();
        // showError calls hideLoading again and hides the list until the retry is tapped.
        showError(msg);
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The list stays hidden until the retry button is tapped.
        pcflPayHistory.setVisibility(View.GONE);
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, PayHistoryFragment.class);
                // The list comes back with the loading view, so a successful retry shows it.
                pcflPayHistory.setVisibility(View.VISIBLE);
                showLoading("");
                // Retry always starts from page 1, so a success clears the adapter, and it chooses
                // the endpoint with the same meterId test as refreshData.
                pageNum = 1;
                if (StringUtils.isNotEmpty(meterId)) {
                    HttpRequestHelper.getInstance().getPayHistory("https://emp.example/v1/blueCard/payHistorySearch",
                            getActivity(), TAG_VELLOY, meterId, pageNum, PayHistoryFragment.this);
                } else {
                    HttpRequestHelper.getInstance().ordinaryPaymentHistorySearch("https://emp.example/v1/checkMeter/ordinaryPaymentHistorySearch"
                            , getActivity(), TAG_VELLOY, companyCodeNo, meterSerialNo, pageNum, PayHistoryFragment.this);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
