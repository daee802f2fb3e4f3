/*
 * Adds a preemptive order info record, returning a long, and looks one up by work order ID.
 */
package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.PreemptiveOrderInfoPo;
import com.pridezo.dataaccess.exceptions.BusinessException;
import com.pridezo.dataaccess.exceptions.ParamsException;

/**
 * 描述PreemptiveOrderInfo 服务接口
 */

public interface PreemptiveOrderInfoService {

	/**
	 * Adding declares ParamsException besides BusinessException, so callers must handle rejected
	 * input separately.
	 */
	long addPreemptiveOrderInfoDao(PreemptiveOrderInfoPo preemptiveOrderInfoPo) throws BusinessException, ParamsException;

	PreemptiveOrderInfoPo findPreemptiveOrderInfoPo(String workOrderId) throws BusinessException;
}
