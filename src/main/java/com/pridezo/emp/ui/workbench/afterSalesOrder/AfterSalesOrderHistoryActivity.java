/*
 * Shows the user's past after-sales orders from a server request, optionally filtered by a period
 * picked in a bottom dialog. initViewsAndEvents wires pull-to-refresh, the list adapter and the
 * "周期" title button, then loads with an empty period. Pull-to-refresh, a period choice and a
 * return from the detail screen (request code 83) all call getHistoryOrderData with the current
 * queryCycle. Each successful response replaces the list field, and onItemClick reads positions
 * from that same field. Paging is off, so loadMore only closes the footer after a delay.
 */
package com.pridezo.emp.ui.workbench.afterSalesOrder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson2.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.AfterSalesOrderBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.ui.workbench.afterSalesOrder.adapter.AfterSalesOrderhistoryAdapter;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.DialogViewUtils;
import com.pridezo.emp.utils.NetStateUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：售后单历史记录
 */
public class AfterSalesOrderHistoryActivity extends BaseActivity implements OnLoadMoreListener, AdapterView.OnItemClickListener {
    /**
     * Filled by AfterSalesOrderHistoryActivity_ViewBinding from the layout ids.
     */
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    @BindView(R.id.tv_server_name)
    TextView tv_server_name;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    AfterSalesOrderhistoryAdapter afterSalesOrderhistoryAdapter;
    /**
     * Holds the last chosen period so refresh and the return from details repeat the same filter.
     */
    private String queryCycle = ""; //周期全部时传空字符

    /**
     * Dialog position of the chosen period; -1 means nothing has been chosen yet.
     */
    private int index= -1;

    public List<String> listDay = new ArrayList<>();  //保存近期日期

    public List<AfterSalesOrderBean> list = new ArrayList<>();   //售后单记录


    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_after_sales_order_history;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("我的售后");
        // Each request brings back the whole list, so there is no next page to load.
        mLoadMoreListView.setHasLoadMore(false);
        final PtrHeader header = new PtrHeader(this);
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        // A pull reloads with the stored queryCycle rather than resetting the filter.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                getHistoryOrderData(queryCycle);
            }
        });
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
        mLoadMoreListView.setOnItemClickListener(this);
        afterSalesOrderhistoryAdapter = new AfterSalesOrderhistoryAdapter(this);
        mLoadMoreListView.setAdapter(afterSalesOrderhistoryAdapter);

        tv_server_name.setVisibility(View.VISIBLE);
        tv_server_name.setText("周期");
        // Handled by the tv_server_name case in onClick below.
        tv_server_name.setOnClickListener(this);

        // The empty string is the same value the "全部" choice sets, so the first load is
        // unfiltered.
        getHistoryOrderData("");
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_server_name:

                // The list is rebuilt on each open: dates from DateUtil.getNearDay(10), then "全部"
                // inserted at 0, so dialog position 0 means all and any other position n maps to
                // listDay.get(n).
                listDay = DateUtil.getNearDay(10);
                listDay.add(0,"全部");
                // On the first open the dialog preselects "全部".
                if (index == -1){
                    index = 0;
                }
                DialogViewUtils.showBottomListSelect(this, "选择周期",index, false, "",
                        listDay, true, new DialogViewUtils.DialogListItemListener()  {
                            @Override
                            public void itemClick(int which, String text) {
                                // An empty text changes nothing and sends no request.
                                if(!TextUtils.isEmpty(text)){
                                    index = which;
                                    if (which == 0){
                                        queryCycle = "";
                                    }else {
                                        // Dots in the chosen date text become hyphens before it is
                                        // sent.
                                        queryCycle = listDay.get(which).replace(".","-");
                                    }

                                    getHistoryOrderData(queryCycle);
                                }
                            }
                        });
                break;
        }
        // The base class still receives every click, including the period button.
        super.onClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, this);
        Bundle mBundle = new Bundle();
        // The position indexes the list from the last successful response; the detail screen gets
        // only the order number.
        mBundle.putString("afterSaleOrderNo", list.get(position).getAfterSaleOrderNo());
        readyGoForResult(AfterSalesOrderHistoryDetailsActivity.class, 83, mBundle);
        MethodInfo.onItemClickEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return with request code 83 reloads, whatever the resultCode, so changes made on the
        // detail screen show up.
        if (requestCode == 83) {
            getHistoryOrderData(queryCycle);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadMore() {
        // No data is fetched; the load-more footer is just closed after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadMoreListView.onLoadMoreComplete();

            }
        }, 1000);
    }

    /**
     * 获取历史售后单列表
     *
     */
    public void getHistoryOrderData(String queryCycle) {
        // Loading is shown before the network check, so the no-network branch must hide it again.
        showLoading();
        if (NetStateUtil.checkNet(mContext)) {
            CustomProgress.openprogress(this);
            showLoading("");
            // The same queryCycle fills both of the last two parameters, next to a fixed "5".
            HttpRequestHelper.getInstance().queryAfterSaleOrderList("https://api.example/v1/order/afterSaleService/queryAfterSaleOrderList",
                    this, TAG_VELLOY, "", "",
                    "", "", "", "","","5",queryCycle, queryCycle, new RequestListener() {
                        @Override
                        public void requestSuccess(String url, String response, String json) {
                            // Both callbacks close the progress dialog, hide loading and end the
                            // refresh, even when the load did not start from a pull.
                            CustomProgress.closeprogress();
                            hideLoading();
                            mPtrClassicFrameLayout.refreshComplete();
                            // The parsed array may be null or empty; then the old rows stay in the
                            // adapter but the list is hidden.
                            list = JSON.parseArray(response, AfterSalesOrderBean.class);
                            if (null != list && list.size() > 0) {
                                afterSalesOrderhistoryAdapter.setList(list);
                                afterSalesOrderhistoryAdapter.notifyDataSetChanged();
                                rl_no_data.setVisibility(View.GONE);
                                mPtrClassicFrameLayout.setVisibility(View.VISIBLE);
                            } else {
                                // The empty placeholder takes the place of the whole refreshable
                                // list.
                                rl_no_data.setVisibility(View.VISIBLE);
                                mPtrClassicFrameLayout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void requestFail(String url, String response, int type, String json) {
                            CustomProgress.closeprogress();
                            hideLoading();
                            mPtrClassicFrameLayout.refreshComplete();
                            // The message shown is the json argument of the failure callback.
                            showError(json);
                        }
                    });
        } else {
            // Without a network no request is sent; the loading state is cleared and the error is shown.
            hideLoading();
            mPtrClassicFrameLayout.refreshComplete();
            showError(getResources().getString(R.string.common_error_msg));
        }
    }

}
