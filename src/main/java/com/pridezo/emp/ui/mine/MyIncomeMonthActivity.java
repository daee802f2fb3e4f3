/*
 * Shows one month's income, one row per day, in a pull-to-refresh list that loads further pages as
 * the user scrolls. The year and month from the bundle make up both the title and the request
 * parameters. Each request, whether first load, pull-down, scroll or error retry, sends the shared
 * pageNum and reports back to requestSuccess or requestFail. Tapping a row opens
 * MyIncomeDayActivity for that day. A success adds a page and advances pageNum, while a failure
 * hides the list behind an error view whose button starts again from page one.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyIncomeMonthAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MyIncomeDetailsBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询详细订单（月）
 */
public class MyIncomeMonthActivity extends BaseActivity implements
        OnLoadMoreListener, RequestListener {

    @BindView(R.id.loadmoreList)
    LoadMoreListView loadmoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Next page to request: it starts at 1, is reset to 1 by refresh and retry, and goes up by one
     * after each successful response, so loadMore asks for the page after the last one received.
     */
    private int pageNum = 1;

    private MyIncomeMonthAdapter myIncomeMonthAdapter;

    private String month;

    private String year;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_income_month;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        // Both strings are used as given, in the title and as request parameters, and nothing here
        // checks them for null.
        year = bundle.getString(IntentKey.MY_INCOME_YEAR);
        month = bundle.getString(IntentKey.MY_INCOME_MONTH);
    }

    @Override
    protected void initViewsAndEvents() {
        // The title is year, 年, month, 月, with the month text exactly as passed in.
        setTitleString(year + "年" + month + "月");
        // The loading view covers ptrClassicFrameLayout (see getLoadingTargetView) until the first
        // response calls hideLoading.
        showLoading();

        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());

        PtrHeader header = new PtrHeader(this);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        // Pulling down starts again from page 1, so requestSuccess clears the adapter before
        // adding the new page.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 1;
                HttpRequestHelper.getInstance().selectMonthSituation("https://service.example/v1/profiles/selectMonthSituation",
                        MyIncomeMonthActivity.this, TAG_VELLOY, pageNum, year, month, MyIncomeMonthActivity.this);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);


        // Passes the row's daTime under MY_INCOME_YEAR_MONTH_DAY. The day screen reads it as a
        // dotted year.month.day string and strips the dots, so the adapter must supply that
        // format.
        myIncomeMonthAdapter = new MyIncomeMonthAdapter(mContext, new MyIncomeMonthAdapter.OnClickItem() {
            @Override
            public void OnClick(String daTime) {
                Bundle bundle = new Bundle();
                bundle.putString(IntentKey.MY_INCOME_YEAR_MONTH_DAY, daTime);
                readyGo(MyIncomeDayActivity.class, bundle);
            }
        });
        loadmoreList.setAdapter(myIncomeMonthAdapter);
        loadmoreList.setOnLoadMoreListener(this);

        // The first load uses pageNum's starting value of 1.
        HttpRequestHelper.getInstance().selectMonthSituation("https://service.example/v1/profiles/selectMonthSituation",
                MyIncomeMonthActivity.this, TAG_VELLOY, pageNum, year, month, MyIncomeMonthActivity.this);

    }

    @Override
    public void loadMore() {
        // Sends pageNum as the last success left it; this method does not change it.
        HttpRequestHelper.getInstance().selectMonthSituation("https://service.example/v1/profiles/selectMonthSituation",
                MyIncomeMonthActivity.this, TAG_VELLOY, pageNum, year, month, MyIncomeMonthActivity.this);
    }

    @Override
    public void requestSuccess(String url, String response, String tag) {
        if ("https://service.example/v1/profiles/selectMonthSituation".equals(url)) {
            // An earlier showError may have hidden the list, so a later success shows it again.
            if (ptrClassicFrameLayout.getVisibility() == View.GONE) {
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
            }
            // Ends the loading view, the refresh header and the load-more footer before the
            // response is parsed.
            hideLoading();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 when pageSize is missing; then length < pageSize never holds and
                // load-more stays on.
                int pageSize = jsonObject.optInt("pageSize");

                List<MyIncomeDetailsBean> list = JsonUtils.json2List(jsonObject.optString("list"), MyIncomeDetailsBean
                        .class);

                // A null parse result is treated as an empty page, so the size and adapter calls
                // below still work.
                if (list == null) {
                    list = new ArrayList<>();
                }
                int length = list.size();
                // Page 1 replaces the list: old rows are dropped, and an empty first page shows
                // the no-result view.
                if (pageNum == 1) {
                    myIncomeMonthAdapter.clearListNoRefreshView();
                    if (length == 0) {//根据需要添加提示信息
                        showNoSearchInfo("");
                    }
                }
                myIncomeMonthAdapter.addListBottom(list);
                pageNum++;
                // A short page ends paging. With a pageSize of 10, a page of 4 items hides the
                // footer and turns load-more off, while a page of 10 keeps it on.
                if (length < pageSize) {
                    loadmoreList.setNoLoadMoreHideView(true);
                    loadmoreList.setHasLoadMore(false);
                } else {
                    loadmoreList.setNoLoadMoreHideView(false);
                    loadmoreList.setHasLoadMore(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showError("数据异常");
            }
        }
    }

    @Override
    public void requestFail(String url, String response, int code, String tag) {
        // Handles failure for any URL, and the tag passed in is the text showError displays.
        hideLoading();
        showError(tag);
    }

    @Override
    public void hideLoading() {
        // Overridden so that each end of loading also finishes the refresh header and the
        // load-more footer, whichever of them started the request.
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();//刷新完成
        loadmoreList.onLoadMoreComplete();//刷新完成
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // The list stays hidden while the error view shows; requestSuccess makes it visible again.
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Click-tracking hooks wrap the handler body: entered first, ended last.
                MethodInfo.onClickEventEnter(view, MyIncomeMonthActivity.class);
                showLoading("");
                // Retry starts again from page 1 behind the loading view, so the next success
                // clears the adapter first.
                pageNum = 1;
                HttpRequestHelper.getInstance().selectMonthSituation("https://service.example/v1/profiles/selectMonthSituation",
                        MyIncomeMonthActivity.this, TAG_VELLOY, pageNum, year, month, MyIncomeMonthActivity.this);
                MethodInfo.onClickEventEnd();
            }
        });
    }

}
