/*
 * Hosts two swipeable pages for one work order, a recommendation list and a main-goods list, under
 * a two-tab header. initByBundle reads the work order id and type, then initViewsAndEvents builds
 * both fragments with the same arguments, attaches them to the pager and wires tab clicks and page
 * changes to one styling routine. Tab taps switch pages without animation, swipes restyle through
 * onPageSelected, and opening, the main-goods tap and destruction each send an analytics event.
 */
package com.pridezo.emp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridezo.emp.base.BaseFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.IntentKey;
import com.pridezo.emp.statistics.ZhuGeControl;
import com.pridezo.emp.utils.FontUtil;
import com.pridezo.emp.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 商机推荐首页
 */

public class BusinessRecommendActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.tvBusinessRecommend)
    TextView tvBusinessRecommend;
    @BindView(R.id.vBusinessRecommend)
    View vBusinessRecommend;
    @BindView(R.id.llBusinessRecommend)
    LinearLayout llBusinessRecommend;
    @BindView(R.id.tvBusinessMainCommodity)
    TextView tvBusinessMainCommodity;
    @BindView(R.id.vBusinessMainCommodity)
    View vBusinessMainCommodity;
    @BindView(R.id.llBusinessMainCommodity)
    LinearLayout llBusinessMainCommodity;
    @BindView(R.id.imgbtnBack)
    ImageButton imgbtnBack;
    @BindView(R.id.title)
    RelativeLayout title;

    @BindView(R.id.vp)
    XViewPager mViewPager;


    /**
     * Set from the launching bundle and forwarded to both fragments and to every analytics event.
     */
    public int workOrderId;
    public String orderType_zg;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_business_recommend;
    }


    @Override
    protected void initByBundle(Bundle bundle) {
        workOrderId = bundle.getInt(IntentKey.WORK_ORDER_ID);
        orderType_zg = bundle.getString(IntentKey.WORK_ORDER_TYPE);
    }

    @Override
    protected void initViewsAndEvents() {

        // One Bundle instance is given to both fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt(IntentKey.WORK_ORDER_ID, workOrderId);
        bundle.putString(IntentKey.WORK_ORDER_TYPE,orderType_zg);

        List<BaseFragment> list = new ArrayList<>();
        BusinessRecommendFrag businessRecommendFrag = new BusinessRecommendFrag();
        businessRecommendFrag.setArguments(bundle);
        list.add(businessRecommendFrag);

        BusinessMainCommodityFrag businessMainCommodityFrag = new BusinessMainCommodityFrag();
        businessMainCommodityFrag.setArguments(bundle);
        list.add(businessMainCommodityFrag);

        // With two pages the limit equals the page count, so both fragments stay created while the
        // user switches between them.
        mViewPager.setOffscreenPageLimit(list.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), list));
        mViewPager.setOnPageChangeListener(this);
        // Both tabs route to this activity's onClick.
        llBusinessRecommend.setOnClickListener(this);
        llBusinessMainCommodity.setOnClickListener(this);

        //统计事件相关数据
        ZhuGeControl.getInstance().eventData("推荐","商机推荐","功能页","","","","打开页面",orderType_zg,workOrderId+"");
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab highlight in step with swipes, which do not go through onClick.
        setTabViewStyle(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        // The base class onClick runs first for every click; the switch below only reacts to the
        // two tab ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.llBusinessRecommend://商機推薦
                selectPager(0);
                break;
            case R.id.llBusinessMainCommodity://主推商品
                //统计页面数据
                ZhuGeControl.getInstance().eventData("推荐","商机推荐","按钮","主推商品","B_APP_SVR_RECOMMEND_RECOMMEND_BTN_MAINGOODS","否","页面点击",orderType_zg,workOrderId+"");

                selectPager(1);
                break;
        }
        MethodInfo.onClickEventEnd();
    }


    private void selectPager(int position) {
        // A negative position, or one greater than the adapter's page count, returns without
        // changing page or style.
        if (position < 0 || position > mViewPager.getAdapter().getCount()) {
            return;
        }
        // Passing false jumps straight to the page without a scroll animation.
        mViewPager.setCurrentItem(position, false);
        setTabViewStyle(position);
    }

    /**
     * Index 0 highlights the recommendation tab and 1 the main-goods tab: white bold text and a
     * visible underline for the chosen one, dimmed normal text and an invisible but space-keeping
     * underline for the other; any other index changes nothing.
     */
    private void setTabViewStyle(int index) {
        switch (index) {
            case 0:
                tvBusinessRecommend.setTextColor(getResources().getColor(R.color.white));
                FontUtil.setTvBoldOrNormal(tvBusinessRecommend, true);
                vBusinessRecommend.setVisibility(View.VISIBLE);

                tvBusinessMainCommodity.setTextColor(getResources().getColor(R.color.color_b3ffffff));
                FontUtil.setTvBoldOrNormal(tvBusinessMainCommodity, false);
                vBusinessMainCommodity.setVisibility(View.INVISIBLE);

                break;
            case 1:
                tvBusinessRecommend.setTextColor(getResources().getColor(R.color.color_b3ffffff));
                FontUtil.setTvBoldOrNormal(tvBusinessRecommend, false);
                vBusinessRecommend.setVisibility(View.INVISIBLE);

                tvBusinessMainCommodity.setTextColor(getResources().getColor(R.color.white));
                FontUtil.setTvBoldOrNormal(tvBusinessMainCommodity, true);
                vBusinessMainCommodity.setVisibility(View.VISIBLE);

                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Sends the page-close event after the base teardown, reusing the id and type read at
        // start.
        super.onDestroy();

        //统计页面数据
        ZhuGeControl.getInstance().eventData("推荐","商机推荐","页面销毁","","","","关闭页面",orderType_zg,workOrderId+"");

    }
}
