package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.OrderSaleLabelPo;

import java.util.List;

/**
 * 描述:销售标识
 * OrderSaleLabel 服务接口
 *
 */

public interface OrderSaleLabelService {

	/**
	 * 添加工单销售标识
	 *
	 * @param lstSaleLabelPo
	 * @param workOrderId
	 */
	void insertData(List<OrderSaleLabelPo> lstSaleLabelPo, String workOrderId);

	/**
	 * 删除工单销售标识
	 *
	 * @param workOrderId
	 */
	void delete(String workOrderId);

	/**
	 * 查询工单销售标识
	 *
	 * @param workOrderId
	 * @return
	 */
	List<OrderSaleLabelPo> findData(String workOrderId);
}
