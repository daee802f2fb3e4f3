package com.pridezo.emp.ui.order;

import com.pridezo.emp.base.BaseFragment;

/**
 * 改派订单详情（本次订单、上次订单）两页的基类。
 */
public abstract class BaseOrderDetailsReassignmentFragment extends BaseFragment {
}
