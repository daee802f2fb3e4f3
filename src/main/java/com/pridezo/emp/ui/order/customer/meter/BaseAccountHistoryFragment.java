package com.pridezo.emp.ui.order.customer.meter;

import com.pridezo.emp.base.BaseFragment;

/**
 * 账户历史（缴费历史、用气历史）两页的基类。
 */
public abstract class BaseAccountHistoryFragment extends BaseFragment {
}
