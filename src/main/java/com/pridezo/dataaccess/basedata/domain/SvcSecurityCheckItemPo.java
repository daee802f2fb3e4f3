/*
 * Mutable holder for one check item under a work order, each field with a plain getter and setter.
 * It carries an item id, a numeric type, a hidden danger type string and an existence flag.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class SvcSecurityCheckItemPo extends BasePo {

	public static final String TABLE_NAME = "svc_security_check_item";
	public static final String TABLE_ALIAS = "SvcSecurityCheckItem";
	private static final long serialVersionUID = 1L;

	/**
	 * 项目id
	 */
	private Integer itemId;

	/**
	 * 工单id
	 */
	private Integer workOrderId;

	/**
	 * 类型
	 */
	private Integer type;

	/**
	 * 隐患类型
	 */
	private String hiddenDangerType;

	/**
	 * 是否存在
	 */
	private Integer existFlag;

	/**
	 * 项目id
	 */
	public Integer getItemId() {
		return itemId;
	}

	/**
	 * 项目id
	 * 
	 * @param value
	 */
	public void setItemId(Integer value) {
		this.itemId = value;
	}

	/**
	 * 工单id
	 */
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	/**
	 * 工单id
	 * 
	 * @param value
	 */
	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
	}

	/**
	 * 隐患类型
	 */
	public String getHiddenDangerType() {
		return hiddenDangerType;
	}

	/**
	 * 隐患类型
	 * 
	 * @param value
	 */
	public void setHiddenDangerType(String value) {
		this.hiddenDangerType = value;
	}

	/**
	 * 是否存在
	 */
	public Integer getExistFlag() {
		return existFlag;
	}

	/**
	 * 是否存在
	 * 
	 * @param value
	 */
	public void setExistFlag(Integer value) {
		// existFlag is an Integer, not a boolean, so it can be null and any number is accepted.
		this.existFlag = value;
	}

	public Integer getType() {
		return type;
	}

	/**
	 * type is numeric while hiddenDangerType is a String. The two are stored separately, and
	 * neither is derived from the other.
	 */
	public void setType(Integer type) {
		this.type = type;
	}

}
