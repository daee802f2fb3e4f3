package com.pridezo.bussinesslogic.basedata.service;

/**
 * 基础数据下载服务接口
 */
public interface BasedataDownloadService{

	/**
	 * 数据插入入库
	 * @param data
	 */
	public boolean insertDatabase(String data);

	/**
	 * 删除所有表中的数据
	 */
	public boolean deleteAllTableData();

	/**
	 * 删除所有表
	 */
	public void deleteAllTable();

}
