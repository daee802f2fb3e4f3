/*
 * Lists feedback records for one feedback status, loaded page by page into a pull-to-refresh list.
 * The status comes from the fragment arguments and is passed to the adapter and to every request.
 * Refresh, the feedback event and each return to visibility reload from page one, while load-more
 * asks for the current pageNum. requestSuccess clears the list on page one, appends rows, advances
 * pageNum and disables load-more after a short page. Tapping a row opens the details screen with
 * the status and that row's work order number.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.FeedBackAdapter;
import com.pridezo.emp.bean.FeedBackBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment extends BaseCustomerMessageFragment implements
        RequestListener, OnRefreshListener, OnLoadMoreListener {

    private final String TAG = FeedbackFragment.class.getSimpleName();

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The next page to request, counted from 1. requestSuccess increments it after each reply, and
     * the refresh paths set it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private FeedBackAdapter feedBackAdapter;
    private int feedbackStatus;

    /**
     * The status is stored in the arguments bundle under feedbackStatus, so it is kept when the
     * fragment is recreated and is read back in initViewsAndEvents.
     */
    public static FeedbackFragment getInstance(int type) {
        FeedbackFragment feedbackFragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("feedbackStatus", type);
        feedbackFragment.setArguments(bundle);
        return feedbackFragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return swipeToLoadLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        feedbackStatus = getArguments().getInt("feedbackStatus");
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipe_target.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        feedBackAdapter = new FeedBackAdapter(mContext);
        feedBackAdapter.setFeedbackStatus(feedbackStatus);
        feedBackAdapter.setClickItem(new FeedBackAdapter.OnClickItem() {
            @Override
            public void OnClick(int position) {
                Bundle bundle =new Bundle();
                bundle.putInt("feedbackStatus",feedbackStatus);
                bundle.putString("workOrderNo",feedBackAdapter.getList().get(position).getWorkOrderNo());
                readyGo(FeedbackDetailsActivity.class,bundle);
            }
        });
        swipe_target.setAdapter(feedBackAdapter);
        refreshData();
    }

    @Override
    public void requestSuccess(String url, String response, String tag) {
        hideLoading();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        List<FeedBackBean> beans = JsonUtils.json2List(response, FeedBackBean.class);
        if (beans == null) {
            beans = new ArrayList<>();
        }
        int dataCount = beans.size();
        // An empty result shows the no-data view only on the first page.
        if (dataCount == 0 && pageNum == 1) {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
        }
        // Page one replaces the list and later pages append to it. For example, a refresh
        // returning 10 rows and then a load-more returning 4 leaves the adapter with 14 rows and
        // pageNum at 3.
        if (pageNum == 1) {
            feedBackAdapter.clearListNotify();
        }
        feedBackAdapter.addListBottom(beans);
        pageNum++;
        // A page shorter than pageSize is taken as the last one. With pageSize 10, a reply of 4
        // rows (or 0) disables load-more, while a full reply of 10 keeps it on.
        if (dataCount < pageSize) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        }
    }

    @Override
    public void onEventMainThread(EventCenter eventCenter) {
        super.onEventMainThread(eventCenter);
        if (eventCenter != null) {
            switch (eventCenter.getEventCode()) {
                // Reloads from page one and re-enables load-more, which an earlier short page may
                // have turned off.
                case EventCode.MESSAGE_FEEDBACK:
                    pageNum = 1;
                    refreshData();
                    swipeToLoadLayout.setLoadMoreEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void requestFail(String url, String responseError, int errorCode, String tag) {
        // On failure only the indicators stop; pageNum and the list stay as they were, so a
        // load-more retry asks for the same page again.
        hideLoading();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Resets to page one and shows the loading view before sending. The reply comes back to this
     * fragment through requestSuccess or requestFail.
     */
    private void refreshData() {
        pageNum = 1;
        showLoading("正在加载");
        HttpRequestHelper.getInstance().getFeedbackList("https://service.example/v1/order/feedback/list", (Activity) mContext, TAG, feedbackStatus, pageNum, pageSize, FeedbackFragment.this);

    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        refreshData();
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    @Override
    public void onLoadMore() {
        // Requests pageNum as the last successful reply left it, without showing the loading view.
        HttpRequestHelper.getInstance().getFeedbackList("https://service.example/v1/order/feedback/list", (Activity) mContext, TAG, feedbackStatus, pageNum, pageSize, FeedbackFragment.this);

    }


    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        pageNum = 1;
        refreshData();
        swipeToLoadLayout.setLoadMoreEnabled(true);
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_feedback_list;
    }
}
