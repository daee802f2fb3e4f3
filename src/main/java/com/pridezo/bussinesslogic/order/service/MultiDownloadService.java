package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.exceptions.BusinessException;

/**
 * @description:  工单同步description
 *
 */
public interface MultiDownloadService {

    /**
     * 删除工单相关主表数据
     * 先删除从表的数据  在删除主表下的数据
     **/
    public int deleteMasterData(String... workOrderIds) throws BusinessException;
    /**
     * 插入工单主表数据
     **/
    String insertMasterData(String customerId) throws Exception;
    /**
     * 根据工单主表信息插入工单详细信息表数据
     **/
    String insertMasterDataInfo(String workOrderId) throws Exception;
    /**
     * 删除工单相关主表单条数据
     * 先删除从表的数据  在删除主表下的数据
     **/
    public void deleteMasterData1(String workOrderId);
    
    /**
	 * 插入单条工单数据
	 * @param orderId
	 * @return
	 */
	public boolean insertSingleOrderData(String orderId);
	/**
	 * 更新数据中数据库新字段
	 * @param table
	 * @param orderId
	 * @return
	 */
	public boolean insertOrderDatabase(String table, String orderId);
}
