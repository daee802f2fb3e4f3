/*
 * Shows a pageable list of apply records, filtered by employee, service company and, in
 * multi-company mode, by station ids. Setup reads the ids from the fragment arguments.
 * Pull-to-refresh, load-more, event-bus selections and a detail screen's result all lead to
 * requestDateFromNet, which sends one query per page. Each response passes the request-sequence
 * check before reaching requestSuccess or requestFail, and both hide every loading indicator;
 * jsonToObject then resets or appends the adapter's rows. The fields pageNum, empId,
 * serviceCompanyId and stationIds are shared state: callers set them before requesting, and only a
 * non-empty page advances pageNum.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.pridezo.dataaccess.basedata.domain.SvcCompanyInfoPo;
import com.pridezo.dataaccess.basedata.domain.SvcStationStoragePo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.ApplyForRecordAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MaterialApplyEntity;
import com.pridezo.emp.bean.MaterialApplyInfoBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.mine.utils.DataUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.List;

public class MyApplyForRecordFrag extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, RequestListener{

    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;
    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;

    private ApplyForRecordAdapter mApplicationRecordAdapter;
    /**
     * Next page to request, starting at 1. Refresh, filter changes and detail results reset it to
     * 1, and jsonToObject increments it only after a non-empty page arrives.
     */
    private int pageNum = 1;
    /**
     * Page size reported by the last response, compared with the row count to decide whether more
     * pages remain.
     */
    private int pageSize = 0;
    List<MaterialApplyInfoBean> list = null;
    private int empId;
    private int  serviceCompanyId;
    private List<Integer> stationIds;
    /**
     * Counter behind the stale-response check: each request takes the next value, and its
     * callbacks compare that value with the current one.
     */
    private int requestSeq = 0;

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        // A station pick updates both the employee and the company id, then reloads from page 1
        // with the loading view shown.
        if (eventCenter.getEventCode() == EventCode.APPLY_FOR_RECORD_SELECT_SERVICE_STATION){

            SvcStationStoragePo vo = (SvcStationStoragePo) eventCenter.getData();
            if (null != vo) {
                empId = vo.getEmpId();
                serviceCompanyId = vo.serviceCompanyId;
            }

            showLoading("");
            pageNum = 1;
            requestDateFromNet(pageNum);
        }else if (eventCenter.getEventCode() == EventCode.APPLY_FOR_RECORD_SELECT_COMPANY){

            // A company pick changes only the company id. A non-null id string such as "12"
            // becomes 12 and a null one becomes 0, while a non-numeric string makes
            // Integer.parseInt throw.
            SvcCompanyInfoPo vo = (SvcCompanyInfoPo)eventCenter.getData();
            if (vo != null) {
                serviceCompanyId = vo.getCompanyId() != null ? Integer.parseInt(vo.getCompanyId()) : 0;
            }

            showLoading("");
            pageNum = 1;
            requestDateFromNet(pageNum);
        }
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
    protected int getContentViewLayoutID() {
        return R.layout.frag_myapplyfor_record;
    }

    @Override
    protected View getLoadingTargetView() {
        return mPtrClassicFrameLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // Both ids come from the fragment arguments, so a Bundle holding them is expected; getInt
        // yields 0 for an absent key.
        empId =  getArguments().getInt("empId");
        serviceCompanyId =  getArguments().getInt("serviceCompanyId");

        PtrHeader header = new PtrHeader(getActivity());
        final PtrClassicFrameLayout ptrFrame = mPtrClassicFrameLayout;
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The refresh reload runs one second after the pull starts. Resetting pageNum
                // makes jsonToObject clear the old rows before adding the new page.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        pageNum = 1;
                        requestDateFromNet(pageNum);
                    }
                }, 1000);
            }
        });
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setEnabledNextPtrAtOnce(true);
        ptrFrame.disableWhenHorizontalMove(true);

        mLoadMoreListView.setOnItemClickListener(this);
        mApplicationRecordAdapter = new ApplyForRecordAdapter(getContext());
        mLoadMoreListView.setAdapter(mApplicationRecordAdapter);
        mLoadMoreListView.setOnLoadMoreListener(this);

        showLoading("");
        // The first load uses the initial pageNum of 1.
        requestDateFromNet(pageNum);

        addLvHeader();
    }

    private void addLvHeader() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_applyfor_head, null);
        // The header is not selectable and shifts every list position by one, which onItemClick
        // compensates for.
        mLoadMoreListView.addHeaderView(view, null, false);

    }

    private void requestDateFromNet(int pageNum) {

        // In multi-company mode the station list is rebuilt from the current company id before
        // each request. Otherwise stationIds keeps its last value, which is null until it is set.
        if(this.isManyCompany()){
            stationIds = DataUtil.getStations(serviceCompanyId);
        }
        // The page number is sent as a string. The callbacks below match on this same URL.
        // Only the latest request's response is handled; earlier ones are dropped.
        final int seq = ++requestSeq;
        HttpRequestHelper.getInstance().getMyApplyData("https://workbench.example/v1/workBench/myApply/query", getActivity(), TAG_VELLOY, empId, pageNum + "", stationIds, new RequestListener() {
            @Override
            public void requestSuccess(String url, String msg, String error) {
                if (seq == requestSeq) {
                    MyApplyForRecordFrag.this.requestSuccess(url, msg, error);
                }
            }

            @Override
            public void requestFail(String url, String msg, int status, String error) {
                if (seq == requestSeq) {
                    MyApplyForRecordFrag.this.requestFail(url, msg, status, error);
                }
            }
        });
    }

    @Override
    public void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests the pageNum field, which jsonToObject has already advanced past the
                // last loaded page; for example, after pages 1 and 2 load, pageNum is 3.
                requestDateFromNet(pageNum);
            }
        }, 1000);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        int applySecondmentId, status;
        // position is shifted by one because of the list header
        if (position-1 < mApplicationRecordAdapter.list.size()) {
            MaterialApplyInfoBean material = mApplicationRecordAdapter.getItem(position - 1);
            applySecondmentId = material.getApplySecondmentId();
            status = material.getStatus();
            bundle.putInt("applySecondmentId", applySecondmentId);
            bundle.putInt("status", status);
            bundle.putInt("empId", empId);
            bundle.putInt("serviceCompanyId", serviceCompanyId);
            // onActivityResult matches request code 10000 and reloads the list when the detail
            // screen returns 10001.
            readyGoForResult(ApplyForDetailsActivity.class, 10000, bundle);
        }
    }


    @Override
    public void requestSuccess(String url, String msg, String error) {
        // Indicators are stopped for every response, whatever its URL.
        loadComplete();
        if ("https://workbench.example/v1/workBench/myApply/query".equals(url)) {
            jsonToObject(msg);
        }
    }

    @Override
    public void requestFail(String url, String msg, int status, String error) {
        loadComplete();
    }

    private void loadComplete() {
        hideLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (mLoadMoreListView != null) {
            mLoadMoreListView.onLoadMoreComplete();
        }
    }

    /**
     * 数据转化
     *
     * @param result
     */

    private void jsonToObject(String result) {
        MaterialApplyEntity entity = JsonUtils.object(result, MaterialApplyEntity.class);

        if (entity != null) {
            // On page 1 the old rows are dropped before the new ones are added, and an empty first
            // page shows the no-record placeholder.
            if (pageNum == 1) {
                mApplicationRecordAdapter.clearListNoRefreshView();
                if (entity.getList() == null || entity.getList().size() == 0) {
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无记录");
                }
            }
            pageSize = entity.getPageSize();
            list = entity.getList();
            if (list != null && list.size() > 0) {
                pageNum++;
                mApplicationRecordAdapter.addListBottom(list);
                // Paging stops when a page is short or the app is in multi-company mode. With a
                // pageSize of 10, a page of 7 rows ends loading, while a page of 10 allows
                // another.
                if (list.size() < pageSize || BaseApplication.getInstance().isManyCompany()) {
                    mLoadMoreListView.setHasLoadMore(false);
                } else {
                    mLoadMoreListView.setHasLoadMore(true);
                }
            } else {
                // An empty or null list also stops paging and leaves pageNum unchanged.
                mLoadMoreListView.setHasLoadMore(false);
            }
        } else {
            // A response that does not parse into an entity shows the same placeholder, whatever
            // page was requested.
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无记录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result pair triggers a reload from page 1; other results are
        // ignored here.
        if (requestCode == 10000 && resultCode == 10001) {
            pageNum = 1;
            requestDateFromNet(pageNum);
        }
    }

    private boolean isManyCompany() {
        return BaseApplication.getInstance().isManyCompany();
    }
}
