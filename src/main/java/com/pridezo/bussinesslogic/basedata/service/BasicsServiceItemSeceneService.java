/*
 * Declares the single entry point that stores a scene JSON payload locally.
 */
package com.pridezo.bussinesslogic.basedata.service;

public interface BasicsServiceItemSeceneService {

	/**
	 * 数据插入入库
	 * @param data
	 */
	public void insertDatabase(String data);

}
