/*
 * Hosts two FeedbackFragment tabs in a pager, with a tab strip linked above it. initViewsAndEvents
 * fills the title list before building the pager, because the adapter copies the titles when it is
 * constructed. The first tab gets status 0 and the second gets status 1, matching the title order.
 */
package com.pridezo.emp.ui.workbench;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.pridezo.emp.R;
import com.pridezo.emp.base.BaseActivity;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragment;
import com.pridezo.emp.ui.order.customer.BaseCustomerMessageFragmentPagerAdapter;
import com.pridezo.emp.widgets.XViewPager;
import com.pridezo.emp.widgets.table.FeedbackTableView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListActivity extends BaseActivity {

    private final String TAG = FeedbackListActivity.class.getSimpleName();

    @BindView(R.id.xvpContainer)
    XViewPager mViewPager;
    @BindView(R.id.view_tableview)
    FeedbackTableView view_tableview;

    /**
     * Tab titles in page order; this stays null until initViewsAndEvents fills it.
     */
    ArrayList<String> stringArrayList = null;
    private List<BaseCustomerMessageFragment> mFragmentList;
    private CustomerMessageAdapter customerMessageAdapter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString("反馈列表");
        stringArrayList = new ArrayList<>();
        stringArrayList.add("待反馈");
        stringArrayList.add("已反馈");
        initViewPager();
    }

    @Override
    protected void initByBundle(Bundle bundle) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    class CustomerMessageAdapter extends BaseCustomerMessageFragmentPagerAdapter {
        /**
         * The titles are copied once, when the adapter is constructed, so stringArrayList must be
         * non-null by then and titles added later do not appear.
         */
        String[] titles = stringArrayList.toArray(new String[stringArrayList.size()]);

        public CustomerMessageAdapter(FragmentManager fm, List<BaseCustomerMessageFragment> fragments) {
            super(fm, fragments);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below the title count, which is 2 here, matching the two fragments
            // built in initViewPager.
            return titles[position];
        }
    }

    private void initViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        mFragmentList = new ArrayList<>();
        FeedbackFragment feedbackFragment1 = FeedbackFragment.getInstance(0);
        FeedbackFragment feedbackFragment2 = FeedbackFragment.getInstance(1);

        mFragmentList.add(feedbackFragment1);
        mFragmentList.add(feedbackFragment2);
        customerMessageAdapter = new CustomerMessageAdapter(supportFragmentManager, mFragmentList);
        mViewPager.setAdapter(customerMessageAdapter);
        // The tab strip is linked to the pager and given the same titles, with the first tab
        // selected.
        view_tableview.setViewPager(mViewPager);
        view_tableview.setData(stringArrayList);
        view_tableview.setSelect(0);
        view_tableview.setTableViewItemClick(new FeedbackTableView.OnTableViewItemClick() {
            @Override
            public void onTableItemClick(int index) {
                // Each tab click tells the pager its data changed, so the pager re-checks its
                // pages.
                customerMessageAdapter.notifyDataSetChanged();
            }
        });
    }

}
