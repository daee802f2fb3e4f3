/*
 * Shows a paged list of gas purchases for one meter, with pull-to-refresh and scroll-to-load-more.
 * Each page request goes through HttpRequestHelper with this activity as the listener.
 * requestSuccess appends the parsed page to the adapter and advances pageNum, while requestFail
 * switches to an error view whose retry starts over at page 1. pageNum is the shared cursor:
 * refresh and retry reset it to 1, load-more reuses its current value, and only a successful
 * response moves it forward. The endpoint depends on whether a meter id arrived in the launch
 * bundle.
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.order.impl.CustomerInfoServiceImpl;
import com.pridezo.bussinesslogic.order.service.ICustomerInfoService;
import com.pridezo.bussinesslogic.utils.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BuyGasHistoryAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.ui.order.customer.meter.bean.PurchaseHistoryForEmpResultPo;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.utils.CustomProgress;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class BuyGasHistoryActivity extends BaseActivity implements OnLoadMoreListener, RequestListener {
    private final String TAG = BuyGasHistoryActivity.class.getSimpleName();

    private BuyGasHistoryAdapter buyGasHistoryAdapter;

    @BindView(R.id.loadmoreList)
    public LoadMoreListView loadmoreList;
    ICustomerInfoService iCustomerInfoService;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    List<PurchaseHistoryForEmpResultPo> list;

    @BindView(R.id.tv_content)
    TextView tv_content;

    String meterId;
    String companyCodeNo;
    String meterSerialNo;
    /**
     * Page to request next; it starts at 1 and goes up by one per successful response, so once
     * page 1 returns it holds 2 for the next load-more.
     */
    private int pageNum = 1;

    @Override
    protected void initByBundle(Bundle bundle) {
        // Any of these may be absent; refreshData branches on whether meterId is non-empty, so an
        // empty meterId routes to the query by company code and serial number.
        meterId = bundle.getString("meterId");
        companyCodeNo = bundle.getString("companyCodeNo");
        meterSerialNo = bundle.getString("meterSerialNo");
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("购气历史");
        iCustomerInfoService = ServiceFactory.getService(CustomerInfoServiceImpl.class);
        loadmoreList.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset before fetching so requestSuccess sees page 1 and clears the old rows
                // instead of appending after them.
                pageNum = 1;
                refreshData();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        buyGasHistoryAdapter = new BuyGasHistoryAdapter(mContext);
        loadmoreList.setAdapter(buyGasHistoryAdapter);
        loadmoreList.setOnLoadMoreListener(this);
        // Initial load of page 1, made only after the adapter and listeners are in place because
        // the response handler writes into the adapter.
        refreshData();
    }

    private void refreshData() {
        // The progress dialog opened here is closed in both requestSuccess and requestFail.
        CustomProgress.openprogress(mContext);
        // Blue-card meters are queried by meter id, other meters by company code and serial number
        if (StringUtils.isNotEmpty(meterId)) {
            HttpRequestHelper.getInstance().getBuyGasHistory("https://gas-service.example/v1/blueCard/purchaseHistorySearch", this, TAG_VELLOY, meterId, pageNum, this);
        } else {
            HttpRequestHelper.getInstance().purchaseHistorySearch("https://gas-service.example/v1/checkMeter/purchaseHistorySearch", this, TAG_VELLOY, companyCodeNo, meterSerialNo, pageNum, this);
        }
    }

    @Override
    public void loadMore() {
        // Uses the current pageNum, already advanced by the previous success, so this fetches the
        // following page.
        refreshData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends both the pull-down and the load-more indicators, whichever one started the request.
        ptrClassicFrameLayout.refreshComplete();
        loadmoreList.onLoadMoreComplete();
    }

    @Override
    public void requestSuccess(String tag, String data, String scriptUrl) {
        CustomProgress.closeprogress();
        // Parses the body as a JSON array of purchase records; a null result is treated below as
        // an empty page.
        list = JsonUtils.object(data, new TypeToken<List<PurchaseHistoryForEmpResultPo>>() {
        }.getType());
        hideLoading();
        if (list == null) {
            list = new ArrayList<PurchaseHistoryForEmpResultPo>();
        }
        int count = list.size();
        // Page 1 replaces the list: old rows are cleared and, if it holds zero records, the
        // no-data view is shown; later pages only append.
        if (pageNum == 1) {
            buyGasHistoryAdapter.clearListNoRefreshView();
            if (count == 0) {
                showNoSearchInfo(R.mipmap.ic_no_data, "暂无数据");
            }
        }
        buyGasHistoryAdapter.addListBottom(list);
        pageNum++;
        // A page with fewer than 10 rows is taken as the last one, so load-more is switched off;
        // for example 10 rows on page 1 keep it on and leave pageNum at 2, then 4 rows on page 2
        // turn it off and leave pageNum at 3.
        if (count < 10) {
            loadmoreList.setNoLoadMoreHideView(true);
            loadmoreList.setHasLoadMore(false);
        } else {
            loadmoreList.setNoLoadMoreHideView(false);
            loadmoreList.setHasLoadMore(true);
        }
    }

    @Override
    public void requestFail(String tag, String data, int responseCode, String scriptUrl) {
        CustomProgress.closeprogress();
        hideLoading();
        // Progress and indicators are closed first, then the content is replaced by the error
        // view.
        showError(scriptUrl);
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        // The list container is hidden while the error view is shown.
        ptrClassicFrameLayout.setVisibility(View.GONE);
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BuyGasHistoryActivity.class);
                // Retry starts over from page 1 with the same endpoint choice as refreshData, but
                // shows the base loading view instead of the progress dialog.
                showLoading("");
                pageNum = 1;
                if (StringUtils.isNotEmpty(meterId)) {
                    HttpRequestHelper.getInstance().getBuyGasHistory("https://gas-service.example/v1/blueCard/purchaseHistorySearch", BuyGasHistoryActivity.this, TAG_VELLOY, meterId, pageNum, BuyGasHistoryActivity.this);
                } else {
                    HttpRequestHelper.getInstance().purchaseHistorySearch("https://gas-service.example/v1/checkMeter/purchaseHistorySearch", BuyGasHistoryActivity.this, TAG_VELLOY, companyCodeNo, meterSerialNo, pageNum, BuyGasHistoryActivity.this);
                }
                MethodInfo.onClickEventEnd();
            }
        });

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_buy_gas_history;
    }
}
