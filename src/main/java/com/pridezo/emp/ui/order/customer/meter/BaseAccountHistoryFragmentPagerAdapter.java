/*
 * Pager adapter that only narrows VPFragmentAdapter's fragment list to BaseAccountHistoryFragment
 * and adds no behaviour of its own.
 */
package com.pridezo.emp.ui.order.customer.meter;

import androidx.fragment.app.FragmentManager;

import com.pridezo.emp.adapter.VPFragmentAdapter;

import java.util.List;

public class BaseAccountHistoryFragmentPagerAdapter extends VPFragmentAdapter {
    public BaseAccountHistoryFragmentPagerAdapter(FragmentManager fm, List<BaseAccountHistoryFragment> fragments) {
        super(fm, fragments);
    }
}
