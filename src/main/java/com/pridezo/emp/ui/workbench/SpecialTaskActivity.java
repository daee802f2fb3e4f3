/*
 * Shows two tabs as fragments in a swipeable pager, a task bill page and a plan page, each with a
 * header label. Header clicks, and any OK result returned from another activity, move the pager.
 * Each page change, whether by swipe or by code, comes back through onPageSelected, which records
 * the index and restyles the labels. currentIndex is shared by these paths and is the page that
 * selectPager actually moves to.
 */
package com.pridezo.emp.ui.workbench;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 专项任务
 */
public class SpecialTaskActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private final String TAG = SpecialTaskActivity.class.getSimpleName();

    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;
    @BindView(R.id.tv_taskBill)
    TextView tv_taskBill;
    @BindView(R.id.tv_myPlan)
    TextView tv_myPlan;

    /**
     * Page to show: 0 is TaskBillFragment and 1 is MyPlanFragment, matching the order the
     * fragments are added to the pager.
     */
    private int currentIndex = 0;


    private TaskBillFragment taskBillFragment;
    private MyPlanFragment myPlanFragment;


    @Override
    protected void initViewsAndEvents() {
        setTitleString("专项任务");

        // Both labels are handled in this activity's onClick, after the base class's own handling.
        tv_taskBill.setOnClickListener(this);
        tv_myPlan.setOnClickListener(this);

        initViewPager();
        // No page-change callback reports the initial page, so the first label is styled here by
        // hand.
        setViewChange(0);
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, SpecialTaskActivity.this);
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_taskBill:
                // currentIndex is set before selectPager because the pager moves to currentIndex,
                // not to the argument.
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

    private void selectPager(int position) {
        // The argument is only range-checked; the page actually shown is currentIndex.
        if (position >= 0 && position <= mViewPager.getAdapter().getCount())
            mViewPager.setCurrentItem(currentIndex, true);
    }


    private void initViewPager() {
        List<Fragment> taskTabs = new ArrayList<>();
        taskBillFragment = new TaskBillFragment();
        myPlanFragment = new MyPlanFragment();
        taskTabs.add(taskBillFragment);
        taskTabs.add(myPlanFragment);
        mViewPager.setEnableScroll(true);
        // A limit equal to the page count keeps both fragments alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(taskTabs.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), taskTabs));
        // Swipes report through onPageSelected, which keeps currentIndex and the labels in step
        // with the pager.
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * Any index other than 0 selects the plan label.
     */
    private void setViewChange(int Index) {
        if (Index == 0) {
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
    public void onPageSelected(int position) {
        currentIndex = position;
        setViewChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, switches to the plan tab; the labels follow
        // through onPageSelected.
        if (resultCode == Activity.RESULT_OK) {
            currentIndex = 1;
            selectPager(1);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_special_task;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }
}
