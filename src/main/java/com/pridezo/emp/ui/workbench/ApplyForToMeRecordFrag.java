/*
 * Shows a paged list of apply records, queried for the current employee id, with pull-to-refresh
 * and load-more. Every load goes through requestDateFromNet: the first load, a pull-down refresh,
 * load-more, a station or company chosen through the event bus, and a result from the detail
 * screen. A response is handled only if it belongs to the newest request. requestSuccess then
 * hides the spinners, and jsonToObject fills the adapter and moves pageNum forward. Tapping a row
 * opens the detail screen for that record.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.bussinesslogic.utils.StringUtils;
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

/**
 * Handles its own list's load-more and item clicks, and is also the RequestListener that the
 * sequence-checked callbacks forward to.
 */
public class ApplyForToMeRecordFrag extends BaseFragment implements OnLoadMoreListener, AdapterView.OnItemClickListener, RequestListener {

    private static final String URL_TOME_APPLY_QUERY = "https://api.example/v1/workBench/applyToMe/query";

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.loadmoreList_record)
    LoadMoreListView mLoadMoreListView;

    /**
     * The employee fields are set from the arguments and changed later by station events; each new
     * request uses them, and so does the detail screen.
     */
    private int empId;
    private String empName;
    private int serviceCompanyId;

    private ApplyForRecordAdapter mApplicationRecordAdapter;//列表适配器
    /**
     * pageNum is the next page to fetch: it is set back to 1 on each reload and goes up only when
     * a page comes back with rows.
     */
    private int pageNum = 1;
    /**
     * The page size the server reports, compared with the row count to decide whether more pages
     * exist; it is 0 until the first response.
     */
    private int pageSize = 0;

    /**
     * Only filled in multi-company mode; otherwise it keeps its last value, null until first set,
     * and is sent that way.
     */
    private List<Integer> stationIds;
    /**
     * Goes up by one with each request; callbacks compare their own number with it to tell whether
     * a newer request has been issued.
     */
    private int requestSeq = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_myapplyfor_record;
    }

    @Override
    protected void initViewsAndEvents() {
        // Needs a Bundle in the arguments: getArguments() returning null would throw here, and a
        // missing int key reads as 0.
        empId = getArguments().getInt("empId");
        empName = getArguments().getString("empName");
        serviceCompanyId = getArguments().getInt("serviceCompanyId");

        mApplicationRecordAdapter = new ApplyForRecordAdapter(getContext());
        mLoadMoreListView.setAdapter(mApplicationRecordAdapter);
        mLoadMoreListView.setOnLoadMoreListener(this);
        mLoadMoreListView.setOnItemClickListener(this);

        showLoading("");
        requestDateFromNet(pageNum);
        addLvHeader();
    }

    private void addLvHeader() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // When inflater is non-null, the instanceof test passes and the XMLParseInstrumentation
        // helper inflates the header; the other branch is the plain inflate.
        View view = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.layout_applyfor_head, null)
                : XMLParseInstrumentation.inflate(inflater, R.layout.layout_applyfor_head, null);
        // The header is added as not selectable and takes list position 0, which is why
        // onItemClick subtracts one.
        mLoadMoreListView.addHeaderView(view, null, false);
    }

    @Override
    protected View getLoadingTargetView() {
        return mPtrClassicFrameLayout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    private void requestDateFromNet(int pageNum) {

        if (isManyCompany()) {
            // The station list is read again for the current serviceCompanyId on each request, so
            // a company change from an event is picked up.
            stationIds = DataUtil.getStations(serviceCompanyId);
        }
        // Only the latest request's response is handled; earlier ones are dropped.
        final int seq = ++requestSeq;
        // seq is final, so each callback keeps the number of its own request. A later refresh,
        // load-more or event raises requestSeq, and the older reply is then ignored without hiding
        // the spinners.
        HttpRequestHelper.getInstance().getToMeApplyData(URL_TOME_APPLY_QUERY, getActivity(), TAG_VELLOY, empId, pageNum + "", stationIds, new RequestListener() {
            @Override
            public void requestSuccess(String url, String response, String method) {
                if (seq == requestSeq) {
                    ApplyForToMeRecordFrag.this.requestSuccess(url, response, method);
                }
            }

            @Override
            public void requestFail(String url, String method, int errorCode, String response) {
                if (seq == requestSeq) {
                    ApplyForToMeRecordFrag.this.requestFail(url, method, errorCode, response);
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

        final PtrHeader header = new PtrHeader(getActivity());
        //设置头部视图
        mPtrClassicFrameLayout.setHeaderView(header);
        mPtrClassicFrameLayout.addPtrUIHandler(header);
        //设置下拉刷新处理类
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新的时候，延迟1s进行请求
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pageNum goes back to 1 inside the delayed task, so the 1000 ms wait
                        // happens before the reset as well as before the request.
                        pageNum = 1;
                        requestDateFromNet(pageNum);
                    }
                }, 1000);
            }
        });
        //最后一次更新的头部关联的对象
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        // Horizontal swipes do not start a pull-to-refresh.
        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

        if (eventCenter.getEventCode() == EventCode.APPLY_FOR_RECORD_SELECT_SERVICE_STATION) {

            // The cast assumes this event code always carries a SvcStationStoragePo. A null
            // payload keeps the old employee values, but the list still reloads from page 1.
            SvcStationStoragePo bean = (SvcStationStoragePo) eventCenter.getData();

            if (bean != null) {
                this.empId = bean.getEmpId();
                this.empName = bean.getEmpName();
                this.serviceCompanyId = bean.serviceCompanyId;
            }

            showLoading("");
            pageNum = 1;
            requestDateFromNet(pageNum);
        } else if (eventCenter.getEventCode() == EventCode.APPLY_FOR_RECORD_SELECT_COMPANY) {

            SvcCompanyInfoPo bean = (SvcCompanyInfoPo) eventCenter.getData();

            if (bean != null) {
                // The company id comes as a string: null gives 0, and a non-numeric value makes
                // Integer.parseInt throw NumberFormatException.
                this.serviceCompanyId = bean.getCompanyId() != null ? Integer.parseInt(bean.getCompanyId()) : 0;
            }

            showLoading("");
            pageNum = 1;
            requestDateFromNet(pageNum);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(parent, position, ApplyForToMeRecordFrag.class);
        Bundle bundle = new Bundle();
        // Position 3 maps to adapter index 2. Only the upper bound is checked, so any position
        // past the adapter's rows does nothing.
        int pos = position - 1;
        if (pos < mApplicationRecordAdapter.list.size()) {
            MaterialApplyInfoBean bean = mApplicationRecordAdapter.getItem(pos);
            bundle.putInt("applySecondmentId", bean.getApplySecondmentId());
            bundle.putInt("status", bean.getStatus());

            bundle.putInt("empId", empId);
            bundle.putString("empName", empName);
            bundle.putInt("serviceCompanyId", serviceCompanyId);
            // Request code 20000 pairs with the check in onActivityResult, which reloads when the
            // detail screen returns 20001.
            readyGoForResult(ApplyForToMeDetailsActivity.class, 20000, bundle);
        }
        MethodInfo.onItemClickEnd();
    }

    @Override
    public void loadMore() {
        // Fetches the current pageNum after one second, on a Handler bound to the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestDateFromNet(pageNum);
            }
        }, 1000);
    }

    @Override
    public void requestSuccess(String url, final String response, String method) {
        // Spinners are stopped for any reply that passes the sequence check, even when its URL
        // does not match.
        loadComplete();

        // Parsing is skipped once the fragment has no context, which keeps detached fragments from
        // touching the adapter.
        if (URL_TOME_APPLY_QUERY.equals(url) && getContext() != null) {
            jsonToObject(response);

        }

    }

    @Override
    public void requestFail(String url, String method, int errorCode, String response) {
        loadComplete();
    }

    public void hideLoading() {
        // Besides the base loading view, this also ends the pull-refresh and load-more indicators.
        // It returns early without context, and each view is null-checked because the bindings may
        // have been cleared.
        super.hideLoading();
        if(getContext() ==null){
            return;
        }
        if(mPtrClassicFrameLayout != null){
            mPtrClassicFrameLayout.refreshComplete();
        }
        if(mLoadMoreListView != null){
            mLoadMoreListView.onLoadMoreComplete();
        }

    }

    private void loadComplete() {
        hideLoading();
    }

    /**
     * 数据解析
     *
     * @param response
     */
    private void jsonToObject(String response) {

        MaterialApplyEntity materialApplyEntity = new MaterialApplyEntity();

        // An empty body or "[]" keeps the blank entity, which has no list, so on page 1 it shows
        // the empty state rather than an error.
        if (StringUtils.isNotEmpty(response) && !"[]".equals(response)) {
            materialApplyEntity = JsonUtils.object(response, MaterialApplyEntity.class);
        }
        // A null result from JsonUtils.object goes to the else branch and shows the empty state
        // without clearing the list.
        if (materialApplyEntity != null) {

            if (pageNum == 1) {
                // Rows are cleared only when page 1 arrives, so the old list stays visible during
                // a refresh.
                mApplicationRecordAdapter.clearListNoRefreshView();

                if (materialApplyEntity.getList() == null || materialApplyEntity.getList().size() == 0) {
                    showNoSearchInfo(R.mipmap.ic_no_data, "暂无记录");
                }
            }

            pageSize = materialApplyEntity.getPageSize();
            List<MaterialApplyInfoBean> tempRecords = materialApplyEntity.getList();
            if (tempRecords != null && tempRecords.size() > 0) {
                // An empty page does not advance pageNum, so the next load-more asks for the same
                // page again.
                pageNum++;
                mApplicationRecordAdapter.addListBottom(tempRecords);

                // With pageSize 10, a page of 7 rows turns load-more off and a page of 10 keeps it
                // on. In multi-company mode it is always off after the first non-empty page.
                if (tempRecords.size() < pageSize||isManyCompany()) {
                    mLoadMoreListView.setHasLoadMore(false);
                } else {
                    mLoadMoreListView.setHasLoadMore(true);
                }
            }

        } else {
            showNoSearchInfo(R.mipmap.ic_no_data, "暂无记录");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 20001 from the detail screen reloads page 1 so that status changes appear.
        if (requestCode == 20000 && resultCode == 20001) {
            pageNum = 1;
            requestDateFromNet(pageNum);
        }

    }

    private boolean isManyCompany() {
        return BaseApplication.getInstance().isManyCompany();
    }


}
