/*
 * Lists an alarm device's test records page by page. Pull-to-refresh reloads page 1 and reaching
 * the list end loads the next page. testQuery and both response callbacks share pageNo, querying
 * and refreshPending. A page-1 reload asked for while a query is running is deferred until that
 * query answers, and the answer is dropped. A page holds up to 10 records, and a full page
 * advances pageNo and keeps load-more on.
 */
package com.pridezo.emp.ui.alarm;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.alarm.adapter.AlarmStatusDetailsAdapter;
import com.pridezo.emp.ui.alarm.bean.AlarmStatusBean;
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

/**
 * 测试状态详情页面
 *
 * @Parame <activity_alarm_status_details.xml>
 */

public class AlarmStatusDetailsActivity extends BaseActivity implements OnLoadMoreListener, RequestListener {

    @BindView(R.id.loadMoreList)
    LoadMoreListView loadMoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    //分页
    private int pageNo = 1;
    //设备编号
    private String deviceNo;
    // A query is in flight, and a page-1 reload waits for it to finish
    private boolean querying;
    private boolean refreshPending;
    private AlarmStatusDetailsAdapter alarmStatusDetailsAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_status_details;
    }


    @Override
    protected View getLoadingTargetView() {
        return loadMoreList;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // The key matches the one AlarmInfoActivity puts in its bundle.
        deviceNo = bundle.getString("deviceNo");
    }

    @Override
    protected void initViewsAndEvents() {

        //初始化标题
        setTitleString("测试状态详情");
        //设置动画
        loadMoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        //添加PtrHeader(下拉刷新头部)
        PtrHeader ptrHeader = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(ptrHeader);
        ptrClassicFrameLayout.addPtrUIHandler(ptrHeader);
        // 设置下拉刷新监听
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down always restarts from page 1, or is deferred if a query is still
                // running.
                testQuery(true);
            }
        });

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        alarmStatusDetailsAdapter = new AlarmStatusDetailsAdapter(mContext);
        loadMoreList.setAdapter(alarmStatusDetailsAdapter);
        loadMoreList.setOnLoadMoreListener(this);
        loadMoreList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The first load goes through the same page-1 path as a pull-to-refresh.
        showLoading();
        testQuery(true);
    }

    private void testQuery(boolean isFirst) {
        if (isFirst) {
            // The deferred reload is started by whichever callback answers the running query, so
            // no two requests overlap for a refresh.
            if (querying) {
                refreshPending = true;
                return;
            }
            // pageNo resets only for a reload; loadMore keeps the value that requestSuccess last
            // set.
            pageNo = 1;
        }
        querying = true;
        HttpRequestHelper.getInstance().testQuery("https://api.example/v1/alarm/test/query", this, TAG_VELLOY,
                deviceNo, pageNo, this);
    }

    @Override
    public void loadMore() {
        // This uses the current pageNo, which a full previous page has already advanced.
        testQuery(false);
    }

    @Override
    public void requestSuccess(String url, String result, String method) {
        if ("https://api.example/v1/alarm/test/query".equals(url)) {
            // When a reload is pending this result belongs to stale paging and is dropped. The
            // loading and refresh indicators stay on until the reload answers.
            querying = false;
            if (refreshPending) {
                refreshPending = false;
                testQuery(true);
                return;
            }
            hideLoading();
            List<AlarmStatusBean> list = JsonUtils.json2List(result, AlarmStatusBean.class);
            //第一页时清空列表
            if (pageNo == 1) {
                // pageNo still names the page just fetched here, because it only advances below.
                alarmStatusDetailsAdapter.clearListNoRefreshView();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            alarmStatusDetailsAdapter.addListBottom(list);
            //满一页时还可加载更多
            if (list.size() >= 10) {
                // Example: 10 records on page 1 set pageNo to 2 and keep load-more on, and a later
                // page of 7 records turns load-more off and hides its footer.
                pageNo++;
                loadMoreList.setNoLoadMoreHideView(false);
                loadMoreList.setHasLoadMore(true);
            } else {
                loadMoreList.setNoLoadMoreHideView(true);
                loadMoreList.setHasLoadMore(false);
            }
            // The count covers all loaded pages, so the toast appears only when nothing at all was
            // loaded.
            if (alarmStatusDetailsAdapter.getCount() == 0) {
                showToast("暂无数据");
            }
        }
    }

    @Override
    public void requestFail(String url, String result, int errCode, String method) {
        if ("https://api.example/v1/alarm/test/query".equals(url)) {
            // The same deferred-reload check runs as on success, so a pending refresh replaces the
            // error view.
            querying = false;
            if (refreshPending) {
                refreshPending = false;
                testQuery(true);
                return;
            }
            hideLoading();
            // The error view's retry shows the loading view and reloads page 1.
            toggleShowErrorNoImage(true, method, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    testQuery(true);
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        // Every place that hides loading also ends the pull-to-refresh and load-more indicators,
        // so neither one keeps spinning after an answer.
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
        loadMoreList.onLoadMoreComplete();
    }
}
