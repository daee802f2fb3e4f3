/*
 * Shows one day's income entries in a pull-to-refresh list that loads further pages as the user
 * scrolls. initByBundle turns the dotted date it is given into a title and a digits-only date
 * parameter. initViewsAndEvents wires up the refresh header, the adapter and the first request.
 * Each request, whether first load, pull-down, scroll or error retry, sends the shared pageNum and
 * reports back to requestSuccess or requestFail. A success adds a page and advances pageNum, while
 * a failure hides the list behind an error view whose button starts again from page one.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyIncomeDayAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MyIncomeDayBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.ViewDataUtils;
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
 * 查询详细订单（日）
 *
 */
public class MyIncomeDayActivity extends BaseActivity implements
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

    private MyIncomeDayAdapter myIncomeDayAdapter;

    private String daTime;//是年月日信息

    private String title;

    /**
     * daTime with its dots removed, the date form sent to the server.
     */
    private String yyyymmdd;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_income_day;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        daTime = bundle.getString(IntentKey.MY_INCOME_YEAR_MONTH_DAY);//格式为 yyyy.MM.dd
        // Builds the title from the month and day read out of daTime in the dotted format, joined
        // with 月 and 日. The bundle must carry the key, because the next line throws on a null
        // daTime.
        title = ViewDataUtils.getMonth(daTime, DateUtils.FMT_YMD_POINT) + "月" + ViewDataUtils.getDay(daTime, DateUtils.FMT_YMD_POINT) + "日";
        // String.replace with a CharSequence removes literal dots, not a regex match, so a
        // yyyy.MM.dd value becomes eight digits, yyyyMMdd.
        yyyymmdd = daTime.replace(".", "");
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(title);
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
                HttpRequestHelper.getInstance().selectDaySituation("https://service.example/v1/profiles/selectDaySituation",
                        MyIncomeDayActivity.this, TAG_VELLOY, pageNum, yyyymmdd, MyIncomeDayActivity.this);
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);


        myIncomeDayAdapter = new MyIncomeDayAdapter(mContext);
        loadmoreList.setAdapter(myIncomeDayAdapter);
        loadmoreList.setOnLoadMoreListener(this);

        // The first load uses pageNum's starting value of 1.
        HttpRequestHelper.getInstance().selectDaySituation("https://service.example/v1/profiles/selectDaySituation",
                MyIncomeDayActivity.this, TAG_VELLOY, pageNum, yyyymmdd, MyIncomeDayActivity.this);

    }

    @Override
    public void loadMore() {
        // Sends pageNum as the last success left it; this method does not change it.
        HttpRequestHelper.getInstance().selectDaySituation("https://service.example/v1/profiles/selectDaySituation",
                MyIncomeDayActivity.this, TAG_VELLOY, pageNum, yyyymmdd, MyIncomeDayActivity.this);
    }

    @Override
    public void requestSuccess(String url, String response, String tag) {
        if ("https://service.example/v1/profiles/selectDaySituation".equals(url)) {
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

                List<MyIncomeDayBean> list = JsonUtils.json2List(jsonObject.optString("list"), MyIncomeDayBean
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
                    myIncomeDayAdapter.clearListNoRefreshView();
                    if (length == 0) {//根据需要添加提示信息
                        showNoSearchInfo("");
                    }
                }
                myIncomeDayAdapter.addListBottom(list);
                pageNum++;
                // A short page ends paging. With a pageSize of 10, a page of 7 items hides the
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
                MethodInfo.onClickEventEnter(view, MyIncomeDayActivity.class);
                showLoading("");
                // Retry starts again from page 1 behind the loading view, so the next success
                // clears the adapter first.
                pageNum = 1;
                HttpRequestHelper.getInstance().selectDaySituation("https://service.example/v1/profiles/selectDaySituation",
                        MyIncomeDayActivity.this, TAG_VELLOY, pageNum, yyyymmdd, MyIncomeDayActivity.this);
                MethodInfo.onClickEventEnd();
            }
        });
    }

}
