/*
 * Pager adapter over order-details reassignment fragments, passing the manager and list unchanged
 * to VPFragmentAdapter.
 */
package com.pridezo.emp.ui.order;

import androidx.fragment.app.FragmentManager;

import com.pridezo.emp.adapter.VPFragmentAdapter;

import java.util.List;

public class BaseOrderDetailsFragmentPagerReassignmentAdapter extends VPFragmentAdapter {
    public BaseOrderDetailsFragmentPagerReassignmentAdapter(FragmentManager fm, List<BaseOrderDetailsReassignmentFragment> fragments) {
        super(fm, fragments);
    }
}
