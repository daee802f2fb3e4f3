package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcOrderServiceClassPo;

/**
 * Description: 读取SVC_ORDER_SERVICE_CLASS
 *
 */

public interface SvcOrderServiceClassService {

	/**
	 * 查询工单服务项
	 *
	 * @param orderType
	 * @param serviceClassCode
	 * @param bsscomp
	 * @return
	 */
	SvcOrderServiceClassPo findData(String orderType, String serviceClassCode, String bsscomp);
}
