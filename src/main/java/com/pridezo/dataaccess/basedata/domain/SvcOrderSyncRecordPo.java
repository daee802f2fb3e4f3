/*
 * Holds one sync record with three nullable fields: a record id, a work order id and the time the
 * sync ended. Each field is read and written through a plain getter and setter that neither checks
 * nor converts the value.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcOrderSyncRecordPo  extends BasePo  {
	
	public static final String TABLE_NAME = "svc_order_sync_record";
	public static final String TABLE_ALIAS = "SvcOrderSyncRecord";
	private static final long serialVersionUID = 1L;

	/**
	 * 记录id
	 */
	private Integer recordId;
	
	/**
	 * 工单id
	 */
	private Integer workOrderId;
	
	/**
	 * 同步结束时间
	 */
	private Date syncEndTime;

	/**
	 * 记录id
	 */
	public Integer getRecordId() {
		return recordId;
	}

	/**
	 * 记录id
	 * @param value
	 */
	public void setRecordId(Integer value) {
		this.recordId = value;
	}

	/**
	 * 工单id
	 */
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	/**
	 * 工单id
	 * @param value 
	 */
	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
	}

	/**
	 * 同步结束时间
	 */
	public Date getSyncEndTime() {
		return syncEndTime;
	}

	/**
	 * 同步结束时间
	 * @param value 
	 */
	public void setSyncEndTime(Date value) {
		// Stores the caller's Date reference itself rather than a copy, so later changes to that
		// Date object show through getSyncEndTime.
		this.syncEndTime = value;
	}

}
