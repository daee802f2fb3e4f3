/*
 * A two-tab screen whose ViewPager holds the delivered list at index 0 and the undelivered list at
 * index 1. Tapping a tab label sets currentIndex and scrolls the pager to that page. Every page
 * change, from a tap or a swipe, arrives in onPageSelected, which stores the index and restyles
 * the tabs through setViewChange. setViewChange also runs once at startup, because the pager does
 * not report its initial page through onPageSelected. The right-hand image button opens
 * SearchResultActivity. All clicks go through this activity's onClick, which first passes them to
 * BaseActivity.
 */
package com.pridezo.emp.ui.sendCardManager;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.pridezo.emp.R;
import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class SendCardManagerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;


    @BindView(R.id.tv_delivered)
    TextView tv_delivered;
    @BindView(R.id.tv_undelivered)
    TextView tv_undelivered;
    @BindView(R.id.imgbtnRight)
    ImageButton imgbtnRight;

    /**
     * Index of the page the pager is showing. Taps set it before scrolling and onPageSelected
     * overwrites it after any change.
     */
    private int currentIndex = 0;

    @Override
    protected void initViewsAndEvents() {
        setTitleString("送卡管理");
        imgbtnRight.setImageResource(R.mipmap.sweep);
        // The button's clicks go to onClick below, which routes them by view id.
        imgbtnRight.setOnClickListener(this);
        initViewPager();
        setViewChange(0);

    }

    private void initViewPager() {
        // Insertion order fixes the page indices: 0 is CardDeliveredFragment, 1 is
        // CardUnDeliveredFragment, matching the tab indices in onClick and setViewChange.
        List fragmentList = new ArrayList<>();
        fragmentList.add(new CardDeliveredFragment());
        fragmentList.add(new CardUnDeliveredFragment());

        mViewPager.setEnableScroll(true);
        // A limit equal to the page count, 2, keeps both fragments alive off screen, so switching
        // tabs does not rebuild their lists.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragmentList));
        mViewPager.setOnPageChangeListener(this);


        tv_delivered.setOnClickListener(this);
        tv_undelivered.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        // BaseActivity handles the click first, so any ids it reacts to are processed before the
        // tab and search branches here.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_delivered) {
            currentIndex = 0;
            selectPager(currentIndex);
        } else if (id == R.id.tv_undelivered) {
            currentIndex = 1;
            selectPager(currentIndex);
        } else if (id == R.id.imgbtnRight) {
            readyGo(SearchResultActivity.class);
        }
        MethodInfo.onClickEventEnd();
    }

    private void selectPager(int index) {
        if (index >= 0 && index <= mViewPager.getAdapter().getCount()) {
            // The page moves with smooth scrolling. The resulting onPageSelected call updates the
            // tab styling, so this method does not call setViewChange itself.
            mViewPager.setCurrentItem(currentIndex, true);
        }
    }

    /**
     * Only index 0 highlights the delivered tab, and any other value highlights the undelivered
     * one. For example, 1 selects and bolds tv_undelivered and sets tv_delivered back to normal.
     */
    private void setViewChange(int Index) {
        if (Index == 0) {
            tv_delivered.setSelected(true);
            tv_undelivered.setSelected(false);
            tv_delivered.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_undelivered.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else {
            tv_delivered.setSelected(false);
            tv_undelivered.setSelected(true);
            tv_delivered.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_undelivered.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        }

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps currentIndex in step with swipes, which do not pass through onClick.
        currentIndex = position;
        setViewChange(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_send_card_manager;
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }
}
