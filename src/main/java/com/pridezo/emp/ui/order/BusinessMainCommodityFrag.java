/*
 * Shows a paged, pull-to-refresh list of goods for one work order. Setup reads the order id and
 * type from the fragment arguments, looks up the order and its house property through local
 * services, hands the derived identifiers to the adapter and fires the first query. The shared
 * success callback clears the adapter on page zero, appends rows, advances pageNum and decides
 * whether load-more stays on. Refresh and error retry reset pageNum to zero, while load-more
 * reuses the value left by the last success.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MainCommodityAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MainCommodityBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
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

public class BusinessMainCommodityFrag extends BaseFragment implements RequestListener, OnLoadMoreListener {

    @BindView(R.id.loadMoreList)
    LoadMoreListView loadMoreList;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private MainCommodityAdapter adapter;
    // 当前第几页
    private int pageNum = 0;
    /**
     * Rows asked for per request; a reply shorter than this is taken as the last page.
     */
    private int pageSize = 10;
    public int workOrderId;
    public String orderType_zg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_business_main_commodity;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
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

    /**
     * Only one of orderNo and userLevelTaskId is filled from the order, depending on its type; the
     * other stays an empty string when passed to the adapter.
     */
    private String orderNo = "";
    private String userLevelTaskId="";
    private IOrderDetailService mIOrderDetailService;
    private IHousePropertyService mIHousePropertyService;
    private String sourceHouseCodeNo;
    @Override
    protected void initViewsAndEvents() {
        mIOrderDetailService = ServiceFactory.getService(OrderDetailServiceImpl.class);
        mIHousePropertyService = ServiceFactory.getService(HousePropertyServiceImpl.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
            orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
            // A missing order leaves orderNo, userLevelTaskId and sourceHouseCodeNo at their
            // defaults, yet the list is still set up and queried.
            EmpSvcWorkOrderPo po = mIOrderDetailService.getOrderDetailInfo(workOrderId);
            if(po!=null){

                // Order type 1 uses the work order number; any other or null type uses the user
                // level task detail id as text, or "" if that id is null.
                if(po.getOrderType() != null && po.getOrderType() == 1)
                {
                    orderNo=StringUtils.isNotEmpty(po.getWorkOrderNo())?po.getWorkOrderNo():"";
                }
                else {
                    userLevelTaskId=po.getUserLevelTaskDetailId() != null ? po.getUserLevelTaskDetailId()+"":"";
                }

                // If no house property is found, sourceHouseCodeNo stays null rather than empty.
                HousePropertyPo housePropertyPo = mIHousePropertyService.findById(po.getHousePropertyId());
                if(housePropertyPo!=null){
                    sourceHouseCodeNo = housePropertyPo.getSourceHouseCodeNo();
                }
            }
        }

        PtrHeader header = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pulling down restarts from the first page so the success handler clears the old
                // rows before adding new ones.
                pageNum = 0;
                goodsQuery();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        adapter=new MainCommodityAdapter(mContext);
        adapter.setWorkOrderData(workOrderId,orderType_zg);

        adapter.setWorkAndHouseData(sourceHouseCodeNo,orderNo,userLevelTaskId);
        loadMoreList.setAdapter(adapter);
        loadMoreList.setOnLoadMoreListener(this);

        showLoading();
        goodsQuery();
    }

    /**
     * 商机列表主推商品
     */
    private void goodsQuery() {
        // Passes this fragment as the listener, so the reply arrives in requestSuccess or
        // requestFail along with this same URL.
        HttpRequestHelper.getInstance().goodsQuery("https://api.service.example/v1/businessOpportunity/bossbff/goods/query",getActivity(),TAG_VELLOY,pageNum, pageSize, this);
    }

    @Override
    public void requestSuccess(String url, String result, String headerResult) {
        // Replies for any other URL are ignored.
        if ("https://api.service.example/v1/businessOpportunity/bossbff/goods/query".equals(url)) {
            hideLoading();

            // A null parse result is treated as an empty page.
            List<MainCommodityBean> list = JsonUtils.json2List(result, MainCommodityBean.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            int size=list.size();
            // Only the first page replaces the old rows; with no rows at all the no-data hint is
            // shown, while a later empty page just appends nothing.
            if (pageNum == 0) {
                adapter.clearListNoRefreshView();
                if (size == 0) { // 没有查询到数据,展示页面提示信息
                    showNoSearchInfo("");
                }
            }
            adapter.addListBottom(list);
            // Advances even when the page is empty.
            pageNum++;

            // With pageSize 10, a reply of 10 rows keeps load-more on; a reply of 7 or 0 rows ends
            // paging and hides the load-more footer.
            if(size < pageSize){
                loadMoreList.setNoLoadMoreHideView(true);
                loadMoreList.setHasLoadMore(false);
            } else {
                loadMoreList.setNoLoadMoreHideView(false);
                loadMoreList.setHasLoadMore(true);
            }

        }
    }

    @Override
    public void requestFail(String url, String result, int responseError, String message) {
        if ("https://api.service.example/v1/businessOpportunity/bossbff/goods/query".equals(url)) {
            hideLoading();
            // Retry restarts from the first page whichever page failed.
            toggleShowError(true, message, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, BusinessMainCommodityFrag.class);
                    showLoading("");
                    pageNum = 0;
                    goodsQuery();
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }

    @Override
    public void loadMore() {
        goodsQuery();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
        loadMoreList.onLoadMoreComplete();
    }

}
