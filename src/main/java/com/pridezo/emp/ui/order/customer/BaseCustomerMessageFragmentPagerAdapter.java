/*
 * Pager adapter for a list of lazy fragments that adds nothing to VPFragmentAdapter and passes the
 * manager and list straight to it.
 */
package com.pridezo.emp.ui.order.customer;

import androidx.fragment.app.FragmentManager;

import com.pridezo.emp.adapter.VPFragmentAdapter;
import com.pridezo.lib.base.BaseLazyFragment;

import java.util.List;

public class BaseCustomerMessageFragmentPagerAdapter extends VPFragmentAdapter {
	public BaseCustomerMessageFragmentPagerAdapter(FragmentManager fm,
												   List<? extends BaseLazyFragment> fragmentList) {
		super(fm, fragmentList);

	}
}
