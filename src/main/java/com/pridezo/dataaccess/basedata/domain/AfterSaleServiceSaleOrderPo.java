/*
 * Holds one sale-order material line of an after-sale service, tied to a work order and process,
 * as a plain bean extending BasePo. It also carries device and equipment identifiers. TABLE_NAME
 * and TABLE_ALIAS give the table and alias strings, and every member is a simple field accessor
 * with no checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class AfterSaleServiceSaleOrderPo extends BasePo {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_NAME = "after_sale_service_sale_order_po";
	public static final String TABLE_ALIAS = "AfterSaleServiceSaleOrderPo";

	/**
	 * This field name starts with a capital letter, unlike the others. If it is renamed to lower
	 * camel case, the setter's parameter would shadow it and the assignment would then need this.
	 */
	private String AfterSaleServiceSaleOrderId;
	private String workOrderId;
	private String processId;
	private String marketAfterSaleOrderNo;
	private String materialNo;
	private String materialName;
	/**
	 * BigDecimal keeps fractional quantities exact. equals is sensitive to scale, so compare
	 * counts with compareTo.
	 */
	private BigDecimal materialCount;
	/**
	 * Stored as a String. This class checks no format or allowed values.
	 */
	private String unpack;
	private String materialId;
	private String saleOrderSkuNo;
	private String deviceCode;
	private String deviceKey;
	private String equipmentId;

	public String getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(String equipmentId) {
		this.equipmentId = equipmentId;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public String getMaterialId() {
		return materialId;
	}

	public void setMaterialId(String materialId) {
		this.materialId = materialId;
	}

	public String getSaleOrderSkuNo() {
		return saleOrderSkuNo;
	}

	public void setSaleOrderSkuNo(String saleOrderSkuNo) {
		this.saleOrderSkuNo = saleOrderSkuNo;
	}

	public String getAfterSaleServiceSaleOrderId() {
		return AfterSaleServiceSaleOrderId;
	}

	public void setAfterSaleServiceSaleOrderId(
			String afterSaleServiceSaleOrderId) {
		// Works without this. only because the parameter's lowercase first letter keeps it
		// distinct from the capitalised field.
		AfterSaleServiceSaleOrderId = afterSaleServiceSaleOrderId;
	}

	public String getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(String workOrderId) {
		this.workOrderId = workOrderId;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public String getMarketAfterSaleOrderNo() {
		return marketAfterSaleOrderNo;
	}

	public void setMarketAfterSaleOrderNo(String marketAfterSaleOrderNo) {
		this.marketAfterSaleOrderNo = marketAfterSaleOrderNo;
	}

	public String getMaterialNo() {
		return materialNo;
	}

	public void setMaterialNo(String materialNo) {
		this.materialNo = materialNo;
	}

	public String getMaterialName() {
		return materialName;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public BigDecimal getMaterialCount() {
		return materialCount;
	}

	public void setMaterialCount(BigDecimal materialCount) {
		this.materialCount = materialCount;
	}

	public String getUnpack() {
		return unpack;
	}

	public void setUnpack(String unpack) {
		this.unpack = unpack;
	}
}
