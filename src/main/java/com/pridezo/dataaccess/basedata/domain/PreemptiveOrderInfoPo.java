/*
 * Carries one row of hazard data tied to a work order: event category, first-level and detailed
 * hazard class, hazard grade and rectification status. Each class and grade is held as a code plus
 * a display name. It is a plain bean whose setters store values as given and whose getters return
 * them. No field is derived from another, so a code and its name can disagree unless the caller
 * sets both.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

public class PreemptiveOrderInfoPo extends BasePo {
	private static final long serialVersionUID = 1L;
	public static final String TABLE_ALIAS = "PreemptiveOrderInfoPo";
	public static final String TABLE_NAME = "preemptive_order_info";
	/**
	 * 事件分类
	 */
	private String eventTypeName;
	/**
	 * 一级类型
	 */
	private String firstDangerClassCode;
	/**
	 * 一级类型名称
	 */
	private String firstDangerClassName;
	/**
	 * '工单ID'
	 */
	private Integer workOrderId;
	/**
	 * 隐患整改状态[字典表 2611]
	 */
	private Integer rectifyStatus;
	/**
	 * 隐患等级
	 */
	private String dangerGradeCode;
	/**
	 * 隐患级别
	 */
	private String dangerGradeName;
	/**
	 * 隐患分类
	 */
	private String dangerClassCode;
	/**
	 * 隐患名称
	 */
	private String dangerClassName;

	public String getEventTypeName() {
		return eventTypeName;
	}

	public void setEventTypeName(String eventTypeName) {
		this.eventTypeName = eventTypeName;
	}

	public String getFirstDangerClassCode() {
		return firstDangerClassCode;
	}

	public void setFirstDangerClassCode(String firstDangerClassCode) {
		this.firstDangerClassCode = firstDangerClassCode;
	}

	public String getFirstDangerClassName() {
		return firstDangerClassName;
	}

	public void setFirstDangerClassName(String firstDangerClassName) {
		this.firstDangerClassName = firstDangerClassName;
	}

	/**
	 * Integer, so a row without a work order reads null rather than 0.
	 */
	public Integer getWorkOrderId() {
		return workOrderId;
	}

	public void setWorkOrderId(Integer workOrderId) {
		this.workOrderId = workOrderId;
	}

	/**
	 * Holds a dictionary code as an Integer; nothing here maps it to a label or checks that it
	 * exists in that dictionary.
	 */
	public Integer getRectifyStatus() {
		return rectifyStatus;
	}

	public void setRectifyStatus(Integer rectifyStatus) {
		this.rectifyStatus = rectifyStatus;
	}

	public String getDangerGradeCode() {
		return dangerGradeCode;
	}

	public void setDangerGradeCode(String dangerGradeCode) {
		this.dangerGradeCode = dangerGradeCode;
	}

	public String getDangerGradeName() {
		return dangerGradeName;
	}

	public void setDangerGradeName(String dangerGradeName) {
		this.dangerGradeName = dangerGradeName;
	}

	public String getDangerClassCode() {
		return dangerClassCode;
	}

	public void setDangerClassCode(String dangerClassCode) {
		this.dangerClassCode = dangerClassCode;
	}

	public String getDangerClassName() {
		return dangerClassName;
	}

	public void setDangerClassName(String dangerClassName) {
		this.dangerClassName = dangerClassName;
	}
}
