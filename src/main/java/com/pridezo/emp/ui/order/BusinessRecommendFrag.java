/*
 * Loads and shows two recommendation lists for one work order: insurance items and commodity
 * items. Setup reads the work order id and type from the arguments and looks up the work order and
 * its house property locally. From them it derives the order number, the user-level task id and
 * the source house code, and hands these to both adapters. Loading chains two HTTP requests: the
 * label-list request first, then the business-opportunity query once the first succeeds. Only when
 * the second succeeds are both responses parsed and each list shown or hidden. Pull-to-refresh and
 * the error view's retry click both restart that chain from the first request.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.bussinesslogic.houseinfo.impl.HousePropertyServiceImpl;
import com.pridezo.bussinesslogic.houseinfo.service.IHousePropertyService;
import com.pridezo.bussinesslogic.order.impl.OrderDetailServiceImpl;
import com.pridezo.bussinesslogic.order.service.IOrderDetailService;
import com.pridezo.dataaccess.basedata.domain.EmpSvcWorkOrderPo;
import com.pridezo.dataaccess.basedata.domain.HousePropertyPo;
import com.pridezo.dataaccess.util.StringUtils;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.BusinessInsuranceAdapter;
import com.pridezo.emp.adapter.BusinessRecommendAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.BusinessInsuranceBean;
import com.pridezo.emp.bean.BusinessMachineBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.common.factory.ServiceFactory;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.ListViewForScrollView;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 商机推荐
 */
public class BusinessRecommendFrag extends BaseFragment implements RequestListener {

    private IOrderDetailService mIOrderDetailService;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @BindView(R.id.tvInsuranceRecommend)
    TextView tvInsuranceRecommend;
    @BindView(R.id.lvInsuranceRecommend)
    ListViewForScrollView lvInsuranceRecommend;
    @BindView(R.id.tvCommodityRecommend)
    TextView tvCommodityRecommend;
    @BindView(R.id.lvCommodityRecommend)
    ListViewForScrollView lvCommodityRecommend;

    private BusinessInsuranceAdapter insuranceRecommendAdapter; //保险推荐
    private BusinessRecommendAdapter commodityRecommendAdapter; //商品推荐
    private IHousePropertyService mIHousePropertyService;

    /**
     * Only one of orderNo and userLevelTaskId is filled for a given work order; the other keeps
     * its empty default. sourceHouseCodeNo stays null when there is no argument bundle, no work
     * order or no house property, and is then passed to the adapters and both requests as null.
     */
    private String orderNo = "";
    public int workOrderId;
    public String orderType_zg;
    private String sourceHouseCodeNo;
    private String userLevelTaskId = "";


    /**
     * The derived values are handed to the adapters once here, so a later pull-to-refresh reuses
     * them and never reloads the work order.
     */
    @Override
    protected void initViewsAndEvents() {
        mIOrderDetailService = (IOrderDetailService) ServiceFactory.getService(OrderDetailServiceImpl.class);
        mIHousePropertyService = (IHousePropertyService) ServiceFactory.getService(HousePropertyServiceImpl.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
            orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);

            EmpSvcWorkOrderPo workOrder = mIOrderDetailService.getOrderDetailInfo(workOrderId);
            if (workOrder != null) {
                // Checking for null before comparing keeps a missing order type from failing on
                // unboxing; a null type takes the else branch.
                if (workOrder.getOrderType() != null && workOrder.getOrderType() == 1) {
                    orderNo = StringUtils.isNotEmpty(workOrder.getWorkOrderNo()) ? workOrder.getWorkOrderNo() : "";// 工单编号
                } else {
                    // Concatenating with an empty string turns the id into text, for example 57
                    // becomes "57".
                    userLevelTaskId = workOrder.getUserLevelTaskDetailId() != null ?
                            (workOrder.getUserLevelTaskDetailId() + "") : "";
                }
                HousePropertyPo po = mIHousePropertyService.findById(workOrder.getHousePropertyId());
                if (po != null) {
                    sourceHouseCodeNo = po.getSourceHouseCodeNo(); //得到 sourceHouseCodeNo
                }
            }
        }

        PtrHeader header2 = new PtrHeader(mContext);
        ptrClassicFrameLayout.setHeaderView(header2);
        ptrClassicFrameLayout.addPtrUIHandler(header2);
        // A pull only restarts the label-list request; the second request is chained from
        // requestSuccess.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getBigDataInsuranceLabelList();
            }
        });
        // The header's last-update time is tracked per fragment, another pull is allowed right
        // after one finishes, and horizontal swipes do not trigger a pull.
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);

        //保险推荐列表
        insuranceRecommendAdapter = new BusinessInsuranceAdapter(mContext);
        insuranceRecommendAdapter.setSourceHouseCodeNo(sourceHouseCodeNo);
        insuranceRecommendAdapter.setWorkOrderData(workOrderId, orderType_zg);
        lvInsuranceRecommend.setAdapter(insuranceRecommendAdapter);

        //商品推荐列表
        commodityRecommendAdapter = new BusinessRecommendAdapter(mContext);
        commodityRecommendAdapter.setWorkOrderData(workOrderId,orderType_zg);
        commodityRecommendAdapter.setWorkAndHouseData(sourceHouseCodeNo, orderNo,userLevelTaskId);
        lvCommodityRecommend.setAdapter(commodityRecommendAdapter);

        // The loading view shown here is removed by hideLoading on every outcome, whether success
        // or error.
        showLoading();
        getBigDataInsuranceLabelList();
    }

    private void getBigDataInsuranceLabelList(){
        // This fragment is the listener, so the result comes back through requestSuccess or
        // requestFail with the same URL, which those methods match on.
        HttpRequestHelper.getInstance().getBigDataInsuranceLabelList("https://service.example/v1/getBigDataInsuranceLabelList",getActivity(), TAG_VELLOY, sourceHouseCodeNo,this);
    }

    @Override
    public void requestSuccess(String url, final String json, String msg) {
        // Responses for any other URL are ignored. The first response's JSON is captured as final
        // so the inner callback can parse it after the second response arrives.
        if ("https://service.example/v1/getBigDataInsuranceLabelList".equals(url)) {
            //根据label标签查询可推荐的商品信息api
            HttpRequestHelper.getInstance().getDeviceHint("https://service.example/v1/businessOpportunity/query",getActivity(), TAG_VELLOY, sourceHouseCodeNo,userLevelTaskId,new RequestListener() {
                @Override
                public void requestSuccess(String url, String json1, String msg) {
                    hideLoading();
                    // The insurance list is parsed only now, so it is not shown at all when the
                    // second request fails.
                    List<BusinessInsuranceBean> list = JsonUtils.json2List(json, BusinessInsuranceBean.class);
                    if (list != null && list.size() > 0) {
                        tvInsuranceRecommend.setVisibility(View.VISIBLE);
                        lvInsuranceRecommend.setVisibility(View.VISIBLE);
                        // Clearing before adding replaces the rows on each refresh instead of
                        // appending duplicates.
                        insuranceRecommendAdapter.clearListNoRefreshView();
                        insuranceRecommendAdapter.addListBottom(list);
                    } else {
                        tvInsuranceRecommend.setVisibility(View.GONE);
                        lvInsuranceRecommend.setVisibility(View.GONE);
                    }

                    List<BusinessMachineBean> list1 = JsonUtils.json2List(json1, BusinessMachineBean.class);
                    if (list1 != null && list1.size() > 0) {
                        tvCommodityRecommend.setVisibility(View.VISIBLE);
                        lvCommodityRecommend.setVisibility(View.VISIBLE);
                        commodityRecommendAdapter.clearListNoRefreshView();
                        commodityRecommendAdapter.addListBottom(list1);
                    } else {
                        tvCommodityRecommend.setVisibility(View.GONE);
                        lvCommodityRecommend.setVisibility(View.GONE);
                    }

                    // When both lists are empty, both stay hidden and the empty-state view is
                    // shown instead.
                    if (lvInsuranceRecommend.getVisibility() == View.GONE && lvCommodityRecommend.getVisibility() == View.GONE) {
                        showNoSearchInfo("");
                    }
                }

                @Override
                public void requestFail(String url, String json, int typeCode, String msg) {
                    // A failed second request takes the same error path, and the already received
                    // label list is dropped.
                    requestError(msg);
                }
            });
        }
    }

    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        // Failures for other URLs are ignored.
        if ("https://service.example/v1/getBigDataInsuranceLabelList".equals(url)) {
            requestError(msg);
        }
    }

    /**
     * hideLoading also ends any pull-to-refresh in progress. The retry click restarts the whole
     * chain from the label-list request.
     */
    private void requestError(String msg) {
        hideLoading();
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新加载数据
                showLoading("");

                //重新请求数据
                getBigDataInsuranceLabelList();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_business_recommend;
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
     * Loading, error and empty-state views are placed over the pull-to-refresh layout.
     */
    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    /**
     * Every path that hides loading also ends the pull-to-refresh animation, even when the load
     * was not started by a pull.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
    }
}
