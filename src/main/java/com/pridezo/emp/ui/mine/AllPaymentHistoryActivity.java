/*
 * Payment history screen with two tabs, shown through a ViewPager and a SmartTabLayout strip.
 * initViewsAndEvents attaches an adapter over an empty fragment list. request then posts a task
 * that adds the two history fragments, refreshes the adapter and tab strip, and restores the
 * loading view. The adapter takes its tab titles from a fixed array whose order must match the
 * fragment list.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragmentPagerAdapter;
import com.pridezo.lib.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AllPaymentHistoryActivity extends BaseActivity {

    @BindView(R.id.stl)
    SmartTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;

    private List<BaseCustomerMessageFragment> mFragmentList;
    private FragmentManager mFm;
    private CustomerMessageAdapter customerMessageAdapter;

    @Override
    protected View getLoadingTargetView() {
        // The fragment wrapper is the loading target view handed to BaseActivity.
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_payment_history;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("缴款历史");
        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        customerMessageAdapter = new CustomerMessageAdapter(mFm, mFragmentList);
        vp.setAdapter(customerMessageAdapter);

        stl.setViewPager(vp);
        stl.setOnPageChangeListener(onPageChangeListener);
        request();
    }

    private void request() {
        // A delay of 0 still defers the task to a later turn of the current thread's message loop,
        // after initViewsAndEvents has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragmentList.add(new PaymentHistoryFrag());
                mFragmentList.add(new MeterReadingPaymentHistoryFrag());
                // The tab strip is rebuilt only after the adapter refresh, so it picks up the two
                // new pages.
                customerMessageAdapter.notifyDataSetChanged();
                stl.populateTabStrip();
                // Brings the content back from the loading state once the tabs exist.
                mVaryViewHelperController.restore();
            }
        }, 0L);
    }

    /**
     * Registered on the tab strip; all three callbacks are empty.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {

        //title
        String[] types = new String[]{"日常/专项", "抄表代收"};

        public CustomerMessageAdapter(FragmentManager fm, List<BaseCustomerMessageFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes types directly: 0 is the PaymentHistoryFrag tab and 1 is the
            // MeterReadingPaymentHistoryFrag tab, so a third fragment would need a third title.
            return types[position];
        }
    }
}
