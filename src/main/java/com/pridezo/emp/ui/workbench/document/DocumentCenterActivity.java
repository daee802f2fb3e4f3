/*
 * Screen that loads the list of document categories and shows each one as a tab backed by its own
 * list fragment. initViewsAndEvents starts the category request, and the reply comes back through
 * requestSuccess or requestFail, matched by URL. On success an extra "all" category is put first,
 * and one DocumentCenterFrag is built per category at the same index as its tab title. The tab
 * strip and ViewPager are wired together, and a mask image is shown or hidden as the tab strip
 * scrolls. On failure an error view is shown whose click repeats the request.
 */
package com.pridezo.emp.ui.workbench.document;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MyFragmentPagerAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.BaseEntity;
import com.pridezo.emp.bean.VideoClasssifyBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.lib.base.BaseLazyFragment;
import com.pridezo.lib.smartlayout.SmartTabLayout;
import com.pridezo.lib.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class DocumentCenterActivity extends BaseActivity implements RequestListener {


    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.vMasked)
    ImageView vMasked;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Categories parsed from the response, with the "all" entry inserted at index 0, so indexes
     * match the fragments and tab titles.
     */
    private List<VideoClasssifyBean> classsifyBeanList;

    /**
     * One fragment per category, filled by setFragmenArguments in the same index order as
     * classsifyBeanList.
     */
    private List<BaseLazyFragment> fragments;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_document_center;
    }

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    private void documentClasssifyList() {
        // Shows the loading view before each attempt, including retries from the error view;
        // hideLoading runs in both callbacks.
        showLoading();
        HttpRequestHelper.getInstance().documentClasssifyList("https://service.example/v1/ultimate/classify/list", DocumentCenterActivity.this, TAG_VELLOY, this);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("云帆知识库");
        documentClasssifyList();
    }

    @Override
    public void requestSuccess(String url, String string, String statusDesc) {
        // Callbacks arrive for any request made with this listener, so each branch checks the URL
        // first.
        if ("https://service.example/v1/ultimate/classify/list".equals(url)) {
            hideLoading();
            // json2List can yield null, which falls through to the empty-state branch below.
            classsifyBeanList = JsonUtils.json2List(string, VideoClasssifyBean.class);
            fragments = new ArrayList<>();
            if (classsifyBeanList != null && classsifyBeanList.size() > 0) {
                //所有的
                classsifyBeanList.add(0, new VideoClasssifyBean(null, "全部"));
                // The count includes the added "all" entry. For example, 4 server categories plus
                // "all" gives 5 tabs, so the strip scrolls and the mask starts visible to hint at
                // more tabs.
                if (classsifyBeanList.size() > 4){
                    stl.setDistributeEvenly(false);
                    vMasked.setVisibility(View.VISIBLE);
                }else {
                    stl.setDistributeEvenly(true);
                }
                List<BaseEntity> baseEntityList = new ArrayList<BaseEntity>();
                for (int i = 0; i < classsifyBeanList.size(); i++) {
                    //视频分类
                    VideoClasssifyBean videoClasssifyBean = classsifyBeanList.get(i);
                    // Inserting at i keeps the fragment index equal to the category index and to
                    // the tab title added below.
                    setFragmenArguments(i, videoClasssifyBean);
                    BaseEntity baseEntity = new BaseEntity(videoClasssifyBean.svcVideoClassifyId, videoClasssifyBean.classifyName);
                    baseEntityList.add(baseEntity);
                }
                // The limit equals the page count, so every page stays alive and none reloads its
                // list when swiped back to.
                vp.setOffscreenPageLimit(fragments.size());
                vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, baseEntityList));
                stl.setSmoothScroll(false);
                stl.setViewPager(vp);

                //滚动监听
                stl.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int offset, int oldOffset) {
                        // Scroll range of the strip, found as content width minus visible width.
                        // For example, 900 − 600 = 300, so the mask is hidden only when scrollX is
                        // exactly 300, the right end.
                        int measuredWidth = stl.getChildAt(0).getMeasuredWidth()-stl.getMeasuredWidth();
                        if (stl.getScrollX() == 0) {
                            vMasked.setVisibility(View.VISIBLE);
                        } else if (stl.getScrollX() == measuredWidth) {
                            vMasked.setVisibility(View.GONE);
                        } else {
                            vMasked.setVisibility(View.VISIBLE);
                        }

                    }

                });
            } else {
                // Reached when the response parsed to null or an empty list.
                showNoSearchInfo(R.mipmap.icon_no_document, "暂无相关文档");
            }
        }
    }

    @Override
    public void requestFail(String url, String errorJson, int requestType, String errorDesc) {
        if ("https://service.example/v1/ultimate/classify/list".equals(url)) {
            hideLoading();
            // The retry calls documentClasssifyList again, which shows loading and resends the
            // same request.
            toggleShowError(true, errorDesc, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    documentClasssifyList();
                }
            });
        }
    }


    /**
     * Builds the fragment for category i. Its argument key must match the one read in
     * DocumentCenterFrag.onFirstUserVisible.
     */
    private void setFragmenArguments(int i, VideoClasssifyBean classsifyBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoClasssifyBean", classsifyBeans);
        DocumentCenterFrag documentCenterFragment = new DocumentCenterFrag();
        documentCenterFragment.setArguments(bundle);
        fragments.add(i, documentCenterFragment);
    }

}
