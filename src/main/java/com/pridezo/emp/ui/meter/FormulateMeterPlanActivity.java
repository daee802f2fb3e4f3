/*
 * Pages through a list of days for a meter-reading plan, with one FormulateMeterPlanFrag per
 * PlanItemBean received in the launch bundle. Swiping is disabled, so the left and right arrows
 * are the only way to change day. currentIndex is the shared position into both planItemBeanList
 * and fragments, which stay in the same order. A day's value decides the header mode. The text of
 * btnAddTask then serves as the state that onClick and button() test. The go-to button posts the
 * current date on EventBus and closes the activity.
 */
package com.pridezo.emp.ui.meter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.bean.PlanItemBean;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.enums.MeterPlanType;
import com.pridezo.emp.utils.DateUtil;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.emp.utils.ViewDataUtils;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.lib.base.BaseLazyFragment;
import com.pridezo.lib.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述:制定抄表计划Activity
 */

public class FormulateMeterPlanActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    XViewPager viewPager;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.imgLeft)
    ImageView imgLeft;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imgRight)
    ImageView imgRight;
    @BindView(R.id.btnAddTask)
    Button btnAddTask;
    @BindView(R.id.btnGoToTask)
    Button btnGoToTask;
    /**
     * Filled in initByBundle; its order matches fragments, so index i refers to the same day in
     * both lists.
     */
    List<PlanItemBean> planItemBeanList;

    List<BaseLazyFragment> fragments;
    /**
     * Starts at the bundle's "currentIndex" (0 if the key is absent). The arrow handlers keep it
     * between 0 and fragments.size() - 1.
     */
    private int currentIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_formulate_meter_plan;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
        currentIndex = bundle.getInt("currentIndex");
        // An unchecked cast; if the key is missing the list is null and the loop in
        // initViewsAndEvents throws, so this must run before it.
        planItemBeanList = (List<PlanItemBean>) bundle.get("MeterReadingPlanBean");
    }

    @Override
    protected void initViewsAndEvents() {
        //修改标题
        setTitleString("制定抄表计划");
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        btnAddTask.setOnClickListener(this);

        //禁止viewpager左右滑动
        viewPager.setEnableScroll(false);
        fragments = new ArrayList<>();
        for (int i = 0; i < planItemBeanList.size(); i++) {
            // i runs upward from 0, so add(i, frag) always inserts at the current end and fragment
            // i matches day i.
            setFragmentArguments(i);
        }
        // Setting the limit to the page count keeps every fragment alive, so the stored fragment
        // that later gets getData or add is the one being shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        VPFragmentAdapter adapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        //默认选中页
        selectPager(currentIndex);
        setTitle();

        btnGoToTask.setOnClickListener(this);
    }

    private void setTitle() {
        // Header for the current day. A value of 0 sets "确定" and hides go-to; any other value sets
        // "添加任务" and shows it. Both onClick and button() then read this text back.
        tvTime.setText(DateUtil.getYearMonthDay(planItemBeanList.get(currentIndex).getDate()));
        tvWeek.setText("(" + planItemBeanList.get(currentIndex).getWeek() + ")");
        if (planItemBeanList.get(currentIndex).getValue() == 0) {
            //代表制定计划
            btnAddTask.setText("确定");
            btnGoToTask.setVisibility(View.GONE);
        } else {
            //代表添加任务
            btnAddTask.setText("添加任务");
            btnGoToTask.setVisibility(View.VISIBLE);
        }
    }

    private void setFragmentArguments(int i) {
        Bundle bundle = new Bundle();
        // Translates the day's value into the plan type the fragment reads: 0 gives UNPLANNED and
        // any other value gives ALREADY_PLANNED.
        if (planItemBeanList.get(i).getValue() == 0) {
            //代表未制定计划
            bundle.putInt("MeterPlanType", MeterPlanType.UNPLANNED.getCode());
        } else {
            //代表已制定计划
            bundle.putInt("MeterPlanType", MeterPlanType.ALREADY_PLANNED.getCode());
        }
        bundle.putString("PLAN_DATE", planItemBeanList.get(i).getDate());
        FormulateMeterPlanFrag frag = new FormulateMeterPlanFrag(this);
        frag.setArguments(bundle);
        fragments.add(i, frag);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch then acts only on this screen's ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnAddTask:
                FormulateMeterPlanFrag frag = (FormulateMeterPlanFrag) fragments.get(currentIndex);
                // In "添加任务" mode the first press calls add(0, date) and switches the header to
                // "确定" with go-to hidden, so the next press takes the add(1, date) branch.
                if (btnAddTask.getText().toString().equals("添加任务")) {
                    frag.add(0, planItemBeanList.get(currentIndex).getDate());
                    btnAddTask.setText("确定");
                    btnGoToTask.setVisibility(View.GONE);
                } else {
                    frag.add(1, planItemBeanList.get(currentIndex).getDate());
                }

                break;
            case R.id.imgLeft:
                // At index 0 the step is refused with a toast; the right arrow refuses in the same
                // way at the last index.
                if (currentIndex == 0) {
                    ToastAlone.showToastShort((Activity) mContext, "已经是第一天");
                } else {
                    // The index must change before selectPager and setTitle, which both read
                    // currentIndex. The newly shown fragment then reloads with the type taken from
                    // that day's value.
                    currentIndex = currentIndex - 1;
                    selectPager(currentIndex);
                    setTitle();
                    FormulateMeterPlanFrag frag1 = (FormulateMeterPlanFrag) fragments.get(currentIndex);
                    if (planItemBeanList.get(currentIndex).getValue() == 0) {
                        //代表未制定计划
                        frag1.getData(MeterPlanType.UNPLANNED.getCode(), planItemBeanList.get(currentIndex).getDate());

                    } else {
                        //代表已制定计划
                        frag1.getData(MeterPlanType.ALREADY_PLANNED.getCode(), planItemBeanList.get(currentIndex).getDate());
                    }
                }
                break;
            case R.id.imgRight:
                if (currentIndex == fragments.size() - 1) {
                    ToastAlone.showToastShort((Activity) mContext, "已经是最后一天");
                } else {
                    currentIndex = currentIndex + 1;
                    selectPager(currentIndex);
                    setTitle();
                    FormulateMeterPlanFrag frag2 = (FormulateMeterPlanFrag) fragments.get(currentIndex);
                    if (planItemBeanList.get(currentIndex).getValue() == 0) {
                        //代表未制定计划
                        frag2.getData(MeterPlanType.UNPLANNED.getCode(), planItemBeanList.get(currentIndex).getDate());

                    } else {
                        //代表已制定计划
                        frag2.getData(MeterPlanType.ALREADY_PLANNED.getCode(), planItemBeanList.get(currentIndex).getDate());
                    }

                }
                break;

            case R.id.btnGoToTask:
                // Sends the current day's date under GOTOTASK before finishing, so receivers get
                // it while this screen closes.
                EventBus.getDefault().post(new EventCenter<>(EventCode.GOTOTASK, planItemBeanList.get(currentIndex).getDate()));
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 默认选中页
     */
    private void selectPager(int postion) {
        if (postion < 0 || postion > viewPager.getAdapter().getCount()) {
            return;
        }
        //设置默认选中页
        viewPager.setCurrentItem(currentIndex, true);
    }

    public void button(boolean enable) {
        // Only in "确定" mode does the passed flag set the clickable style. For example
        // button(false) greys the button then, while in "添加任务" mode it stays clickable whatever is
        // passed.
        if (btnAddTask.getText().toString().equals("确定")) {
            //根据传入状态判断按钮是否可进行点击
            ViewDataUtils.setButtonClickableStyle(mContext, btnAddTask, enable);
        } else {
            ViewDataUtils.setButtonClickableStyle(mContext, btnAddTask, true);
        }

    }
}
