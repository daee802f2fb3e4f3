/*
 * Shows one category's videos as a paged grid with pull-to-refresh and load-more. Setup waits
 * until the page first becomes visible. It then reads the category bean from the arguments, wires
 * the refresh header and load-more listener, creates the adapter and requests page one. request
 * picks either the all-videos endpoint or the per-category endpoint. requestSuccess replaces or
 * appends items and uses the page size to decide whether more pages exist. pageNum is shared by
 * refresh, load-more and the reply handler, and advances only on success.
 */
package com.pridezo.emp.ui.workbench.video;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VideoCenterAdapter;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.VideoBean;
import com.pridezo.emp.bean.VideoClasssifyBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.utils.AnimUtil;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.PtrHeader;
import com.pridezo.lib.utils.JsonUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreGridView;
import in.srain.cube.views.ptr.loadingview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class VideoCenterFrag extends BaseFragment implements RequestListener, OnLoadMoreListener {

    private static final String VIDEO_ALL_LIST = "https://api.example/v1/ultimate/video/alllist";
    private static final String VIDEO_LIST = "https://api.example/v1/ultimate/video/list";

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.gv)
    LoadMoreGridView gv;
    private VideoCenterAdapter adapter;
    /**
     * Next page to request, starting at 1. Pull-to-refresh resets it and each successful reply
     * raises it, so a retry after a failure asks for the same page again.
     */
    private int pageNum = 1;
    private VideoClasssifyBean bean;

    @Override
    protected View getLoadingTargetView() {
        return ptrClassicFrameLayout;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.frag_video_center;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // The key must match the one VideoCenterActivity stores; the bean stays set for every
        // later request from this page.
        bean = (VideoClasssifyBean) getArguments().getSerializable("VideoClasssifyBean");
        gv.setOnLoadMoreListener(this);
        gv.setLayoutAnimation(AnimUtil.getFromLeftAnimationController());
        // header
        final PtrHeader header = new PtrHeader(getActivity());
        ptrClassicFrameLayout.setHeaderView(header);
        ptrClassicFrameLayout.addPtrUIHandler(header);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restarting at page 1 makes the reply handler clear the grid before adding the
                // new items.
                pageNum = 1;
                request();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setEnabledNextPtrAtOnce(true);
        ptrClassicFrameLayout.disableWhenHorizontalMove(true);
        adapter = new VideoCenterAdapter(mContext);
        gv.setAdapter(adapter);
        request();
    }

    private void request() {
        if (isAll()) videoAllList();
        else videoList();
    }

    private boolean isAll() {
        // A null category id marks the all-videos entry that VideoCenterActivity prepends.
        return bean != null && bean.svcVideoClassifyId == null;
    }

    private void videoAllList() {
        HttpRequestHelper.getInstance().videoAllList(VIDEO_ALL_LIST, (Activity) mContext, TAG_VELLOY, pageNum, this);
    }

    private void videoList() {
        HttpRequestHelper.getInstance().videoList(VIDEO_LIST, (Activity) mContext, TAG_VELLOY, bean.svcVideoClassifyId, pageNum, this);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // Runs before the page is first visible, so the loading view shows until the first reply
        // arrives.
        showLoading();
    }

    @Override
    public void requestSuccess(String url, String jsonBody, String transmitParam) {
        if (VIDEO_ALL_LIST.equals(url) || VIDEO_LIST.equals(url)) {
            hideLoading();
            List<VideoBean> videoBeanList = JsonUtils.json2List(jsonBody, VideoBean.class);
            if (videoBeanList == null) videoBeanList = new ArrayList<>();
            int size = videoBeanList.size();
            // Page 1 replaces the list, so a refresh leaves no old items behind. An empty first
            // page shows the no-data view, while an empty later page only ends paging.
            if (pageNum == 1) {
                adapter.clearListNoRefreshView();
                if (size == 0) {
                    showNoSearchInfo(R.mipmap.ic_no_xgsp, "暂无相关视频");
                }
            }
            adapter.addListBottom(videoBeanList);
            pageNum++;
            // Fewer than 10 items marks the last page. Example: page 1 returns 10 items, so
            // pageNum becomes 2 and load-more stays on. Page 2 then returns 4, so pageNum becomes
            // 3 and load-more is turned off and its footer hidden.
            if (size < 10) {
                //没有更多数据 隐藏加载更多
                gv.setNoLoadMoreHideView(true);
                gv.setHasLoadMore(false);
            } else {
                //有更多数据 请求普通加载更多  关闭隐藏
                gv.setNoLoadMoreHideView(false);
                gv.setHasLoadMore(true);
            }
        }
    }

    @Override
    public void requestFail(String url, String jsonBody, int errorCode, String transmitParam) {
        if (VIDEO_ALL_LIST.equals(url)) {
            hideLoading();
            toggleShowError(true, transmitParam, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The retry shows the loading view again and requests the current, unchanged
                    // page number.
                    showLoading();
                    videoAllList();
                }
            });
        } else if (VIDEO_LIST.equals(url)) {
            hideLoading();
            toggleShowError(true, transmitParam, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showLoading();
                    videoList();
                }
            });
        }
    }

    @Override
    public void loadMore() {
        request();
    }

    @Override
    public void hideLoading() {
        // Also ends the refresh header and the load-more footer, so every reply, success or
        // failure, stops whichever spinner started the request.
        super.hideLoading();
        ptrClassicFrameLayout.refreshComplete();
        gv.onLoadMoreComplete();
    }
}
