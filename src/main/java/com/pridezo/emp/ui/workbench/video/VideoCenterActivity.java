/*
 * Shows the video categories as swipeable tabs, with one list page per category plus a leading
 * all-videos entry. Setup shows the loading view and fetches the category list. requestSuccess
 * parses the reply and builds one VideoCenterFrag per category, passing each its category bean. It
 * then hands those fragments and the tab titles to a pager adapter linked to the tab strip, and a
 * scroll listener on the strip shows or hides the edge mask image. On failure, an error view
 * offers a retry that repeats the same fetch.
 */
package com.pridezo.emp.ui.workbench.video;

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

public class VideoCenterActivity extends BaseActivity implements RequestListener {

    private static final String VIDEO_CLASSSIFY_LIST = "https://api.example/v1/ultimate/videoClasssify/list";

    @BindView(R.id.loadingTargetView)
    LinearLayout loadingTargetView;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.vMasked)
    ImageView vMasked;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Parsed categories with the added all-videos entry at index 0; the bean at index i matches
     * the fragment and the tab at index i.
     */
    private List<VideoClasssifyBean> classsifyBeanList;
    /**
     * Recreated on each successful load, holding one lazy fragment per category in tab order.
     */
    private List<BaseLazyFragment> fragments;

    @Override
    protected View getLoadingTargetView() {
        return loadingTargetView;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("学习e栈");
        videoClasssifyList();
    }

    private void videoClasssifyList() {
        showLoading();
        // The activity is both the request's context and its listener, so the reply comes back to
        // requestSuccess or requestFail below.
        HttpRequestHelper.getInstance().videoClasssifyList(VIDEO_CLASSSIFY_LIST, this, TAG_VELLOY, this);
    }

    @Override
    public void requestSuccess(String url, String jsonBody, String transmitParam) {
        // Replies are matched by URL because every request started with this listener reports to
        // the same callback.
        if (VIDEO_CLASSSIFY_LIST.equals(url)) {
            hideLoading();
            classsifyBeanList = JsonUtils.json2List(jsonBody, VideoClasssifyBean.class);
            fragments = new ArrayList<>();
            if (classsifyBeanList != null && classsifyBeanList.size() > 0) {
                // The prepended entry has a null id, which VideoCenterFrag.isAll treats as the
                // all-videos list. It is added only when the server returned at least one
                // category, so an empty or unparsable reply falls through to the no-data view.
                classsifyBeanList.add(0, new VideoClasssifyBean(null, "全部"));

                // More than four tabs, counting the prepended one, lets the strip take natural
                // widths so it can scroll, and shows the mask. Four or fewer share the width
                // equally. Example: three server categories give four tabs, spread evenly with no
                // mask.
                if (classsifyBeanList.size() > 4) {//如果数据大于4个 设置可滚动 设置mask可视
                    stl.setDistributeEvenly(false);
                    vMasked.setVisibility(View.VISIBLE);
                } else stl.setDistributeEvenly(true);
                List<BaseEntity> entities = new ArrayList<>();
                for (int i = 0; i < classsifyBeanList.size(); i++) {
                    VideoClasssifyBean videoClasssifyBean = classsifyBeanList.get(i);
                    setFragmenArguments(i, videoClasssifyBean);
                    BaseEntity baseEntity = new BaseEntity(videoClasssifyBean.svcVideoClassifyId, videoClasssifyBean.classifyName);
                    entities.add(baseEntity);
                }
                // Keeps every page in memory, so swiping back does not rebuild a fragment and lose
                // its loaded list.
                vp.setOffscreenPageLimit(fragments.size());
                vp.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, entities));
                stl.setSmoothScroll(false);
                stl.setViewPager(vp);
                stl.setOnScrollChangeListener(new SmartTabLayout.OnScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int oldl) {
                        // max is the furthest possible horizontal scroll: the tab row's width
                        // minus the strip's visible width, e.g. 1200 - 720 = 480 px. The mask
                        // hides only when the strip sits exactly at that right end.
                        int max = stl.getChildAt(0).getMeasuredWidth() - stl.getMeasuredWidth();
                        if (stl.getScrollX() == 0) {//滚动到最左边 mask显示
                            vMasked.setVisibility(View.VISIBLE);
                        } else if (stl.getScrollX() == max) {//滚动到最右边 mask消失
                            vMasked.setVisibility(View.GONE);
                        } else {
                            vMasked.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else showNoSearchInfo(R.mipmap.ic_no_xgsp, "暂无相关视频");
        }
    }

    @Override
    public void requestFail(String url, String jsonBody, int errorCode, String transmitParam) {
        if (VIDEO_CLASSSIFY_LIST.equals(url)) {
            hideLoading();
            toggleShowError(true, transmitParam, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    videoClasssifyList();
                }
            });
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_center;
    }

    /**
     * The loop passes positions in ascending order, so inserting at position always appends to
     * fragments. The argument key must match the one VideoCenterFrag reads in onFirstUserVisible.
     */
    private void setFragmenArguments(int position, VideoClasssifyBean videoClasssifyBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("VideoClasssifyBean", videoClasssifyBean);
        VideoCenterFrag frag = new VideoCenterFrag();
        frag.setArguments(bundle);
        fragments.add(position, frag);
    }
}
