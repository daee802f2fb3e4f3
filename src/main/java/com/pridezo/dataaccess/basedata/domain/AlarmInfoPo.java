/*
 * Holds one alarm row as a plain bean extending BasePo. Each row ties a work order and service
 * item to an equipment number and type, and carries expiry description, number, unit and an
 * effective date. TABLE_NAME and TABLE_ALIAS give the storage names, and the accessors read or
 * write single fields without checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class AlarmInfoPo extends BasePo {
	
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "alarm_info";
	public static final String TABLE_ALIAS = "AlarmInfo";
	
	/**
	 * Boxed Integer, so it can be null. Unboxing it into an int, for example in arithmetic or a
	 * comparison with ==, throws a NullPointerException when it is unset.
	 */
	private Integer alarmId;
	private String workOrderId;
	private String serviceItemId;
	private String expiryDesc;
	/**
	 * Kept as a String together with expiryUnit, so any numeric use must parse it and handle empty
	 * or non-numeric text.
	 */
	private String expiryNum;
	private String expiryUnit;
	/**
	 * Boxed like alarmId, so null means unset and must be checked before unboxing.
	 */
	private Integer itemId;
	private String equipmentNo;
	private String equipmentType;
	/**
	 * A String rather than a date type, so ordering or date arithmetic needs parsing by the
	 * caller.
	 */
	private String effectiveDate;
	private String serviceItemName;

	public String getExpiryDesc() {
		return expiryDesc;
	}

	public void setExpiryDesc(String expiryDesc) {
		this.expiryDesc = expiryDesc;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getExpiryNum() {
		return expiryNum;
	}

	public void setExpiryNum(String expiryNum) {
		this.expiryNum = expiryNum;
	}

	public String getExpiryUnit() {
		return expiryUnit;
	}

	public void setExpiryUnit(String expiryUnit) {
		this.expiryUnit = expiryUnit;
	}

	public Integer getAlarmId() {
		return alarmId;
	}

	public void setAlarmId(Integer alarmId) {
		this.alarmId = alarmId;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getServiceItemId() {
		return serviceItemId;
	}

	public void setServiceItemId(String serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	public String getServiceItemName() {
		return serviceItemName;
	}

	public void setServiceItemName(String serviceItemName) {
		this.serviceItemName = serviceItemName;
	}

	public String getEquipmentNo() {
		return equipmentNo;
	}

	public void setEquipmentNo(String equipmentNo) {
		this.equipmentNo = equipmentNo;
	}

	public String getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(String equipmentType) {
		this.equipmentType = equipmentType;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
}
