/*
 * Shows the history list of meter-reading orders inside an OrderHistoryActivity and refetches it
 * on pull-to-refresh or on retry. The query's date filter comes from the parent's popSelectIndex
 * and listDay: index 0 sends an empty date, and any other index sends that listDay entry with its
 * dots removed. Replies come back through requestSuccess or requestFail, and each path ends in
 * hideLoading so the refresh spinner stops. Tapping a row opens the detail screen with that row's
 * meterPlanId.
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
import com.pridezo.emp.adapter.MeterHistoryAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MeterhistoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.MeterHistoyDetailActivity;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeterHistoryFrag extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, RequestListener {
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    private MeterHistoryAdapter meterHistoryAdapter;
    /**
     * Set in initViewsAndEvents; the refresh and retry paths read its popSelectIndex and listDay
     * to build the date filter.
     */
    OrderHistoryActivity parentActivity = null;
    private Map<String, String> historyMeterScreen = new HashMap<String, String>();
    /**
     * Holds the list parsed from the last successful reply; it is null until then.
     */
    private List<MeterhistoryBean> historyListEntity;

    @Override
    protected View getLoadingTargetView() {
        return mPtrClassicFrameLayout;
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
    protected void initViewsAndEvents() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity, and
        // later reads of popSelectIndex depend on it.
        parentActivity = (OrderHistoryActivity) getActivity();
        // Load-more is turned off, so the list is only ever filled by a full refresh.
        mLoadMoreListView.setHasLoadMore(false);
        PtrHeader ptrHeader = new PtrHeader(getActivity());
        mPtrClassicFrameLayout.setHeaderView(ptrHeader);
        // The header is both the visible header and a UI handler, so it receives the pull and
        // refresh state changes it draws.
        mPtrClassicFrameLayout.addPtrUIHandler(ptrHeader);


        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // After a one-second delay the current filter is read. For example, an entry
                // "12.34" at a non-zero index is sent as "1234".
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (parentActivity.popSelectIndex == 0) {
                            getHistoryOrderData("");
                        } else {
                            getHistoryOrderData(parentActivity.listDay.get(parentActivity.popSelectIndex).replace(".", ""));
                        }
                    }
                }, 1000);
            }
        });

        // The last update time is kept per fragment instance; horizontal drags don't start a
        // refresh.
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mLoadMoreListView.setOnItemClickListener(this);
        meterHistoryAdapter = new MeterHistoryAdapter(getActivity());

        mLoadMoreListView.setAdapter(meterHistoryAdapter);

        // The first load runs with no date filter, whatever the parent's selection is.
        requestDataFromNet("");
    }

    public void requestDataFromNet(String dateTime) {
        getHistoryOrderData(dateTime);

    }

    @Override
    public void showError(String errMsgResId) {
        super.showError(errMsgResId);
        // The retry button reuses the refresh rule: an empty date at index 0, otherwise the
        // selected listDay entry with its dots removed.
        toggleShowError(true, errMsgResId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterHistoryFrag.class);
                hideLoading();
                if (parentActivity.popSelectIndex == 0) {
                    getHistoryOrderData("");
                } else {
                    getHistoryOrderData(parentActivity.listDay.get(parentActivity.popSelectIndex).replace(".", ""));
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }


    /**
     * With no network it shows the error view, whose retry calls back here. Otherwise the result
     * comes to this fragment's requestSuccess or requestFail; the URL must match the one compared
     * in requestSuccess.
     */
    public void getHistoryOrderData(String dateTime) {
        if (NetStateUtil.checkNet(mContext)) {
            showLoading("");
            HttpRqMeterReading.queryHistoryOrder(getActivity(), "https://api.example/amr/v1/app/meterReadingPlan/queryHistoryOrder", TAG_VELLOY, dateTime, this);
        } else {
            showError("");
        }

    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        // Only redraws the existing rows; no new request is made.
        if (eventCenter.getEventCode() == EventCode.HISTORY_SENSITIVE_DATA) {
            meterHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMore() {
        // Load-more is disabled, so this just ends the footer's loading state after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListView.onLoadMoreComplete();
            }
        }, 1000);
    }

    /**
     * 历史条目点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, MeterHistoryFrag.class);
        if (NetStateUtil.checkNet(mContext)) {
            Bundle bundle = new Bundle();
            // The position is used as the adapter index directly, so the list must have no header
            // rows for it to pick the tapped item.
            bundle.putInt("meterPlanId",meterHistoryAdapter.getItem(position).getMeterPlanId());
            readyGo(MeterHistoyDetailActivity.class, bundle);
        } else {
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
        }
        MethodInfo.onItemClickEnd();
    }

    @Override
    public void requestSuccess(String url, String data, String version) {
        // The spinners stop first, so they end even when the URL does not match or the list is
        // empty.
        loadComplete();
        if (url.equals("https://api.example/amr/v1/app/meterReadingPlan/queryHistoryOrder")) {
            historyListEntity = JsonUtils.json2List(data, MeterhistoryBean.class);
            // A null parse result or an empty list shows the no-data view and leaves the old rows
            // in the adapter.
            if (historyListEntity == null || historyListEntity.size() <= 0) {
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            } else {
                // Old rows are cleared without a redraw, and then the new list is appended, so the
                // adapter holds only this reply.
                meterHistoryAdapter.clearListNoRefreshView();
                meterHistoryAdapter.addListBottom(historyListEntity);
            }
        }
    }

    @Override
    public void requestFail(String url, String errMsg, int errorCode, String version) {
        loadComplete();
        // The server's message and code are not shown; any failure looks the same as an empty
        // result.
        showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
    }

    private void loadComplete() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Null checks let this run after the views are unbound, for example when a reply arrives
        // after the fragment is gone.
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }

        if (mLoadMoreListView != null) {
            mLoadMoreListView.onLoadMoreComplete();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_all_order_history;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Needed for onEventMainThread to receive HISTORY_SENSITIVE_DATA.
        return true;
    }
}
