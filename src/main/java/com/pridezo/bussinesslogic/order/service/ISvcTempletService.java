package com.pridezo.bussinesslogic.order.service;

import com.pridezo.dataaccess.basedata.domain.SvcTempletPo;

/**
 * 模板服务
 *
 */

public interface ISvcTempletService {

	/**
	 * 查询模板
	 *
	 * @param orderType
	 * @param classCode
	 * @param companyId
	 * @param usage
	 * @return
	 */
	SvcTempletPo findMeterSvcTempletPo(String orderType, String classCode, int companyId, int usage);
	
	/**
	 * 查询模板
	 *
	 * @param orderType
	 * @param classCode
	 * @param itemCode
	 * @param companyId
	 * @param usage
	 * @return
	 */
	SvcTempletPo findSvcTempletPo(String orderType, String classCode, String itemCode, int companyId, int usage);
	
	/**
	 * 查询模板
	 *
	 * @param orderType
	 * @param classCode
	 * @param itemCode
	 * @param companyId
	 * @param usage
	 * @param checkType
	 * @param isDownload
	 * @return
	 */
	SvcTempletPo findSvcTempletPo(String orderType, String classCode, String itemCode, int companyId, int usage,
			String checkType, boolean isDownload);
	
	/**
	 * 查询安检模板
	 *
	 * @param orderType
	 * @param isDownload
	 * @return
	 */
	SvcTempletPo findCheckSvcTempletPo(String orderType, boolean isDownload);
	
	/**
	 * 查询日常模板
	 *
	 * @param orderType
	 * @return
	 */
	SvcTempletPo findDailyTempletPo(String orderType);
	
	/**
	 * 根据工单类型查找历史隐患下载模板
	 * @param orderType 工单
	 * @param isDownload 是否下载
	 * @return
	 */
	SvcTempletPo findCheckSvcHiddenTempletPo(String orderType, boolean isDownload);
}
