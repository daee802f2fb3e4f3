/*
 * Paged list of documents for one category, shown as one page of the document center. On first
 * visibility it reads its category from the arguments, sets up pull-to-refresh, the load-more list
 * and item clicks, then requests the first page. request picks the all-documents or per-category
 * endpoint, and requestSuccess appends each page while pageNum moves forward. Tapping a row bumps
 * its browse count locally and on the server, then opens a web page for a result. When that page
 * returns RESULT_OK, a browse record with the reading time is saved. startDateMill and
 * svcDocumentManageId carry state from the click to onActivityResult.
 */
package com.pridezo.emp.ui.workbench.document;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.pridezo.dataaccess.util.DateUtils;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.DocumentCenterAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.base.BaseWebActivity;
import com.pridezo.emp.bean.DocumentBean;
import com.pridezo.emp.bean.DocumentBrowseRecordBean;
import com.pridezo.emp.bean.VideoClasssifyBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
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

public class DocumentCenterFrag extends BaseFragment implements RequestListener, OnLoadMoreListener{


    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.loadView)
    LoadMoreListView loadView;

    private DocumentCenterAdapter adapter;

    /**
     * Next page to request. It starts at 1, pull-to-refresh resets it to 1, and each successful
     * list response adds one.
     */
    private int pageNum = 1;

    /**
     * Category from the arguments. A null id means the "all" tab.
     */
    private VideoClasssifyBean bean;
    /**
     * Copy of the rows shown in the adapter, used by readDocument to map a clicked position to its
     * document. A new list is created when page 1 arrives.
     */
    private List<DocumentBean> beanList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_document_center;
    }

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected void onFirstUserVisible() {
        // This key must match the one used by DocumentCenterActivity.setFragmenArguments.
        bean = (VideoClasssifyBean) getArguments().getSerializable("VideoClasssifyBean");
        PtrHeader header = new PtrHeader(getActivity());
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 makes requestSuccess clear the old rows before adding the
                // refreshed first page.
                pageNum = 1;
                request();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        adapter = new DocumentCenterAdapter(mContext);
        loadView.setAdapter(adapter);
        loadView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                readDocument(i);
            }
        });
        // The loading view was already shown by initViewsAndEvents; hideLoading in the callbacks
        // ends it.
        request();
    }

    private void request() {
        if (isAll()){
            documentAllList();
        }else {
            documentList();
        }
    }

    private boolean isAll() {
        // True only when the activity's "all" entry is the category, since that entry is the one
        // built with a null id.
        return bean != null && bean.svcVideoClassifyId == null;
    }

    private void documentAllList() {
        HttpRequestHelper.getInstance().documentAllList("https://service.example/v1/ultimate/document/alllist", (Activity) mContext, TAG_VELLOY, pageNum, this);
    }

    private void documentList() {
        HttpRequestHelper.getInstance().documentList("https://service.example/v1/ultimate/document/list", (Activity) mContext, TAG_VELLOY, bean.svcVideoClassifyId, pageNum, this);
    }

    @Override
    protected void initViewsAndEvents() {
        showLoading();
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void loadMore() {
        // No change to pageNum here, since the last successful response already advanced it to the
        // next page.
        request();
    }

    /**
     * 记录文档浏览开始时间
     */
    private long startDateMill;

    /**
     * 文档id
     */
    private int svcDocumentManageId = -1;

    public void readDocument(int position) {
        // Positions at or beyond the loaded rows are ignored.
        if (position < beanList.size()){
            // Kept in a field so onActivityResult can measure how long the document was open.
            startDateMill = DateUtils.getCurrentDateMill();
            DocumentBean documentBean = beanList.get(position);
            // Falls back to −1 when the document has no id, and that value is then sent to the
            // server and saved in the browse record.
            svcDocumentManageId = documentBean.svcDocumentManageId != null ? documentBean.svcDocumentManageId : -1;
            Integer readNum = documentBean.browseCount;
            // Adds to the count locally and redraws the row, so the new count shows without
            // reloading; the server update follows below.
            documentBean.browseCount = documentBean.browseCount.intValue() + 1;
            adapter.setItem(position, documentBean);
            // No branch in requestSuccess matches this URL, so its response is not used.
            HttpRequestHelper.getInstance().documentBrowseCount("https://service.example/v1/ultimate/updatBaseBrowseCount", (Activity) mContext, TAG_VELLOY, "" + svcDocumentManageId, this);
            Intent intent = new Intent(mContext, BaseWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", documentBean.documentUrl);
            intent.putExtras(bundle);
            // Opens the web page with request code 0; the URL travels in the bundle, and the
            // return is handled in onActivityResult.
            readyGoForResult(BaseWebActivity.class, 0, bundle);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK saves a record; any other result drops the timing taken on click.
        if (resultCode == Activity.RESULT_OK){
            long endDateMill = DateUtils.getCurrentDateMill();
            //浏览时长
            int readTime = (int) (endDateMill - startDateMill) / 1000;
            DocumentBrowseRecordBean documentBrowseRecordBean = new DocumentBrowseRecordBean();
            documentBrowseRecordBean.setDocumentId(svcDocumentManageId);
            documentBrowseRecordBean.setBrowserId(BaseApplication.getInstance().getEmpId());
            documentBrowseRecordBean.setBrowsingTime(readTime);
            documentBrowseRecordBean.setBrowseStartTime(startDateMill);
            documentBrowseRecordBean.setBrowseEndTime(endDateMill);
            HttpRequestHelper.getInstance().documentBrowseSave("https://service.example/v1/documentBrowse/save", (Activity) mContext, TAG_VELLOY, JsonUtils.toJson(documentBrowseRecordBean), this);
        }
    }

    @Override
    public void requestSuccess(String url, String string, String statusDesc) {
        // The all-documents and per-category endpoints return the same row shape, so they share
        // one handler.
        if ("https://service.example/v1/ultimate/document/alllist".equals(url) || "https://service.example/v1/ultimate/document/list".equals(url)) {
            hideLoading();
            List<DocumentBean> pageList = JsonUtils.json2List(string, DocumentBean.class);
            // A failed parse is treated as an empty page, so the paging logic below still runs.
            if (pageList == null) {
                pageList = new ArrayList<>();
            }
            int size = pageList.size();
            // The first page replaces both the adapter rows and beanList. An empty first page also
            // shows the empty state.
            if (pageNum == 1) {
                beanList = new ArrayList<>();
                adapter.clearListNoRefreshView();
                if (size == 0) {
                    showNoSearchInfo(R.mipmap.icon_no_document, "暂无相关文档");
                }
            }
            adapter.addListBottom(pageList);
            beanList.addAll(pageList);
            // Advanced even for a short page; load-more is switched off below in that case.
            pageNum++;
            // Fewer than 10 rows is taken as the last page. For example, 7 rows hide the footer
            // and stop load-more, while exactly 10 keep it on, so the next request may return 0
            // rows.
            if (size < 10) {
                loadView.setNoLoadMoreHideView(true);
                loadView.setHasLoadMore(false);
            } else {
                loadView.setNoLoadMoreHideView(false);
                loadView.setHasLoadMore(true);
            }
        }else if ("https://service.example/v1/documentBrowse/save".equals(url)){

        }

    }

    @Override
    public void requestFail(String url, String errorJson, int requestType, String errorDesc) {
        // The retry sends the same pageNum, since a failure does not advance it.
        if ("https://service.example/v1/ultimate/document/alllist".equals(url)) {
            hideLoading();
            toggleShowError(true, errorDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    documentAllList();
                }
            });
        }else if ("https://service.example/v1/ultimate/document/list".equals(url)) {
            hideLoading();
            toggleShowError(true, errorDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    documentList();
                }
            });
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
        loadView.onLoadMoreComplete();
    }
}
