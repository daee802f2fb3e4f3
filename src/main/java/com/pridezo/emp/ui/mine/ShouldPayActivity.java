/*
 * Hosts a two-tab pager of payment-due lists. Setup wires an empty fragment list into the pager
 * adapter and tab strip, then a posted task fills the list with both fragments and restores the
 * content view. The right-hand text view opens the payment history screen. An activity result that
 * UPPayUtils reports as 1 shows a success toast and closes the screen.
 */
package com.pridezo.emp.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.common.uppay.UPPayUtils;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragmentPagerAdapter;
import com.pridezo.emp.utils.ToastAlone;
import com.pridezo.lib.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ShouldPayActivity extends BaseActivity {

    private List<BaseCustomerMessageFragment> mFragmentList;
    private FragmentManager mFm;

    private CustomerMessageAdapter customerMessageAdapter;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.stl)
    SmartTabLayout stl;

    private String tradeNo;
    @BindView(R.id.tvRight)
    TextView tvRight;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_all_should_pay;
    }

    @Override
    protected void initByBundle(Bundle bundle) {
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("应缴款");

        tvRight.setOnClickListener(this);

        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();

        // The adapter keeps this same list instance, so adding fragments to it in request() and
        // notifying is enough to make the pages appear.
        customerMessageAdapter = new CustomerMessageAdapter(mFm, mFragmentList);
        vp.setAdapter(customerMessageAdapter);
        // The tab strip is bound while the pager is still empty; request() repopulates it once the
        // pages exist.
        stl.setViewPager(vp);
        stl.setOnPageChangeListener(onPageChangeListener);
        request();
    }

    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {

        /**
         * Titles are indexed by pager position and must match the add order in request(): 0 is
         * ShouldPayFrag and 1 is MeterReadingShouldPayFrag.
         */
        String[] types = new String[]{"日常/专项", "抄表代收"};

        public CustomerMessageAdapter(FragmentManager fm, List<BaseCustomerMessageFragment> mFragmentList) {
            super(fm, mFragmentList);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }
    }

    private void request() {
        // A zero delay still queues the runnable on the current thread's looper, so the fragments
        // are added only after the current setup pass returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mFragmentList.add(new ShouldPayFrag());
                mFragmentList.add(new MeterReadingShouldPayFrag());
                customerMessageAdapter.notifyDataSetChanged();
                // This runs after notifyDataSetChanged so the tab strip is rebuilt from an adapter
                // that already reports two pages.
                stl.populateTabStrip();
                // This switches the base class's helper back to the real content once the pages
                // are in place.
                mVaryViewHelperController.restore();
            }
        }, 0L);
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRight: {
                readyGo(AllPaymentHistoryActivity.class);
            }
            break;
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 1 counts as success; any other value leaves the screen open.
        int payRet = UPPayUtils.getUPPayResltDatas(this, data);
        if (1 == payRet) {
            ToastAlone.showToastShort(this, "支付成功");
            finish();
        }
    }
}
