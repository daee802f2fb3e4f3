/*
 * Hosts order-history pages in a ViewPager: dispatch orders, special-household orders (only when
 * the user's specialEntirety is not 0) and meter-reading charge orders. Tab clicks and swipes
 * update currentIndex, highlight the matching tab through setViewChange and ask the shown fragment
 * to reload. The "周期" popup offers "全部" plus recent days; a choice sets queryDay and queryCycle
 * and reloads the current page. A second popup can request meter filter conditions, whose result
 * fills the right drawer; confirming stores the address filters and reloads meter history. The eye
 * button flips a shared preference and posts an EventBus event.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.JSONObjectInstrumentation;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.BaseApplication;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.MeterCountFilterDataBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.meterutil.MeterCountFilterContainer;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.OrderDataPopupWindow;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.MyPopuwindow;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.lib.base.BaseLazyFragment;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.pridezo.lib.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderHistoryActivity extends BaseActivity implements RequestListener, ViewPager.OnPageChangeListener, MyPopuwindow.OnPopClickListener {
    /**
     * The same constant sends the filter-condition request and identifies its response in
     * requestSuccess.
     */
    private static final String SCREEN_CONDITION_URL = "https://gas.example/amr/v1/app/readMeterPlanStatistics/queryConditionsList";
    private final String TAG = OrderHistoryActivity.class.getSimpleName();
    @BindView(R.id.tv_waitSync)
    TextView m_tvWaitSync;
    @BindView(R.id.tv_allOrder)
    TextView m_tvAllOrder;
    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;//ViewPager
    /**
     * Order is always dispatch first and meter last, with the special fragment between them only
     * when specialEntirety is not 0, so page indices shift with that flag.
     */
    List<BaseLazyFragment> fragments;
    /**
     * Holds the shown page; it also picks how many recent days the cycle popup lists.
     */
    private int currentIndex = 0;
    @BindView(R.id.v_line)
    View v_line;
    @BindView(R.id.tv_meter)
    TextView tv_meter;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.frame_right_layout)
    FrameLayout frame_right_layout;
    @BindView(R.id.lin_topSeclect)
    LinearLayout lin_topSeclect;
    @BindView(R.id.imgbtnRight2)
    ImageView imgbtnRight2;
    MyPopuwindow myPopuwindow = null;
    AllOrderHistoryFrag allOrderHistoryFrag = null;
    SpecialHistoryFrag specialHistoryFrag = null;
    MeterHistoryFrag meterHistoryFrag = null;
    /**
     * Entries of the cycle popup, with "全部" at position 0, so popup positions index straight into
     * this list.
     */
    public List<String> listDay = new ArrayList<String>();
    public int popSelectIndex;
    /**
     * Chosen day with its dots removed; queryCycle keeps the same entry with dots turned into "-".
     * For an entry "a.b.c", queryDay is "abc" and queryCycle is "a-b-c"; both are empty when "全部"
     * is chosen.
     */
    private String queryDay;
    private String queryCycle = "";
    private Map<String, String> historyMeterScreen = new HashMap<>();
    public String meterUnitCode = "";
    public String communityName = "";
    public String buildingName = "";
    public String houseUnit = "";
    public String roomNo = "";
    private int orderHistoryType = 0;//历史订单类型 0派工单 1专属订单 2抄表收费单
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_history;
    }

    /**
     * Sets the title, shows the cycle and eye buttons, and picks the eye icon from the
     * "isShowDataHistory" preference.
     */
    private void initViewTitle() {
        setTitleString("历史订单");
        tvRight.setText("周期");
        tvRight.setVisibility(View.VISIBLE);
        imgbtnBack.setVisibility(View.VISIBLE);
        imgbtnRight2.setVisibility(View.VISIBLE);
        // Because the flag is written as true just before it is read, the icon always starts as
        // icon_show and each opening of this screen resets the preference to shown.
        SpUtil.putBooleanShareData("isShowDataHistory", true);
        if (SpUtil.getBooleanShareData("isShowDataHistory", false)) {
            imgbtnRight2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_show));
        } else {
            imgbtnRight2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_hide));
        }
    }

    /**
     * The activity handles all these clicks itself; the id switch in onClick(View) routes them.
     */
    private void setOnClickListener() {
        m_tvAllOrder.setOnClickListener(this);
        m_tvWaitSync.setOnClickListener(this);
        tv_meter.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        imgbtnRight2.setOnClickListener(this);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        allOrderHistoryFrag = new AllOrderHistoryFrag();
        specialHistoryFrag = new SpecialHistoryFrag();
        meterHistoryFrag = new MeterHistoryFrag();
        fragments.add(allOrderHistoryFrag);
        // With specialEntirety 0 the special tab and its divider are hidden and its fragment is
        // not added, leaving meter history at index 1 instead of 2.
        if (BaseApplication.getInstance().getUserBean().specialEntirety == 0) {
            v_line.setVisibility(View.GONE);
            m_tvAllOrder.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
            m_tvAllOrder.setVisibility(View.VISIBLE);
            fragments.add(specialHistoryFrag);

        }
        fragments.add(meterHistoryFrag);
        // 2.准备viewpager显示的内容
        mViewPager.setEnableScroll(true);
        // Keeping as many offscreen pages as there are fragments keeps every fragment alive while
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter fragmentPagerAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initByBundle(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {

        initViewTitle();
        setOnClickListener();
        initViewPager();
        // Index 0 is always the dispatch fragment, so that tab starts highlighted.
        setViewChange(0);
        // The right drawer is locked shut so it cannot be swiped open; the listener unlocks it
        // while open, so it can be swiped closed, and locks it again on close.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        // 监听右边菜单打开关闭 打开右边菜单时，设置手势可用
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, OrderHistoryActivity.this);
        super.onClick(v);
        switch (v.getId()) {
            // Dispatch tab, always page 0.
            case R.id.tv_waitSync:
                currentIndex = 0;
                selectPager(0);
                break;
            // Special tab, page 1; it is visible only when that page exists.
            case R.id.tv_allOrder:
                currentIndex = 1;
                selectPager(1);
                break;
            case R.id.tv_meter:// 抄表
                // With specialEntirety 1 the meter page is third (index 2); otherwise it is second
                // (index 1).
                if (BaseApplication.getInstance().getUserBean().specialEntirety == 1) {
                    currentIndex = 2;
                } else {
                    currentIndex = 1;
                }
                selectPager(currentIndex);
                break;
            case R.id.tvRight:
                // The cycle popup and its listener are made once and reused; its highlight starts
                // at "全部".
                if (myPopuwindow == null) {
                    myPopuwindow = new MyPopuwindow();
                    myPopuwindow.setOnPopClickListener(this);
                    popSelectIndex = 0;
                }
                // Page index 1 lists 7 recent days and every other page 5, and "全部" is then put in
                // front.
                if (currentIndex == 1) {
                    listDay = DateUtil.getNearDay(7);
                } else {
                    listDay = DateUtil.getNearDay(5);
                }
                listDay.add(0, "全部");
                // Restores the previous highlight before the data is set.
                myPopuwindow.setFinalIndex(popSelectIndex);
                myPopuwindow.setData(listDay);
                myPopuwindow.setLocation(v);
                break;

            case R.id.imgbtnRight:
                // getPopupWindow builds the filter popup only when none exists; any exception
                // while showing it is printed and the click is otherwise ignored.
                try {
                    getPopupWindow();
                    popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.imgbtnRight2:
                // Flips the preference and swaps the icon, then posts HISTORY_SENSITIVE_DATA so
                // subscribers can redraw their data.
                if (SpUtil.getBooleanShareData("isShowDataHistory", false)) {
                    SpUtil.putBooleanShareData("isShowDataHistory", false);
                    imgbtnRight2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_hide));
                } else {
                    SpUtil.putBooleanShareData("isShowDataHistory", true);
                    imgbtnRight2.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_show));
                }
                EventBus.getDefault().post(new EventCenter(EventCode.HISTORY_SENSITIVE_DATA));
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * The drawer's listener unlocks it once this call has opened it.
     */
    public void openSlideLayout() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    
    /**
     * Moves the pager to a page and reloads that fragment with no day filter.
     */
    private void selectPager(int index) {
        if (index < 0 || index > mViewPager.getAdapter().getCount()) {
            return;
        }

        // setCurrentItem reads currentIndex rather than index, so callers assign currentIndex to
        // the same value first.
        mViewPager.setCurrentItem(currentIndex, true);
        // 重新获取数据
        if (fragments.get(index).equals(allOrderHistoryFrag)) {
            allOrderHistoryFrag.requestDataFromNet("", 1);
        } else if (fragments.get(index).equals(specialHistoryFrag)) {
            specialHistoryFrag.requestDataFromNet("", 2);
        } else if (fragments.get(index).equals(meterHistoryFrag)) {
            meterHistoryFrag.requestDataFromNet("");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs on swipes and on setCurrentItem; it clears the cycle filter and highlight and resets
     * tvRight to white.
     */
    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        queryDay = "";
        queryCycle = "";
        popSelectIndex = 0;
        // The filter popup is dropped so the next open rebuilds it with the new page's
        // orderHistoryType.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        tvRight.setTextColor(getResources().getColor(R.color.white));
        setViewChange(currentIndex);

    }

    /**
     * Highlights and bolds the tab of the fragment at this index and records orderHistoryType (0,
     * 1 or 2), which initPopuptWindow passes on.
     */
    private void setViewChange(int Index) {
        if (fragments.get(Index).equals(allOrderHistoryFrag)) {// 派工单
            m_tvWaitSync.setSelected(true);
            m_tvAllOrder.setSelected(false);
            tv_meter.setSelected(false);
            m_tvWaitSync.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            m_tvAllOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_meter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            orderHistoryType = 0;
        } else if (fragments.get(Index).equals(specialHistoryFrag)) {// 专属户
            m_tvWaitSync.setSelected(false);
            m_tvAllOrder.setSelected(true);
            tv_meter.setSelected(false);
            m_tvWaitSync.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            m_tvAllOrder.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_meter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            orderHistoryType = 1;
        } else if (fragments.get(Index).equals(meterHistoryFrag)) {// 抄表收费单
            // Opening the meter page clears the address filters left from the drawer.
            meterUnitCode = "";
            communityName = "";
            buildingName = "";
            houseUnit = "";
            roomNo = "";
            m_tvWaitSync.setSelected(false);
            m_tvAllOrder.setSelected(false);
            tv_meter.setSelected(true);
            m_tvWaitSync.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            m_tvAllOrder.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_meter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            orderHistoryType = 2;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Callback of the cycle popup with the chosen position in listDay.
     */
    @Override
    public void onClick(int position) {
        // 设置选中哪一个
        popSelectIndex = position;
        // Position 0 is "全部": filters cleared and tvRight white; any other position sets both
        // query strings and turns tvRight to color_fff100 as the active-filter mark.
        if (position == 0) {
            queryDay = "";
            queryCycle = "";
            tvRight.setTextColor(getResources().getColor(R.color.white));
        } else {
            queryDay = listDay.get(position).replace(".", "");
            queryCycle = listDay.get(position).replace(".", "-");
            tvRight.setTextColor(getResources().getColor(R.color.color_fff100));
        }

        // Reloads the shown fragment with the chosen day, using the same identity dispatch as
        // selectPager.
        if (fragments.get(currentIndex).equals(allOrderHistoryFrag)) {
            allOrderHistoryFrag.requestDataFromNet(queryDay, 1);
        } else if (fragments.get(currentIndex).equals(specialHistoryFrag)) {
            specialHistoryFrag.requestDataFromNet(queryDay, 2);
        } else if (fragments.get(currentIndex).equals(meterHistoryFrag)) {
            meterHistoryFrag.requestDataFromNet(queryDay);
        }

    }

    /**
     * Null whenever no filter popup is built; onPageSelected and the touch listener reset it so a
     * new one is made.
     */
    PopupWindow popupWindow;

    private void getPopupWindow() {
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    /**
     * Builds the filter popup for the current orderHistoryType; an outside touch dismisses it and
     * clears the reference.
     */
    protected void initPopuptWindow() {
        popupWindow = OrderDataPopupWindow.getTypeDoorPop(this, orderHistoryType, new OrderDataPopupWindow.PopOnTouchListener() {
                    @Override
                    public void onTouchListener() {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            popupWindow = null;
                        }
                    }
                }, new OrderDataPopupWindow.OnHistoryClickListener() {
                    @Override
                    public void onHistoryClick(View v, int position) {
                        // 10009: meter screening; anything else: cycle selection
                        if (position == 10009) {
                            getScreenData();
                            popupWindow.dismiss();
                        } else {
                            // Same steps as the tvRight click, with the cycle popup anchored to
                            // tvRight.
                            if (myPopuwindow == null) {
                                myPopuwindow = new MyPopuwindow();
                                myPopuwindow.setOnPopClickListener(OrderHistoryActivity.this);
                                popSelectIndex = 0;
                            }
                            if (currentIndex == 1) {
                                listDay = DateUtil.getNearDay(7);
                            } else {
                                listDay = DateUtil.getNearDay(5);
                            }
                            listDay.add(0, "全部");
                            myPopuwindow.setFinalIndex(popSelectIndex);
                            myPopuwindow.setData(listDay);
                            myPopuwindow.setLocation(tvRight);
                            popupWindow.dismiss();
                        }
                    }
                });
	}
    /**
     * Sends {"planDate": queryCycle}, an empty string when no cycle is chosen; the answer arrives
     * in requestSuccess under SCREEN_CONDITION_URL.
     */
    private void getScreenData() {
        historyMeterScreen.clear();
        historyMeterScreen.put("planDate", queryCycle);
        JSONObject jsonObject = new JSONObject(historyMeterScreen);
        HttpRequestHelper.getInstance().findScreenCondition(SCREEN_CONDITION_URL, (Activity) mContext,
						TAG, JSONObjectInstrumentation.toString(jsonObject), OrderHistoryActivity.this);
    }
    @Override
    public void requestSuccess(String url, String resultJson, String message) {
        if (url.equals(SCREEN_CONDITION_URL)) {
            MeterCountFilterDataBean bean = JsonUtils.object(resultJson, MeterCountFilterDataBean.class);
            // The filter panel gets the parsed conditions and the current queryCycle; confirming
            // closes the drawer and keeps each address key, using "" where the map has none.
            MeterCountFilterContainer countFilterContainer = new MeterCountFilterContainer(mContext,bean,queryCycle, new MeterCountFilterContainer.FilterListener() {
                @Override
                public void okOnclick(Map<String, String> map) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                    meterUnitCode = map.get("meterUnitCode") != null ? map.get("meterUnitCode") : "";
                    communityName = map.get("communityName") != null ? map.get("communityName") : "";
                    buildingName = map.get("buildingName") != null ? map.get("buildingName") : "";
                    houseUnit = map.get("houseUnit") != null ? map.get("houseUnit") : "";
                    roomNo = map.get("roomNo") != null ? map.get("roomNo") : "";
                    //刷新查询
                    meterHistoryFrag.getHistoryOrderData(queryDay);
                }
            });
            //去掉条件查询界面，换成新的条件查询界面
            frame_right_layout.removeAllViews();
            // Old views are removed first, so the drawer holds only the newest filter panel.
            frame_right_layout.addView(countFilterContainer.getRootView());
            openSlideLayout();
        }
	}

    /**
     * Failures are ignored, so the drawer stays closed and the filters keep their values.
     */
    @Override
    public void requestFail(String url, String json, int state, String remsg) {

    }

}
