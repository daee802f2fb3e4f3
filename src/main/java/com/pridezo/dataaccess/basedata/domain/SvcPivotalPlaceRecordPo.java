/*
 * Mutable holder for one record tied to a work order and a user level detail. It holds a type, a
 * user name and address, an app record id, creation and update times, a delete flag, and a special
 * step setting id with its description. Every field has a getter and setter that just read or
 * assign it, so no field is checked, defaulted or kept consistent with another.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcPivotalPlaceRecordPo extends BasePo {
	public static final String TABLE_ALIAS = "svc_pivotal_place_record";

	private static final long serialVersionUID = 1L;

	private Integer pivotalPlaceRecordId;

	private Integer workOrderId;

	private Integer userLevelDetailId;

	private String type;

	private String username;

	private String userAddress;

	private Integer appRecordId;

	/**
	 * Written with the fully qualified java.util.Date, which is the same type as the imported Date
	 * used for supdateTime.
	 */
	private java.util.Date screateTime;

	private Date supdateTime;

	/**
	 * Boxed, so null stands for a flag that has not been set.
	 */
	private Integer delFlag;

	/**
	 * 特殊步骤设置id
	 */
	private Integer specialStepSettingId;

	/**
	 * 特殊步骤描述
	 */
	private String specialStepSettingDesc;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getPivotalPlaceRecordId() {
		return pivotalPlaceRecordId;
	}

	public void setPivotalPlaceRecordId(Integer value) {
		this.pivotalPlaceRecordId = value;
	}

	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
	}

	public Integer getUserLevelDetailId() {
		return userLevelDetailId;
	}

	public void setUserLevelDetailId(Integer value) {
		this.userLevelDetailId = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String value) {
		this.username = value;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String value) {
		this.userAddress = value;
	}

	public Integer getAppRecordId() {
		return appRecordId;
	}

	public void setAppRecordId(Integer value) {
		this.appRecordId = value;
	}

	public Date getScreateTime() {
		return screateTime;
	}

	/**
	 * Stores the given Date reference without copying it, so mutating that Date afterwards changes
	 * this record's value.
	 */
	public void setScreateTime(Date value) {
		this.screateTime = value;
	}

	public Date getSupdateTime() {
		return supdateTime;
	}

	public void setSupdateTime(Date value) {
		this.supdateTime = value;
	}

	public Integer getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(Integer value) {
		this.delFlag = value;
	}

	public Integer getSpecialStepSettingId() {
		return specialStepSettingId;
	}

	public void setSpecialStepSettingId(Integer specialStepSettingId) {
		this.specialStepSettingId = specialStepSettingId;
	}

	public String getSpecialStepSettingDesc() {
		return specialStepSettingDesc;
	}

	public void setSpecialStepSettingDesc(String specialStepSettingDesc) {
		this.specialStepSettingDesc = specialStepSettingDesc;
	}
}
