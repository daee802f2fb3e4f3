/*
 * Shows a paged, pull-to-refresh list of meter-reading plan records filtered by values passed in
 * the launching Bundle, and opens a record's detail screen on tap. initByBundle stores the filters
 * first, then initViewsAndEvents wires the pull-to-refresh frame and load-more list and fires the
 * first request. referData posts the filters plus the shared pageNum and pageSize as a JSON body,
 * and the reply comes back through requestSuccess or requestFail. requestSuccess appends the
 * parsed page to the adapter, advances pageNum and decides whether load-more stays on, while
 * pull-to-refresh resets pageNum to 1.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MeterHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterhistoryBean;
import com.pridezo.emp.common.api.rqutils.HttpRqMeterReading;
import com.pridezo.emp.utils.CustomProgress;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 抄表统计订单列表
 */

public class MeterCountOrderListActivity extends BaseActivity implements OnLoadMoreListener,
        AdapterView.OnItemClickListener, RequestListener{


    /**
     * Both views are assigned by MeterCountOrderListActivity_ViewBinding from these layout ids and
     * set back to null when it unbinds.
     */
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;

    /**
     * Holds every row shown so far; rows from later pages are appended to it, and it is only
     * emptied when a first-page reply arrives.
     */
    private MeterHistoryAdapter meterHistoryAdapter;
    /**
     * Holds just the page parsed from the latest reply, replaced on each success, and is used to
     * decide whether more pages remain.
     */
    private List<MeterhistoryBean> meterOrderCountBean;
    /**
     * Bundle values are forwarded into the request body exactly as received.
     */
    private String meterType;
    //单元编码
    private String meterUnitCode;
    //小区名称
    private String communityName;
    //楼栋名称
    private String buildingName;
    //单元号
    private String houseUnit;
    //房间编号
    private String roomNo;
    //计划日期
    private String planDate;
    /**
     * Next 1-based page to request. It is reset to 1 on pull-to-refresh and advanced only after a
     * non-empty page arrives.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for ending paging: a reply with fewer than 10 rows turns load-more off.
     */
    private int pageSize = 10;

    /**
     * Both are rebuilt on every referData call so each request carries the current pageNum.
     */
    private Map<String,String> mapData;
    private JSONObject JsonData;

    @Override
    protected void initByBundle(Bundle bundle) {
        meterType = bundle.getString("meterType");
        meterUnitCode = bundle.getString("meterUnitCode");
        communityName = bundle.getString("communityName");
        buildingName = bundle.getString("buildingName");
        houseUnit = bundle.getString("houseUnit");
        roomNo = bundle.getString("roomNo");
        planDate = bundle.getString("planDate");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_count_order_list;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("抄表统计订单");
        // The header is added both as the header view and as a UI handler, so it draws itself and
        // also reacts to pull-state changes.
        PtrHeader header = new PtrHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarts at page 1. The adapter's old rows stay visible until the reply arrives,
                // because requestSuccess clears them only when pageNum is 1.
                pageNum = 1;
                if (meterOrderCountBean != null) {
                    meterOrderCountBean.clear();
                }
                referData();
            }
        });
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mLoadMoreListView.setOnItemClickListener(this);

        meterHistoryAdapter = new MeterHistoryAdapter(this);
        mLoadMoreListView.setOnLoadMoreListener(this);
        mLoadMoreListView.setAdapter(meterHistoryAdapter);

        // The progress dialog is closed in requestSuccess or requestFail.
        CustomProgress.openprogress(this);

        referData();
    }

    private void referData(){
        // Page numbers are sent as strings, so the second page goes out as "2".
        mapData = new HashMap<>();
        mapData.put("meterType",meterType);
        mapData.put("meterUnitCode",meterUnitCode);
        mapData.put("communityName",communityName);
        mapData.put("buildingName",buildingName);
        mapData.put("houseUnit",houseUnit);
        mapData.put("roomNo",roomNo);
        mapData.put("pageNum",""+pageNum);
        mapData.put("pageSize",""+pageSize);
        mapData.put("planDate",planDate);
        JsonData = new JSONObject(mapData);

        // The reply is routed to requestSuccess or requestFail of this activity, which match it by
        // this same URL string, so the three literals must stay identical.
        HttpRqMeterReading.meterCountOrderList(this, "https://api.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanDetailList",TAG_VELLOY, JsonData.toString(), this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Skips taps on positions that have no adapter item.
        if (meterHistoryAdapter.getItem(position) == null) {
            return;
        }
        // Opens the detail screen only when a network is available; otherwise it shows the common
        // error toast.
        if (NetStateUtil.checkNet(mContext)) {
            Bundle bundle = new Bundle();
            // The detail screen receives only the record's meterPlanId.
            bundle.putInt("meterPlanId",meterHistoryAdapter.getItem(position).getMeterPlanId());
            readyGo(MeterHistoyDetailActivity.class,bundle);
        } else {
            ToastAlone.showToastShort((Activity) mContext, R.string.common_error_msg);
        }
    }

    @Override
    public void requestSuccess(String url, String response, String reposeCode) {
        // Other requests made through this listener are ignored here, apart from closing the
        // progress dialog below.
        if(url.equals("https://api.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanDetailList")){
            // Ends the refresh spinner and the load-more footer before the reply is processed.
            loadComplete();
            meterOrderCountBean = JsonUtils.json2List(response, MeterhistoryBean.class);
            // Clears the adapter without redrawing, so a refreshed first page replaces the old
            // rows instead of appending to them. For example, a first page of 10 rows moves
            // pageNum to 2 and keeps load-more on. A next page of 4 rows moves it to 3 and turns
            // load-more off.
            if (pageNum == 1) {
                meterHistoryAdapter.clearListNoRefreshView();
            }
            // An empty or unparsed reply leaves pageNum unchanged and turns load-more off; only on
            // the first page does it show the no-data view.
            if (meterOrderCountBean != null && meterOrderCountBean.size() > 0) {
                //下一页
                pageNum++;
                meterHistoryAdapter.addListBottom(meterOrderCountBean);
                if (meterOrderCountBean.size() < pageSize) {
                    mLoadMoreListView.setHasLoadMore(false);
                } else {
                    mLoadMoreListView.setHasLoadMore(true);
                }
            } else {
                if (pageNum == 1) {
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
                }
                mLoadMoreListView.setHasLoadMore(false);
            }
        }

        // Runs for any URL, closing the dialog opened in initViewsAndEvents.
        CustomProgress.closeprogress();
    }

    @Override
    public void requestFail(String url, String response, int typeCode, String reposeCode) {
        CustomProgress.closeprogress();
        if(url.equals("https://api.example/amr/v1/app/readMeterPlanStatistics/queryReadMeterPlanDetailList")){
            loadComplete();
            // pageNum is left unchanged, so the next load-more or refresh asks for the same page
            // again.
            ToastAlone.showToastShort((Activity) mContext, reposeCode);
        }
    }

    @Override
    public void loadMore() {
        // Waits one second, then requests the next page using the current pageNum. The no-argument
        // Handler posts to the looper of the thread that called loadMore.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载更多
                referData();
            }
        }, 1000L);
    }

    /**
     * Shared by the success and failure paths to stop both loading indicators.
     */
    private void loadComplete() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        // Null checks cover views already cleared by the binding's unbind.
        super.hideLoading();
        if (mPtrClassicFrameLayout != null)
            mPtrClassicFrameLayout.refreshComplete();
        if (mLoadMoreListView != null)
            mLoadMoreListView.onLoadMoreComplete();
    }
}
