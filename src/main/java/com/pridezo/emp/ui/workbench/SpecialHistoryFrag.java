/*
 * Shows the stored user's order history as a pull-to-refresh list inside OrderHistoryActivity. The
 * fragment casts its host to that activity and reads the host's popSelectIndex and listDay to
 * choose a date filter. Setup requests the unfiltered list at once. A pull, or a tap on the error
 * view, requests the list again using the host's current selection. Every request answers through
 * requestSuccess or requestFail, which stop the spinners and then replace the rows or show an
 * empty or error state. Tapping a row opens the completed-task details for that row's work order.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.SpecialHistoryAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.HistoryOrderInfo;
import com.pridezo.emp.bean.UserBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.TaskDetailsCompleteActivity;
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
 * 历史订单列表
 */
public class SpecialHistoryFrag extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, RequestListener {

    /**
     * Assigned by SpecialHistoryFrag_ViewBinding and set back to null on unbind, which is why
     * hideLoading checks both views for null.
     */
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;//加载更多列表
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    private SpecialHistoryAdapter mOrderHistoryAdapter;//历史订单列表适配器
    /**
     * Rows from the latest response; json2List's result is checked for null as well as for being
     * empty.
     */
    private List<HistoryOrderInfo> historyListEntity;
    /**
     * Set in initViewsAndEvents by casting the host activity, so hosting this fragment in any
     * other activity throws ClassCastException there.
     */
    OrderHistoryActivity parentActivity = null;//父类activity

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return mPtrClassicFrameLayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_all_order_history;
    }

    @Override
    protected void initViewsAndEvents() {
        parentActivity = (OrderHistoryActivity) getActivity();
        // Paging stays off because each successful response replaces the whole list; loadMore only
        // closes the footer.
        mLoadMoreListView.setHasLoadMore(false);
        //设置顶部刷新样式
        PtrHeader header = new PtrHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request is posted one second after the pull starts and rebuilds the date
                // filter from the host's selection each time.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 sends an empty filter. Any other index takes that listDay entry
                        // and strips every dot, so "12.34" becomes "1234". Order type 2 is passed
                        // on every request made in this class.
                        if (parentActivity.popSelectIndex == 0) {
                            getHistoryOrderData("", 2);
                        } else {
                            //去掉"."
                            getHistoryOrderData(parentActivity.listDay.get(parentActivity.popSelectIndex).replace(".", ""),2);
                        }
                    }
                }, 1000);
            }
        });
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mLoadMoreListView.setOnItemClickListener(this);

        mOrderHistoryAdapter = new SpecialHistoryAdapter(getActivity());
        mLoadMoreListView.setAdapter(mOrderHistoryAdapter);

        // The first load always goes out unfiltered, whatever the host currently has selected.
        requestDataFromNet("", 2);
    }


    /**
     * Thin delegate to getHistoryOrderData that does not read the host's selection, so callers
     * must pass the already stripped date string.
     */
    public void requestDataFromNet(String signDime, int orderType) {
        getHistoryOrderData(signDime, orderType);
    }

    /**
     * Besides the base error display, installs a retry click that repeats the same selection
     * lookup used by pull-to-refresh.
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SpecialHistoryFrag.class);
                // Ends any pull or load-more animation before the retry request starts its own
                // loading state.
                hideLoading();
                if (parentActivity.popSelectIndex == 0) {
                    getHistoryOrderData("",2);
                } else {
                    //去掉"."
                    getHistoryOrderData(parentActivity.listDay.get(parentActivity.popSelectIndex).replace(".", ""),2);
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }


    /**
     * 获取历史订单信息
     */
    public void getHistoryOrderData(String signDime, int orderType) {
        // When offline, no request is sent and showError puts up the retry view straight away.
        if (NetStateUtil.checkNet(mContext)) {
            showLoading("");
            // The user profile is parsed from shared preferences on every call, and its
            // dispatchWorkerVersion is sent along with the filter and type. This fragment receives
            // the answer as the listener.
            HttpRequestHelper
                    .getInstance()
                    .getHistoryOrderData("https://api.service.example/v1/workBench/orderHistory/query", JsonUtils.object(SpUtil.getShareData("UserBean"), UserBean.class).dispatchWorkerVersion, getActivity(), TAG_VELLOY,signDime, orderType, this);

        } else {
            showError("");
        }
    }
    //历史订单刷新界面
    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        // Only this event code is handled here; it redraws the rows already held without sending a
        // new request.
        if (eventCenter.getEventCode() == EventCode.HISTORY_SENSITIVE_DATA) {
            //刷新界面数据
            mOrderHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Paging is never enabled, so this only closes the load-more footer one second later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mLoadMoreListView.onLoadMoreComplete();
            }
        }, 1000);

    }

    /**
     * 列表的Item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, SpecialHistoryFrag.class);
        // Opening the details needs the network and passes only the row's workOrderId; when
        // offline, a short toast appears instead.
        if (NetStateUtil.checkNet(mContext)) {
            Bundle bundle = new Bundle();
            bundle.putInt("workOrderId", mOrderHistoryAdapter.getItem(position).getWorkOrderId());
            readyGo(TaskDetailsCompleteActivity.class, bundle);
        } else {
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
        }
        MethodInfo.onItemClickEnd();
    }


    @Override
    public void requestSuccess(final String url, String json, String msg) {
        // Spinners stop first for every URL, including responses this fragment otherwise ignores.
        loadComplete();
        if (url.equals("https://api.service.example/v1/workBench/orderHistory/query")) {
            historyListEntity = JsonUtils.json2List(json, HistoryOrderInfo.class);
            // A non-empty list clears the old rows and appends the new ones, giving a full
            // replacement. An empty or null list shows the no-data view and leaves the previous
            // rows in the adapter.
            if (historyListEntity != null && historyListEntity.size() > 0) {
                mOrderHistoryAdapter.clearListNoRefreshView();
                mOrderHistoryAdapter.addListBottom(historyListEntity);
            } else {
                showNoSearchInfo(R.mipmap.ic_no_data,"暂无数据");
            }
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // A failure stops the spinners; with no rows loaded the error view offers a retry.
        loadComplete();
        if (mOrderHistoryAdapter.getCount() == 0) {
            showError(msg);
        }
    }

    /**
     * Single point where every response ends loading.
     */
    private void loadComplete() {
        hideLoading();
    }

    /**
     * 停止刷新
     */
    @Override
    public void hideLoading() {
        // Besides the base loading view, this also ends the pull header and the list footer.
        super.hideLoading();
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (mLoadMoreListView != null) {
            mLoadMoreListView.onLoadMoreComplete();
        }
    }

    /**
     * The visibility callbacks do nothing; loading happens only at setup, on a pull and on a
     * retry.
     */
    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
