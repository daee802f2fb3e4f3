/*
 * Holds one row of svc_hidden_danger_info_order: the state of a hidden danger as recorded within
 * one work order, carrying both hiddenDangerId and workOrderId. It records the danger's
 * classification, improvement dates and status, steps taken, gas concentration reading and
 * notification details. It mirrors the per-danger SvcHiddenDangerInfoPo and adds order-only fields
 * such as takeSteps, maintainer and relationType. Fields are declared in between their accessors,
 * which Java allows because methods may refer to fields declared later in the class. Each accessor
 * stores or returns its value unchanged, with no checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcHiddenDangerInfoOrderPo extends BasePo {

	private static final long serialVersionUID = 1L;

	public static final String TABLE_ALIAS = "SvcHiddenDangerInfoOrder";
	public static final String TABLE_NAME = "svc_hidden_danger_info_order";
	
	//columns START
	private String hiddenDangerId;
	private Integer workOrderId;
	private String hiddenDangerType;
	//隐患部件
	private String hiddenDangerContent;
	//隐患内容
	private String hiddenDangerDesc;
	private String hiddenDangerLevel;
	private String hiddenDangerAttach;
	private Integer improveStatus;
	private Date findDate;
	private Date limitChangeDate;
	private Date improveDate;
	private String improveMeasures;
	private String remark;

	/**
	 * Returns relationType, which is declared further down. The value is a String code, so compare
	 * it with "1".equals(...) rather than as a number.
	 */
	public String getRelationType() {
		return relationType;
	}

	// 隐患问题描述(非必填);一个隐患问题可以同时选中多个描述（*拆分：（1）存在项目中；（2）每次修改都关联该工单当前的描述和时间；（3）最后同步的隐患问题里的是：当前状态下选中的描述）
	private String referenceStandardMethod;
	//columns END

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	// 类型 (1、隐患问题；2、隐患建议；)
	private String relationType;

	public String getFindUser() {
		return findUser;
	}

	public void setFindUser(String findUser) {
		this.findUser = findUser;
	}

	// 发现人
	private String findUser;

	/**
	 * Returns the raw comma-joined list. For a danger found in orders 1001 and 1002 it is
	 * "1001,1002", which split(",") turns back into two ids; a single order gives a string with no
	 * comma.
	 */
	public String getFoundWorkOrder() {
		return foundWorkOrder;
	}

	public void setFoundWorkOrder(String foundWorkOrder) {
		this.foundWorkOrder = foundWorkOrder;
	}

	// 出自工单 如果是多个，用逗号隔开
	private String foundWorkOrder;

	/**
	 * The state is the String "0" or "1", not a number, so test it with
	 * "1".equals(getTakeStepsState()). Null is returned when nothing was set.
	 */
	public String getTakeStepsState() {
		return takeStepsState;
	}

	public void setTakeStepsState(String takeStepsState) {
		this.takeStepsState = takeStepsState;
	}

	// 采取步骤状态 0表示无；1表示有。该字段为了满足只采取步骤可以不采取措施的需求
	private String takeStepsState;
	// 采取步骤
	private String takeSteps;

	public String getTakeSteps() {
		return takeSteps;
	}

	public void setTakeSteps(String takeSteps) {
		this.takeSteps = takeSteps;
	}

	public String getMaintainer() {
		return maintainer;
	}

	public void setMaintainer(String maintainer) {
		this.maintainer = maintainer;
	}

	// 维修人员
	private String maintainer;
	// 采取步骤时间
	private Date takeStepsTime;

	public Date getTakeStepsTime() {
		return takeStepsTime;
	}

	public void setTakeStepsTime(Date takeStepsTime) {
		this.takeStepsTime = takeStepsTime;
	}

	// 气质检测编号
	private String equipmentCheckCodeId;
	
	public String getEquipmentCheckCodeId() {
		return equipmentCheckCodeId;
	}

	public void setEquipmentCheckCodeId(String equipmentCheckCodeId) {
		this.equipmentCheckCodeId = equipmentCheckCodeId;
	}

	// 气质检测可燃气体浓度值
	public String getConcentrationValue() {
		return concentrationValue;
	}

	public void setConcentrationValue(String concentrationValue) {
		this.concentrationValue = concentrationValue;
	}

	private String concentrationValue;
	
	/**
	 * The three notification fields are independent: setting informStatus does not fill informDate
	 * or informUser, so each must be set on its own.
	 */
	private String informUser;
	private Integer informStatus;	
	private Date informDate;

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

	/**
	 * An Integer code, unlike the String relationType, so compare it with equals(1) or intValue();
	 * auto-unboxing a null value here throws NullPointerException.
	 */
	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	//隐患问题描述表字段
	// 类型(1：用户级，2：工单级)
	private Integer type;


	public String getHiddenDangerId() {
		return hiddenDangerId;
	}

	public void setHiddenDangerId(String value) {
		this.hiddenDangerId = value;
	}
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer value) {
		this.workOrderId = value;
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


	/**
	 * The per-danger SvcHiddenDangerInfoPo stores the corresponding text under reformMeasures, so
	 * copying between the two types by property name leaves this value behind.
	 */
	public String getImproveMeasures() {
		return improveMeasures;
	}

	public void setImproveMeasures(String improveMeasures) {
		this.improveMeasures = improveMeasures;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getReferenceStandardMethod() {
		return referenceStandardMethod;
	}

	public void setReferenceStandardMethod(String referenceStandardMethod) {
		this.referenceStandardMethod = referenceStandardMethod;
	}
}
