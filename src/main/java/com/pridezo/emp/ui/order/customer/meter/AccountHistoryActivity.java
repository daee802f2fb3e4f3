/*
 * Shows a meter account's history as two swipeable tabs, with payments first and gas use second.
 * initByBundle stores three meter identifiers from the launching bundle. initViewsAndEvents
 * attaches an adapter over an empty fragment list to the ViewPager and tab strip, then calls
 * request(). request() posts a task that adds both fragments with those identifiers, notifies the
 * adapter, rebuilds the tab strip and restores the loading target. The adapter's titles must stay
 * in the same order as the fragments added in request().
 */
package com.pridezo.emp.ui.order.customer.meter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.lib.eventbus.EventCenter;
import com.pridezo.lib.smartlayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:历史缴费、用气记录
 */
public class AccountHistoryActivity extends BaseActivity {

    private FragmentManager mFm;
    private List<BaseAccountHistoryFragment> mFragmentList;
    private AccountHistoryAdapter accountHistoryAdapter;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.stl)
    SmartTabLayout stl;
    /**
     * Starts empty, but initByBundle replaces it with the bundle value. Bundle.getString returns
     * null when the key is absent, and the two fields below behave the same way.
     */
    String meterId = "";
    String companyCodeNo;

    String meterSerialNo;

    @Override
    protected void initByBundle(Bundle bundle) {
        meterId = bundle.getString("meterId");
        companyCodeNo = bundle.getString("companyCodeNo");
        meterSerialNo = bundle.getString("meterSerialNo");
    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the base class the fragment wrapper as its loading target; request() calls
        // mVaryViewHelperController.restore() after the tabs are filled.
        return findViewById(R.id.ll_frg_wrapper);
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString("账户历史");
        mFm = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        // The list is empty here; request() adds to this same list object and then calls
        // notifyDataSetChanged.
        accountHistoryAdapter = new AccountHistoryAdapter(mFm, mFragmentList);
        vp.setAdapter(accountHistoryAdapter);
        stl.setViewPager(vp);
        stl.setOnPageChangeListener(onPageChangeListener);
        request();
    }

    class AccountHistoryAdapter extends BaseAccountHistoryFragmentPagerAdapter{

        /**
         * Indexed by page position, so entry 0 titles the PayHistoryFragment and entry 1 the
         * UseHistoryFragment added in request(). A third page would make getPageTitle throw
         * ArrayIndexOutOfBoundsException.
         */
        String[] types = {"缴费历史","用气历史"};

        public AccountHistoryAdapter(FragmentManager fm, List<BaseAccountHistoryFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types[position];
        }
    }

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

    private void request(){
        // A zero delay still queues the task on the current thread's looper, so the fragments are
        // added only after initViewsAndEvents has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //历史缴费
                mFragmentList.add(new PayHistoryFragment(meterId,companyCodeNo,meterSerialNo));
                //用气列表
                mFragmentList.add(new UseHistoryFragment(meterId,companyCodeNo,meterSerialNo));
                // Notify only after both adds, then rebuild the tab strip from the updated
                // adapter.
                accountHistoryAdapter.notifyDataSetChanged();
                stl.populateTabStrip();
                mVaryViewHelperController.restore();
            }
        },0);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_history;
    }
}
