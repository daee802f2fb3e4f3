/*
 * Mutable serializable holder for one alarm record. It pairs a device number and type with a
 * service item's ids and name and its expiry amount, unit and description. Every value is read and
 * written through plain getters and setters, with no checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class AlarmInfoBean implements Serializable{
	/**
	 * 物联网卡号
	 */
	private String equipmentNo;

	/**
	 * 硬件类型
	 */
	private String equipmentType;
	
	/**
	 * The service item fields are typed Object, so any value a caller or deserializer supplies
	 * (number, string or null) is stored as given, and readers must convert it themselves.
	 */
	private Object serviceItemId;
	private Object itemId;
	private Object serviceItemName;
	private Object expiryNum;
	private Object expiryUnit;
	private String expiryDesc;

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

	public Object getServiceItemId() {
		return serviceItemId;
	}

	public void setServiceItemId(Object serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	public Object getItemId() {
		return itemId;
	}

	public void setItemId(Object itemId) {
		this.itemId = itemId;
	}

	public Object getServiceItemName() {
		return serviceItemName;
	}

	public void setServiceItemName(Object serviceItemName) {
		this.serviceItemName = serviceItemName;
	}

	public Object getExpiryNum() {
		return expiryNum;
	}

	public void setExpiryNum(Object expiryNum) {
		this.expiryNum = expiryNum;
	}

	public Object getExpiryUnit() {
		return expiryUnit;
	}

	public void setExpiryUnit(Object expiryUnit) {
		this.expiryUnit = expiryUnit;
	}

	/**
	 * expiryDesc is typed String, unlike expiryNum and expiryUnit.
	 */
	public String getExpiryDesc() {
		return expiryDesc;
	}

	public void setExpiryDesc(String expiryDesc) {
		this.expiryDesc = expiryDesc;
	}
	
	
	
}
