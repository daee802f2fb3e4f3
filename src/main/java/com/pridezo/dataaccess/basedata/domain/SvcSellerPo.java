/*
 * Mutable holder for one seller entry with an id, a name and an update time. Each field is read
 * and written by a plain getter and setter that accept null.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcSellerPo  extends BasePo  {
	
	public static final String TABLE_NAME = "svc_seller";
	public static final String TABLE_ALIAS = "SvcSeller";
	private static final long serialVersionUID = 1L;

	/**
	 * 客户经理id
	 */
	private Integer sellerId;
	
	/**
	 * 客户经理名称
	 */
	private String sellerName;
	
	/**
	 * 修改时间
	 */
	private Date updateTime;

	/**
	 * 客户经理id
	 */
	public Integer getSellerId() {
		return sellerId;
	}

	/**
	 * 客户经理id
	 * @param value
	 */
	public void setSellerId(Integer value) {
		this.sellerId = value;
	}

	/**
	 * 客户经理名称
	 */
	public String getSellerName() {
		return sellerName;
	}

	/**
	 * 客户经理名称
	 * @param value 
	 */
	public void setSellerName(String value) {
		this.sellerName = value;
	}

	/**
	 * 修改时间
	 */
	public Date getUpdateTime() {
		return updateTime;
	}

	/**
	 * 修改时间
	 * @param value 
	 */
	public void setUpdateTime(Date value) {
		// Keeps the caller's Date object rather than a copy, so later changes to that object are
		// visible through getUpdateTime.
		this.updateTime = value;
	}

}
