/*
 * Lists earlier orders at the same address as a given work order, fetched from one endpoint with
 * the work order id and type taken from the extras. A fetch runs once when the views are set up,
 * again one second after each pull-to-refresh, and again from the error view's retry; the reply
 * comes back through requestSuccess or requestFail. Each success replaces the adapter's rows, and
 * tapping a row opens the cancelled or completed details screen depending on that row's status.
 * Load-more is switched off, and both reply paths go through hideLoading, which stops the refresh
 * header and the list footer.
 */
package com.pridezo.emp.ui.order.historyorder;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.order.OrderDetailsCancleActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.List;

public class OrderHistoryNearlyAddressActivity extends BaseActivity implements OnLoadMoreListener,
        AdapterView.OnItemClickListener, RequestListener {
    private int workOrderId = 0;
    private int orderType = 0;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    private List<HistoryOrderInfo> historyListEntity;
    private OrderHistoryAdapter mOrderHistoryAdapter;

    @Override
    protected void initByBundle(Bundle bundle) {
        // The bundle is used without a null check, so this screen must be started with extras; a
        // missing key yields 0.
        workOrderId = bundle.getInt("workOrderId");
        orderType = bundle.getInt("orderType");
    }

    @Override
    protected View getLoadingTargetView() {
        return mPtrClassicFrameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("历史订单");
        // Paging is off, so the list does not ask for a further page; loadMore only stops its
        // footer.
        mLoadMoreListView.setHasLoadMore(false);
        PtrHeader header = new PtrHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The fetch starts one second after the pull begins, and the header keeps spinning
                // until hideLoading calls refreshComplete.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHistoryOrderData();
                    }
                }, 1000);
            }

        });
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mLoadMoreListView.setOnItemClickListener(this);
        mOrderHistoryAdapter = new OrderHistoryAdapter(OrderHistoryNearlyAddressActivity.this);
        mLoadMoreListView.setAdapter(mOrderHistoryAdapter);
        requestDataFromNet();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_history_nearly_address;
    }

    public void requestDataFromNet() {
        getHistoryOrderData();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The retry listener hides the current loading state and fetches again, so an offline
        // start can recover without leaving the screen.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderHistoryNearlyAddressActivity.class);
                hideLoading();
                requestDataFromNet();
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /***
     * 获取历史工单数据
     */
    public void getHistoryOrderData() {
        // Without a network the request is skipped and the error view with its retry appears
        // instead.
        if (NetStateUtil.checkNet(mContext)) {
            showLoading("");
            // The URL passed here must match the one tested in requestSuccess, or the reply will
            // be ignored.
            HttpRequestHelper.getInstance().getHistoryOrderByAddress("https://app.example/v1/workBench/orderHistory/queryByAddress", this, TAG_VELLOY, workOrderId, orderType, this);
        } else {
            showError("");
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, this);
        if (NetStateUtil.checkNet(mContext)) {
            Bundle bundle = new Bundle();
            bundle.putInt("workOrderId", mOrderHistoryAdapter.getItem(position).getWorkOrderId());

            // Example: a row whose status equals the cancel code opens the cancelled-order screen,
            // and any other status opens the completed-order screen. Only the row's work order id
            // is passed on.
            if (mOrderHistoryAdapter.getItem(position).getOrderStatus() == OrderStatus.ORDER_CANCLE.code().intValue()) {
                readyGo(OrderDetailsCancleActivity.class, bundle);
            } else {
                readyGo(OrderDetailsCompleteActivity.class, bundle);
            }
        } else {
            // An offline tap only shows a toast and opens nothing.
            ToastAlone.showToastShort((Activity) mContext,
                    R.string.common_error_msg);
        }
        // Both branches reach this call, so the enter and end markers stay paired.
        MethodInfo.onItemClickEnd();
    }

    @Override
    public void requestSuccess(String requestUrl, String resonse, String msg) {
        loadComplete();
        if (requestUrl.equals("https://app.example/v1/workBench/orderHistory/queryByAddress")) {
            historyListEntity = JsonUtils.json2List(resonse, HistoryOrderInfo.class);
            if (null != historyListEntity && historyListEntity.size() > 0) {
                // Clearing before adding replaces the rows, so a refresh does not stack a second
                // copy of the same orders.
                mOrderHistoryAdapter.clearListNoRefreshView();
                mOrderHistoryAdapter.addListBottom(historyListEntity);
            } else {
                // A null or empty list shows the no-data view.
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            }
        }

    }


    @Override
    public void requestFail(String requestUrl, String resonse, int statusCode, String msg) {
        // A failure stops the indicators; with no rows loaded the error view offers a retry.
        loadComplete();
        if (mOrderHistoryAdapter.getCount() == 0) {
            showError(msg);
        }
    }

    private void loadComplete() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null checks let this run even while the bound views are null.
        if (null != mPtrClassicFrameLayout) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (null != mLoadMoreListView) {
            mLoadMoreListView.onLoadMoreComplete();
        }
    }

    @Override
    public void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListView.onLoadMoreComplete();
            }
        }, 1000);
    }

}
