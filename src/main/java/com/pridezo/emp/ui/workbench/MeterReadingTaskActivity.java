/*
 * Hosts two pages in a swipeable pager, page 0 for the task fragment and page 1 for the plan
 * fragment, with two tab labels kept in step with the pager. Tab taps set currentIndex and then
 * call selectPager, which moves the pager to that field's value. Every page change, from a tap or
 * a swipe, ends in onPageSelected, which restyles the tabs. Event bus codes turn swiping off and
 * back on, and a successful activity result jumps to the plan page.
 */
package com.pridezo.emp.ui.workbench;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.welvilio.sdk.agent.engine.external.XMLParseInstrumentation;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.ui.meter.MeterReadingPlanActivity;
import com.pridezo.emp.ui.meter.MeterReadingTaskStatisticsActivity;
import com.pridezo.emp.ui.meter.fragment.MeterReadingPlanFrag;
import com.pridezo.emp.ui.meter.fragment.MeterReadingTaskFrag;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 : 抄表任务
 */
public class MeterReadingTaskActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;

    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;

    @BindView(R.id.tv_taskBill)
    TextView tv_taskBill;
    @BindView(R.id.tv_myPlan)
    TextView tv_myPlan;
    private MeterReadingTaskFrag meterReadingTaskFrag;
    private MeterReadingPlanFrag meterReadingPlanFrag;

    PopupWindow popupWindow;

    /**
     * Index of the page to show: 0 for tasks, 1 for plans. selectPager reads it, so it must be set
     * before that call.
     */
    private int currentIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_meter_reading_task;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("抄表任务");
        imgbtnRight.setOnClickListener(this);
        imgbtnRight.setImageResource(R.mipmap.ic_more);
        // The more button gets its listener and icon but starts hidden, so its popup is reachable
        // only after the button is made visible.
        imgbtnRight.setVisibility(View.GONE);

        tv_taskBill.setOnClickListener(this);
        tv_myPlan.setOnClickListener(this);
        initViewPager();
        // Highlights the first tab at start, since no page change has fired yet.
        setViewChange(0);
    }

    @Override
    protected boolean needsBindEventBus() {
        // Needed for hasEventComming to receive the swipe on and off codes.
        return true;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imgbtnRight:
                try {
                    // A popup that already exists is dismissed by getPopupWindow and then shown
                    // again by the next line; only a null field leads to a new popup. Any
                    // exception from either step is printed and the click goes on.
                    getPopupWindow();
                    popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_taskBill:
                currentIndex = 0;
                selectPager(0);
                break;
            case R.id.tv_myPlan:
                currentIndex = 1;
                selectPager(1);
                break;

            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    private void getPopupWindow() {
        // When the field is null, a new popup is built and assigned, and the caller shows it.
        if (null != popupWindow) {
            popupWindow.dismiss();
            return;
        } else {
            initPopuptWindow();
        }
    }

    protected void initPopuptWindow() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View popView = null;
        if (layoutInflater instanceof LayoutInflater) {
            popView = XMLParseInstrumentation.inflate(layoutInflater, R.layout.dialog_meter_task_count, null, false);
        } else {
            popView = layoutInflater.inflate(R.layout.dialog_meter_task_count, null, false);
        }

        // 创建一个PopuWidow对象
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the popup root dismisses it and nulls the field, so the next open
                // inflates a new one. Returning false leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });

        ImageView imgTriangle = popView.findViewById(R.id.imgTriangle);
        ViewDataUtils.distanceOffset(mContext, imgTriangle);

        //抄表计划
        RelativeLayout rly_plan = popView.findViewById(R.id.rly_plan);
        //抄表统计
        RelativeLayout rly_count = popView.findViewById(R.id.rly_count);
        // The plan row is hidden, so only the statistics row can be tapped; each row dismisses the
        // popup but keeps the field, and the same instance is reused.
        rly_plan.setVisibility(View.GONE);
        rly_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingTaskActivity.class);
                readyGo(MeterReadingPlanActivity.class);
                popupWindow.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });

        rly_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MeterReadingTaskActivity.class);
                readyGo(MeterReadingTaskStatisticsActivity.class);
                popupWindow.dismiss();
                MethodInfo.onClickEventEnd();
            }
        });
    }


    private void selectPager(int currentIndex) {
        // The range check uses the argument, but the pager moves to the field, so callers assign
        // currentIndex first. With two pages, an argument of 1 passes the check and page 1 is
        // shown with animation.
        if (currentIndex < 0 || currentIndex > mViewPager.getAdapter().getCount()) {
            return;
        }
        mViewPager.setCurrentItem(this.currentIndex, true);
    }


    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The list order sets the page indexes that the tabs and setViewChange expect: the task
        // fragment first, then the plan fragment.
        List fragList = new ArrayList<>();
        meterReadingTaskFrag =new MeterReadingTaskFrag();
        meterReadingPlanFrag = new MeterReadingPlanFrag();
        fragList.add(meterReadingTaskFrag);
        fragList.add(meterReadingPlanFrag);

        mViewPager.setEnableScroll(true);
        // The offscreen limit equals the page count, so both fragments stay alive while switching.
        mViewPager.setOffscreenPageLimit(fragList.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(),fragList));
        // Registers this activity so a swipe also updates the tab styles and currentIndex.
        mViewPager.setOnPageChangeListener(this);
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * @param index 当前选中第几项
     */
    private void setViewChange(int index) {
        // Any index other than 0 selects the plan tab. The selected tab is bold and marked
        // selected, and the other is set back to normal.
        if (index == 0) {
            tv_myPlan.setSelected(false);
            tv_taskBill.setSelected(true);
            tv_myPlan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_taskBill.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_myPlan.setSelected(true);
            tv_taskBill.setSelected(false);
            tv_myPlan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_taskBill.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public void onPageSelected(int index){
        // Runs for swipes and for setCurrentItem calls alike, so it is the single place where tab
        // styling follows the pager.
        currentIndex = index;
        setViewChange(index);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }



    @Override
    protected void initByBundle(Bundle bundle) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that returns RESULT_OK switches to the plan page.
        if (resultCode == RESULT_OK) {
            currentIndex = 1;
            selectPager(1);
        }
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case EventCode.METER_READING_SCREEN_OPEN:
                // Swiping is off while the filter screen is open and on again when it closes; tab
                // taps can still change the page through setCurrentItem.
                mViewPager.setEnableScroll(false);
                break;
            case EventCode.METER_READING_SCREEN_CLOSE:
                mViewPager.setEnableScroll(true);
                break;
            default:
                break;
        }
    }
}
