/*
 * Stores one protection card record for a meter: card id, meter id, card seal number, install
 * date, operation type, an upload flag, and seal numbers grouped by kind (base-table, electronic,
 * piping, sensor, other). Base-table seals get one extra numbered slot and sensor and other seals
 * get two, beside each unsuffixed field. All access goes through plain getters and setters, with
 * no validation and no derived values.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * ProtectionCardInfoPo 采保卡信息表
 * 
 */
public class ProtectionCardInfoPo extends BasePo {
	public static final String TABLE_ALIAS = "ProtectionCardInfo";
	public static final String TABLE_NAME = "protection_card_info";
	private static final long serialVersionUID = 1L;

	// private fields

	private java.lang.String protectionCardId;
	/**
	 * Here meterId is a String, while PayHistoryPo and PurchaseHistoryPo hold meterId as an
	 * Integer, so matching records across them needs a parse or toString conversion.
	 */
	private java.lang.String meterId;
	private java.lang.String protectionCardSealNo;
	private java.util.Date installDate;
	/**
     * 操作类型1-安装，2-拆除
     */
	private Integer operationType;

	/**
	 * 表底铅封
	 */
	private String baseTableLeadSeal;
	/**
	 * 电子式封印
	 */
	private String electronLeadSeal;
	/**
	 * 管道式封印
	 */
	private String pipingLeadSeal;
	/**
	 * 传感器式封印
	 */
	private String sensorLeadSeal;
	/**
	 * 其他式封印
	 */
	private String otherLeadSeal;

	/**
	 * 是否通过巡检上报表具 0：未上报 1：已上报
	 */
	private String isUploadFlag;

	/**
	 * The numbered seal slots are independent fields; nothing fills them in order or checks that a
	 * slot differs from the unsuffixed seal of the same kind.
	 */
	private String baseTableLeadSeal1;
	private String sensorLeadSeal1;
	private String sensorLeadSeal2;
	private String otherLeadSeal1;
	private String otherLeadSeal2;

	public String getBaseTableLeadSeal1() {
		return baseTableLeadSeal1;
	}

	public void setBaseTableLeadSeal1(String baseTableLeadSeal1) {
		this.baseTableLeadSeal1 = baseTableLeadSeal1;
	}

	public String getSensorLeadSeal1() {
		return sensorLeadSeal1;
	}

	public void setSensorLeadSeal1(String sensorLeadSeal1) {
		this.sensorLeadSeal1 = sensorLeadSeal1;
	}

	public String getSensorLeadSeal2() {
		return sensorLeadSeal2;
	}

	public void setSensorLeadSeal2(String sensorLeadSeal2) {
		this.sensorLeadSeal2 = sensorLeadSeal2;
	}

	public String getOtherLeadSeal1() {
		return otherLeadSeal1;
	}

	public void setOtherLeadSeal1(String otherLeadSeal1) {
		this.otherLeadSeal1 = otherLeadSeal1;
	}

	public String getOtherLeadSeal2() {
		return otherLeadSeal2;
	}

	public void setOtherLeadSeal2(String otherLeadSeal2) {
		this.otherLeadSeal2 = otherLeadSeal2;
	}

	public String getBaseTableLeadSeal() {
		return baseTableLeadSeal;
	}

	public void setBaseTableLeadSeal(String baseTableLeadSeal) {
		this.baseTableLeadSeal = baseTableLeadSeal;
	}

	public String getElectronLeadSeal() {
		return electronLeadSeal;
	}

	public void setElectronLeadSeal(String electronLeadSeal) {
		this.electronLeadSeal = electronLeadSeal;
	}

	public String getPipingLeadSeal() {
		return pipingLeadSeal;
	}

	public void setPipingLeadSeal(String pipingLeadSeal) {
		this.pipingLeadSeal = pipingLeadSeal;
	}

	public String getSensorLeadSeal() {
		return sensorLeadSeal;
	}

	public void setSensorLeadSeal(String sensorLeadSeal) {
		this.sensorLeadSeal = sensorLeadSeal;
	}

	public String getOtherLeadSeal() {
		return otherLeadSeal;
	}

	public void setOtherLeadSeal(String otherLeadSeal) {
		this.otherLeadSeal = otherLeadSeal;
	}

	/**
	 * The flag is a String rather than a number or boolean, so the 0/1 values in the field comment
	 * must be compared as the strings "0" and "1"; null means it was never set.
	 */
	public String getIsUploadFlag() {
		return isUploadFlag;
	}

	public void setIsUploadFlag(String isUploadFlag) {
		this.isUploadFlag = isUploadFlag;
	}

	// default constructor

	public ProtectionCardInfoPo() {
	}

	/**
	 * 获取采保卡id
	 * 
	 * @return 采保卡id
	 */
	public java.lang.String getProtectionCardId() {
		return this.protectionCardId;
	}

	/**
	 * 设置采保卡id
	 * 
	 * @param value
	 *            采保卡id
	 */
	public void setProtectionCardId(java.lang.String value) {
		this.protectionCardId = value;
	}

	/**
	 * 获取表id
	 * 
	 * @return 表id
	 */
	public java.lang.String getMeterId() {
		return this.meterId;
	}

	/**
	 * 设置表id
	 * 
	 * @param value
	 *            表id
	 */
	public void setMeterId(java.lang.String value) {
		this.meterId = value;
	}

	/**
	 * 获取采保卡封印编码
	 * 
	 * @return 采保卡封印编码
	 */
	public java.lang.String getProtectionCardSealNo() {
		return this.protectionCardSealNo;
	}

	/**
	 * 设置采保卡封印编码
	 * 
	 * @param value
	 *            采保卡封印编码
	 */
	public void setProtectionCardSealNo(java.lang.String value) {
		this.protectionCardSealNo = value;
	}

	/**
	 * 获取安装日期
	 * 
	 * @return 安装日期
	 */
	public java.util.Date getInstallDate() {
		return this.installDate;
	}

	/**
	 * 设置安装日期
	 * 
	 * @param value
	 *            安装日期
	 */
	public void setInstallDate(java.util.Date value) {
		// Stores the caller's Date object itself, so later changes the caller makes to it also
		// change this record, and getInstallDate hands back that same object.
		this.installDate = value;
	}

	/**
	 * Null until set; the setter stores any Integer, including codes not listed in the field
	 * comment.
	 */
	public Integer getOperationType() {
		return operationType;
	}

	public void setOperationType(Integer operationType) {
		this.operationType = operationType;
	}

}
