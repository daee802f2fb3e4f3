/*
 * Shows the worker's order history in a pull-to-refresh list and opens a details screen for a
 * tapped order. Loading starts in initViewsAndEvents, and every request goes through
 * getHistoryOrderData, whether it comes from the first load, a pull or the error retry. Results
 * return through requestSuccess or requestFail. The filter lives in the host OrderHistoryActivity
 * as popSelectIndex and listDay, so this fragment must be attached to that activity. The loading
 * view and both list indicators are stopped together in hideLoading.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.pridezo.dataaccess.enums.OrderStatus;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.OrderHistoryAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.OrderDetailsCancleActivity;
import com.pridezo.emp.ui.order.OrderDetailsCompleteActivity;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.List;

/**
 * 描述：全部记录
 */
public class AllOrderHistoryFrag extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, RequestListener {

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    /**
     * Holds the rows shown in the list; requestSuccess replaces its contents and onItemClick reads
     * rows back by position.
     */
    private OrderHistoryAdapter mOrderHistoryAdapter;

    /**
     * Rows parsed from the latest successful history response.
     */
    private List<HistoryOrderInfo> historyListEntity;

    /**
     * Host activity that holds the selected filter index and the list of filter labels; the cast
     * in initViewsAndEvents throws ClassCastException if the fragment sits in any other activity.
     */
    OrderHistoryActivity parentActivity = null;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_all_order_history;
    }

    @Override
    protected void initViewsAndEvents() {
        parentActivity = (OrderHistoryActivity) getActivity();
        // Paging is off, so loadMore only clears the footer indicator.
        mLoadMoreListView.setHasLoadMore(false);
        final PtrHeader header = new PtrHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request starts one second after the pull begins. Index 0 means no filter and
                // sends an empty string. Any other index sends that label from listDay with its
                // dots removed, so a label "x.y" is sent as "xy". The order type is always 1.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (parentActivity.popSelectIndex == 0) {
                            getHistoryOrderData("", 1);
                        } else {
                            getHistoryOrderData(parentActivity.listDay.get(parentActivity.popSelectIndex).replace(".", ""), 1);
                        }

                    }
                }, 1000);
            }
        });
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        // Horizontal drags do not start a pull, so sideways swipes still reach the list.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);

        mLoadMoreListView.setOnItemClickListener(this);
        mOrderHistoryAdapter = new OrderHistoryAdapter(getActivity());
        mLoadMoreListView.setAdapter(mOrderHistoryAdapter);
        // The first load always asks for the unfiltered history, whatever index the host activity
        // holds.
        requestDataFromNet("", 1);
    }

    @Override
    protected View getLoadingTargetView() {
        return mPtrClassicFrameLayout;
    }

    /**
     * 描述：获取历史订单
     */
    public void requestDataFromNet(String select, int tag) {
        getHistoryOrderData(select, tag);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // The retry button hides the error view and repeats the request for the filter currently
        // selected in the host activity, using the same rule as a pull.
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideLoading();
                if (parentActivity.popSelectIndex == 0) {
                    getHistoryOrderData("", 1);
                } else {
                    getHistoryOrderData(parentActivity.listDay.get(parentActivity.popSelectIndex).replace(".", ""), 1);
                }
            }
        });
    }

    /**
     * 描述：请求网络数据
     *
     * @param yearMonth
     */
    public void getHistoryOrderData(String yearMonth, int orderType) {
        // Without a network the error view is shown at once and no request is made. Otherwise the
        // user record is read from shared preferences as JSON, and its dispatchWorkerVersion is
        // sent along with the filter and order type, with this fragment as listener.
        if (NetStateUtil.checkNet(mContext)) {
            showLoading("");
            UserBean userBean = JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class);
            HttpRequestHelper.getInstance().getHistoryOrderData("https://api.example/v1/workBench/orderHistory/query", userBean.dispatchWorkerVersion, getActivity(), TAG_VELLOY, yearMonth, orderType, this);
        } else {
            showError("");
        }

    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        // Only HISTORY_SENSITIVE_DATA is handled: the rows are redrawn from data already in the
        // adapter, with no new request. Because isBindEventBusHere returns true, the fragment
        // receives these events.
        if (eventCenter.getEventCode() == EventCode.HISTORY_SENSITIVE_DATA) {
            mOrderHistoryAdapter.notifyDataSetChanged();
        }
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
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void loadMore() {
        // Completes the load-more footer after one second without fetching anything.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListView.onLoadMoreComplete();
            }
        }, 1 * 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opening a row needs a network; otherwise a short toast is shown. The row's work order id
        // and number go into the bundle. A cancelled order opens the cancel details screen, and
        // any other status opens the complete details screen.
        if (NetStateUtil.checkNet(mContext)) {
            Bundle bundle = new Bundle();
            bundle.putInt("workOrderId", mOrderHistoryAdapter.getItem(position).getWorkOrderId());
            bundle.putString("workOrderNo", mOrderHistoryAdapter.getItem(position).getWorkOrderNo());
            if (mOrderHistoryAdapter.getItem(position).getOrderStatus() == OrderStatus.ORDER_CANCLE.code()) {
                //跳到取消页面
                readyGo(OrderDetailsCancleActivity.class, bundle);
            } else {
                readyGo(OrderDetailsCompleteActivity.class, bundle);
            }

        } else {
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
        }
    }

    @Override
    public void requestSuccess(String url, String result, String methodName) {
        loadComplete();
        // Only the history query URL is handled. A non-empty list replaces all rows: they are
        // cleared without a redraw, then added at the bottom. A null or empty list shows the
        // no-data view instead.
        if (url.equals("https://api.example/v1/workBench/orderHistory/query")) {
            historyListEntity = JSON.parseArray(result, HistoryOrderInfo.class);
            if (historyListEntity != null && historyListEntity.size() > 0) {
                mOrderHistoryAdapter.clearListNoRefreshView();
                mOrderHistoryAdapter.addListBottom(historyListEntity);
            } else {
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int resultCode, String methodName) {
        // A failure stops the indicators; with no rows loaded the error view offers a retry.
        loadComplete();
        if (mOrderHistoryAdapter.getCount() == 0) {
            showError(methodName);
        }
    }

    private void loadComplete() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The null checks cover calls made while the bound views are null; refreshComplete ends
        // the pull header and onLoadMoreComplete ends the footer.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        if (mLoadMoreListView != null) {
            mLoadMoreListView.onLoadMoreComplete();
        }
    }
}
