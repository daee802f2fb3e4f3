/*
 * Shows a paged list of gas-use records for one meter, loaded from one of two endpoints depending
 * on whether a meter id was supplied. The three-argument constructor stores the meter in the
 * arguments, and initViewsAndEvents reads them back, wires pull-to-refresh and load-more to
 * refreshData, and starts the first load. Each response reaches requestSuccess, which replaces the
 * rows on page 1, appends them on later pages and advances pageNum. The first row of a page also
 * fills the balance and yearly total shown by the host activity. Failures hide the list behind an
 * error view whose retry starts again from page 1.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.UseHistoryAdapter;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.meter.bean.GasHistoryForEmpResultPo;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.MathUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Must be attached to an AccountHistoryActivity, because requestSuccess casts mContext to it to
 * fill its balance and total views.
 */
public class UseHistoryFragment extends BaseAccountHistoryFragment implements OnLoadMoreListener, RequestListener {

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;
    /**
     * Holds the last page parsed; requestSuccess replaces a null parse with an empty list.
     */
    List<GasHistoryForEmpResultPo> list;
    private UseHistoryAdapter useHistoryAdapter;
    /**
     * One-based page sent with the next request: reset to 1 by pull-to-refresh and retry, and
     * raised by one after each successful response.
     */
    private int pageNum = 1;
    ICustomerInfoService iCustomerInfoService;
    @BindView(R.id.tv_content)
    TextView tv_content;


    /**
     * When non-empty, selects the per-meter endpoint; otherwise companyCodeNo and meterSerialNo
     * identify the meter.
     */
    String meterId;
    String companyCodeNo;
    String meterSerialNo;

    /**
     * Used by the system when it recreates the fragment; the meter comes back from the arguments.
     */
    public UseHistoryFragment() {
    }

    /**
     * Keeps the values in the arguments rather than in fields, so a fragment recreated through the
     * empty constructor still finds them; meternumber is stored under the key meterSerialNo.
     */
    public UseHistoryFragment(String meterId, String companyCodeNo, String meternumber) {
        Bundle bundle = new Bundle();
        bundle.putString("meterId", meterId);
        bundle.putString("companyCodeNo", companyCodeNo);
        bundle.putString("meterSerialNo", meternumber);
        setArguments(bundle);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_use_history;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }


    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        meterId = getArguments().getString("meterId");
        companyCodeNo = getArguments().getString("companyCodeNo");
        meterSerialNo = getArguments().getString("meterSerialNo");
        iCustomerInfoService = (ICustomerInfoService) ServiceFactory.getService(CustomerInfoServiceImpl.class);
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Going back to page 1 makes requestSuccess clear the adapter instead of appending
                // to it.
                pageNum = 1;
                refreshData();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        useHistoryAdapter = new UseHistoryAdapter(mContext);
        loadmoreList.setAdapter(useHistoryAdapter);
        loadmoreList.setOnLoadMoreListener(this);

        // The first load runs with pageNum still 1.
        refreshData();

        loadmoreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(parent, position, UseHistoryFragment.class);
                Bundle bundle = new Bundle();
                // The whole row at the tapped position goes to the detail screen under the key
                // useGasId.
                bundle.putSerializable("useGasId", (Serializable) useHistoryAdapter.getList().get(position));
                readyGo(UseHistoryDetailActivity.class, bundle);
                MethodInfo.onItemClickEnd();
            }
        });
    }

    //更新并加载数据
    private void refreshData() {
        showLoading();
        // An empty or null meterId falls back to the company-code and serial-number search; the
        // retry in showError makes the same choice.
        if (StringUtils.isNotEmpty(meterId)) {
            HttpRequestHelper.getInstance().getUseHistory("https://api.example/v1/blueCard/gasHistoryListSearch", getActivity(), TAG_VELLOY, meterId, pageNum, this);
        } else {
            HttpRequestHelper.getInstance().ordinaryWithGasHistorySearch("https://api.example/v1/checkMeter/ordinaryWithGasHistorySearch", getActivity(), TAG_VELLOY, companyCodeNo, meterSerialNo, pageNum, this);

        }
    }

    @Override
    public void loadMore() {
        // Uses pageNum as requestSuccess left it, so after page 1 this asks for page 2.
        refreshData();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        // Both the pull-to-refresh and load-more indicators are ended here, so any response path
        // that calls hideLoading stops them.
        ptrClassicFrameLayout.refreshComplete();
        loadmoreList.onLoadMoreComplete();
    }

    @Override
    public void requestSuccess(String url, String jsonString, String tag) {


        // The body is parsed as a bare list of rows.
        list = (List<GasHistoryForEmpResultPo>) JsonUtils.object(jsonString, new TypeToken<List<GasHistoryForEmpResultPo>>() {
        }.getType());
        hideLoading();
        if (list == null) {
            list = new ArrayList<>();
        }
        int listSize = list.size();
        // On the first page, a first row without gasHistory also counts as no data, though the rows
        // are still added to the adapter. A later page leaves the rows already shown.
        if (pageNum == 1 && (listSize == 0 || list.get(0).getGasHistory() == null)) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
        }
        // On page 1 the old rows are cleared first, so a refresh replaces the list rather than
        // adding to it.
        if (pageNum == 1) {
            useHistoryAdapter.clearListNoRefreshView();
            if (listSize == 0) {
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");

            }
        }
        useHistoryAdapter.addListBottom(list);
        // Advances even for an empty page; load-more is already switched off in that case.
        pageNum++;

        // Ten rows is taken as a full page: with 10 rows load-more stays on and pageNum becomes 2,
        // while a later page of 4 rows turns it off and hides its view.
        if (listSize < 10) {
            loadmoreList.setNoLoadMoreHideView(true);
            loadmoreList.setHasLoadMore(false);
        } else {
            loadmoreList.setNoLoadMoreHideView(false);
            loadmoreList.setHasLoadMore(true);
        }
        // Reads only the first row, on any page, so a later page can overwrite the values set from
        // page 1; a null field leaves its text view unchanged.
        if (list != null && list.size() > 0) {
            if (list.get(0).getAccountBanlance() != null) {
                //设置余额
                ((AccountHistoryActivity) mContext).tv_money.setText(MathUtil.formatBigDecimal(list.get(0).getAccountBanlance()));
            }
            if (list.get(0).getThisYearGas() != null) {
                //设置累计用气量
                ((AccountHistoryActivity) mContext).tv_amount.setText(list.get(0).getThisYearGas().toString());
            }
        }

    }

    @Override
    public void requestFail(String url, String jsonString, int errorCode, String tag) {

        // The request tag is what the error view shows as its message.
        hideLoading();
        showError(tag);
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // Hides the list behind the error view; retry shows it again and restarts from page 1
        // with the same endpoint choice as refreshData.
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, UseHistoryFragment.class);
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                showLoading("");
                // Restarts paging, so the retried response replaces any rows shown before the
                // error.
                pageNum = 1;
                if (StringUtils.isNotEmpty(meterId)) {
                    HttpRequestHelper.getInstance().getUseHistory("https://api.example/v1/blueCard/gasHistoryListSearch", getActivity(), TAG_VELLOY, meterId, pageNum, UseHistoryFragment.this);
                } else {
                    HttpRequestHelper.getInstance().ordinaryWithGasHistorySearch("https://api.example/v1/checkMeter/ordinaryWithGasHistorySearch", getActivity(), TAG_VELLOY, companyCodeNo, meterSerialNo, pageNum, UseHistoryFragment.this);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

}
