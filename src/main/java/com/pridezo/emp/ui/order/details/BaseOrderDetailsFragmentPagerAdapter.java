/*
 * Pager adapter for order-detail pages; it passes its fragment manager and its list of
 * BaseOrderDetailsFragment pages to VPFragmentAdapter unchanged.
 */
package com.pridezo.emp.ui.order.details;

import androidx.fragment.app.FragmentManager;

import com.pridezo.emp.adapter.VPFragmentAdapter;

import java.util.List;

public class BaseOrderDetailsFragmentPagerAdapter extends VPFragmentAdapter {

	public BaseOrderDetailsFragmentPagerAdapter(FragmentManager fm, List<BaseOrderDetailsFragment> fragmentList) {
		super(fm, fragmentList);
	}
	
}
