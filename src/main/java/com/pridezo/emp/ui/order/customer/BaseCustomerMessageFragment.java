/*
 * Gives every customer-information page an empty onFirstUserVisible, so subclasses override it
 * only when needed.
 */
package com.pridezo.emp.ui.order.customer;

import com.pridezo.emp.base.BaseFragment;

/**
 * 客户信息各页（房产、表具、设备、安全、事件、采暖费）的基类，由信息页的 ViewPager 持有。
 */
public abstract class BaseCustomerMessageFragment extends BaseFragment {

    @Override
    protected void onFirstUserVisible() {
    }
}
