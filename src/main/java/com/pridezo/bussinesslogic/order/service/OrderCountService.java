/*
 * Declares a single parameterless query that returns weekly order count beans.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.order.domain.SvcOrderCountBean;

import java.util.List;

/**
 * 工单数量统计
 */
public interface OrderCountService {

    List<SvcOrderCountBean> findWeekOrderCount();
}
