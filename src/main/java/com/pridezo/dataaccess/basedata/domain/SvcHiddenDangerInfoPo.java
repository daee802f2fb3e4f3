/*
 * Holds one row of svc_hidden_danger_info, the record of a hidden danger itself. It ties the
 * danger to a property by housePropertyId and to a gas check record, and holds its classification,
 * level, rectification dates and user, and finder and notification details.
 * SvcHiddenDangerInfoOrderPo carries many of the same fields per work order. This class adds meter
 * and contract numbers, type codes for the content fields, findUserId, improveWorkOrder and
 * operationType. Accessors store and return values unchanged without checks, and several fields
 * sit outside the columns START/END markers.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcHiddenDangerInfoPo extends BasePo {

	private static final long serialVersionUID = 1L;

	public static final String TABLE_ALIAS = "SvcHiddenDangerInfo";
	public static final String TABLE_NAME = "svc_hidden_danger_info";
	
	//columns START
	private String hiddenDangerId;
	/**
	 * Exposed only through getGasCheckRecord and setGasCheckRecord, so JavaBeans introspection
	 * sees a property named gasCheckRecord, not gasCheckRecordId. Anything that maps by property
	 * name must use that shorter name.
	 */
	private String gasCheckRecordId;
	private String housePropertyId;
	private Integer improveWorkOrder;
	private String outHiddenDangerId;
	private String hiddenDangerType;

	public String getMeterCodeId() {
		return meterCodeId;
	}

	public void setMeterCodeId(String meterCodeId) {
		this.meterCodeId = meterCodeId;
	}

	// 表号
	private String meterCodeId;

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	// 合同号
	private String contractNo;
	//隐患内容
	private String hiddenDangerContent;
	//隐患内容类型 1种类 2部位
	private String hiddenDangerContentType;
	//隐患内容大类
	private String hiddenDangerDesc;
	//隐患内容大类类型 1种类 2部位
	private String hiddenDangerDescType;
	private String hiddenDangerLevel;
	private String hiddenDangerAttach;
	/**
	 * An Integer status with no range check in the setter; any value, including null, is stored as
	 * given.
	 */
	private Integer improveStatus;
	private Date findDate;
	private Date limitChangeDate;
	private Date improveDate;
	private String improveUser;
	private Integer operationType;
	//columns END


	private Integer findUserId;
	private String findUser;
	private String foundWorkOrder;
	private String referenceStandardMethod;
	private String concentrationValue;
	private String informUser;
	private Integer informStatus;
	private Date informDate;

	/**
	 * As on the order record, the state is the String "0" or "1". This class holds only that state
	 * and has no takeSteps text field of its own.
	 */
	public String getTakeStepsState() {
		return takeStepsState;
	}

	public void setTakeStepsState(String takeStepsState) {
		this.takeStepsState = takeStepsState;
	}

	// 采取步骤状态 0表示无；1表示有。该字段为了满足只采取步骤可以不采取措施的需求
	private String takeStepsState;

	// 气质检测编号
	private String equipmentCheckCodeId;

	public String getEquipmentCheckCodeId() {
		return equipmentCheckCodeId;
	}

	public void setEquipmentCheckCodeId(String equipmentCheckCodeId) {
		this.equipmentCheckCodeId = equipmentCheckCodeId;
	}

	public Integer getFindUserId() {
		return findUserId;
	}

	public void setFindUserId(Integer findUserId) {
		this.findUserId = findUserId;
	}

	public String getFindUser() {
		return findUser;
	}

	public void setFindUser(String findUser) {
		this.findUser = findUser;
	}

	public String getFoundWorkOrder() {
		return foundWorkOrder;
	}

	public void setFoundWorkOrder(String foundWorkOrder) {
		this.foundWorkOrder = foundWorkOrder;
	}

	public String getConcentrationValue() {
		return concentrationValue;
	}

	public void setConcentrationValue(String concentrationValue) {
		this.concentrationValue = concentrationValue;
	}

	private String remark;

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Holds the rectification text; the order-level record names its counterpart improveMeasures.
	 */
	private String reformMeasures;

	public String getReformMeasures() {
		return reformMeasures;
	}

	public void setReformMeasures(String reformMeasures) {
		this.reformMeasures = reformMeasures;
	}


	public String getReferenceStandardMethod() {
		return referenceStandardMethod;
	}

	public void setReferenceStandardMethod(String referenceStandardMethod) {
		this.referenceStandardMethod = referenceStandardMethod;
	}

	/**
	 * Returns the type code as a String, so the values 1 and 2 described at the field must be
	 * compared as "1" and "2", not as numbers.
	 */
	public String getHiddenDangerContentType() {
		return hiddenDangerContentType;
	}

	public void setHiddenDangerContentType(String hiddenDangerContentType) {
		this.hiddenDangerContentType = hiddenDangerContentType;
	}

	public String getHiddenDangerDescType() {
		return hiddenDangerDescType;
	}

	public void setHiddenDangerDescType(String hiddenDangerDescType) {
		this.hiddenDangerDescType = hiddenDangerDescType;
	}

	public String getInformUser() {
		return informUser;
	}

	public void setInformUser(String informUser) {
		this.informUser = informUser;
	}

	public Integer getInformStatus() {
		return informStatus;
	}

	public void setInformStatus(Integer informStatus) {
		this.informStatus = informStatus;
	}

	public Date getInformDate() {
		return informDate;
	}

	public void setInformDate(Date informDate) {
		this.informDate = informDate;
	}

	public String getHiddenDangerId() {
		return hiddenDangerId;
	}

	public void setHiddenDangerId(String value) {
		this.hiddenDangerId = value;
	}
	public String getHousePropertyId() {
		return housePropertyId;
	}

	public void setHousePropertyId(String value) {
		this.housePropertyId = value;
	}
	public String getGasCheckRecord() {
		return gasCheckRecordId;
	}

	public void setGasCheckRecord(String value) {
		this.gasCheckRecordId = value;
	}
	public Integer getImproveWorkOrder() {
		return improveWorkOrder;
	}

	public void setImproveWorkOrder(Integer value) {
		this.improveWorkOrder = value;
	}
	public String getHiddenDangerType() {
		return hiddenDangerType;
	}

	public void setHiddenDangerType(String value) {
		this.hiddenDangerType = value;
	}
	public String getHiddenDangerContent() {
		return hiddenDangerContent;
	}

	public void setHiddenDangerContent(String value) {
		this.hiddenDangerContent = value;
	}
	public String getHiddenDangerDesc() {
		return hiddenDangerDesc;
	}

	public void setHiddenDangerDesc(String hiddenDangerDesc) {
		this.hiddenDangerDesc = hiddenDangerDesc;
	}
	public String getHiddenDangerLevel() {
		return hiddenDangerLevel;
	}

	public void setHiddenDangerLevel(String value) {
		this.hiddenDangerLevel = value;
	}
	public String getHiddenDangerAttach() {
		return hiddenDangerAttach;
	}

	public void setHiddenDangerAttach(String value) {
		this.hiddenDangerAttach = value;
	}
	public Integer getImproveStatus() {
		return improveStatus;
	}

	public void setImproveStatus(Integer value) {
		this.improveStatus = value;
	}
	/**
	 * findDate, limitChangeDate and improveDate are returned as the stored Date instances, so
	 * mutating a returned value changes this record.
	 */
	public Date getFindDate() {
		return findDate;
	}

	public void setFindDate(Date value) {
		this.findDate = value;
	}
	public Date getLimitChangeDate() {
		return limitChangeDate;
	}

	public void setLimitChangeDate(Date value) {
		this.limitChangeDate = value;
	}
	public Date getImproveDate() {
		return improveDate;
	}

	public void setImproveDate(Date value) {
		this.improveDate = value;
	}

	public String getImproveUser() {
		return improveUser;
	}

	public void setImproveUser(String value) {
		this.improveUser = value;
	}
	/**
	 * Returns an Integer that is null until set; unboxing it into an int throws
	 * NullPointerException.
	 */
	public Integer getOperationType() {
		return operationType;
	}

	public void setOperationType(Integer value) {
		this.operationType = value;
	}

}
