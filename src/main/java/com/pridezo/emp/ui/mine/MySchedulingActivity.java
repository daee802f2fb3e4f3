/*
 * Shows the user's schedule as one tab and page per viewable date. On start it shows loading and
 * asks the server which dates the user may view. For each returned date it builds a tab and a
 * MySchedulingFrag that gets the date under the "dateStr" argument, then joins the pager to the
 * tab bar and gives every tab the adapter's custom view. A failed request shows an error view
 * whose retry sends the same request again. Events with code MY_SCHEDULING_NOT_SWITCH lock or
 * unlock tab clicks and pager swiping together and replace the title.
 */
package com.pridezo.emp.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.adapter.MySchedulingAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.base.BaseFragment;
import com.pridezo.emp.bean.MySchedulingSwitchBean;
import com.pridezo.emp.bean.ScheduleDateBean;
import com.pridezo.emp.common.api.rqutils.HttpRequestHelper;
import com.pridezo.emp.constants.EventCode;
import com.pridezo.emp.volley.RequestListener;
import com.pridezo.emp.widgets.EcejTabLayout;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.utils.JsonUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MySchedulingActivity extends BaseActivity implements RequestListener {
    @BindView(R.id.tblTab)
    EcejTabLayout tblTab;
    @BindView(R.id.vpTime)
    XViewPager vpTime;
    @BindView(R.id.llLoadingTargetView)
    LinearLayout llLoadingTargetView;


    @Override
    protected View getLoadingTargetView() {
        return llLoadingTargetView;
    }


    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_scheduling;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("我的排班");
        // Tabs and pages exist only after this request answers; until then the pager has no
        // adapter.
        checkScheduleDate();
    }

    /**
     * @功能描述 检查当前用户是否拥有可查看的 时间
     */
    private void checkScheduleDate() {
        showLoading();
        // The activity passes itself as the listener, so the answer arrives in requestSuccess or
        // requestFail.
        HttpRequestHelper.getInstance().checkScheduleDate("https://api.example/v2/automatedcomposition/checkScheduleDate", this, TAG_VELLOY, this);
    }

    /**
     * @功能描述 检查当前用户是否拥有可查看的 时间 成功回调处理
     * @参数 String url, String json
     */
    @Override
    public void requestSuccess(String url, String json, String msg) {
        hideLoading();
        List<ScheduleDateBean> dateBeans = JsonUtils.json2List(json, ScheduleDateBean.class);
        // A null or empty list leaves the screen with no tabs and no error view, because loading
        // is already hidden.
        if (dateBeans != null && dateBeans.size() > 0) {
            int size = dateBeans.size();
            // Only the column count is capped; every date still gets a tab and a page. For
            // example, 7 dates give setCols(5) with 7 tabs, and 3 dates give setCols(3).
            if (size > 5) {
                tblTab.setCols(5);// TabLayout 只显示可查看的 5 条数据
            } else {
                tblTab.setCols(size);// TabLayout 只显示可查看的 size 条数据
            }
            List<BaseFragment> fragments = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tblTab.addTab(tblTab.newTab().setText(dateBeans.get(i).showDate));
                Bundle bundle = new Bundle();
                bundle.putString("dateStr", dateBeans.get(i).dateStr);
                MySchedulingFrag mySchedulingFrag = new MySchedulingFrag();
                mySchedulingFrag.setArguments(bundle);
                // Index i keeps the fragments in the same order as dateBeans and the tabs, which
                // the adapter relies on by position.
                fragments.add(i, mySchedulingFrag);//时间对应的fragment
            }

            // The limit equals the page count, so each date page stays alive once it is created.
            vpTime.setOffscreenPageLimit(fragments.size());
            MySchedulingAdapter adapter = new MySchedulingAdapter(getSupportFragmentManager(), dateBeans, fragments,this);
            //给viewpager设置一个fragment适配器
            vpTime.setAdapter(adapter);
            //把viewpager与tablelayout关联起来
            tblTab.setupWithViewPager(vpTime);
            //拿到tabLayout中的view为他重新设置自定义view
            for (int i = 0; i < tblTab.getTabCount(); i++) {
                // setupWithViewPager refills the tabs from the adapter, so the custom views must
                // be set after it, one per tab index.
                TabLayout.Tab tab = tblTab.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(adapter.getTabView(i));
                }
            }


        }

    }

    /**
     * @功能描述 检查当前用户是否拥有可查看的 时间 实败回调处理
     * @参数 String url, String json
     */
    @Override
    public void requestFail(String url, String json, int typeCode, String msg) {
        hideLoading();
        // The retry runs checkScheduleDate again, which shows loading and resends the request.
        toggleShowError(true, msg, v -> checkScheduleDate());
    }

    /**
     * @功能描述 EventBus接受的 事件处理
     * @参数 eventCenter
     */
    @Override
    protected void hasEventComming(EventCenter eventCenter) {
        super.hasEventComming(eventCenter);
        switch (eventCenter.getEventCode()) {
            case EventCode.MY_SCHEDULING_NOT_SWITCH:
                // The data is cast without a check, so events with this code must carry a
                // MySchedulingSwitchBean; other codes are ignored here.
                MySchedulingSwitchBean switchBean = (MySchedulingSwitchBean) eventCenter.getData();
                // True turns on both tab clicks and swiping. False turns off both, which keeps the
                // user on the current date page.
                if (switchBean.isSwitch) {
                    tblTab.setTabLayoutClickable(true);
                    vpTime.setEnableScroll(true);
                } else {
                    tblTab.setTabLayoutClickable(false);
                    vpTime.setEnableScroll(false);
                }
                setTitleString(switchBean.title);
                break;
        }
    }

}
