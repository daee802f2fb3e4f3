/*
 * Holds one row of a meter-reading plan list: the plan day, a building and its planned total, a
 * company code and a community name, plus a selection flag. Each getter and setter passes its
 * value through unchanged, with no checks, so null strings and any int are stored as given.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterPlaningItemBean implements Serializable {
	/** 抄表计划日期 */
	String planDay;
	/** 楼栋名称 */
	String buildingName;
	/** 楼栋计划总量 */
	int buildingPlanTotal;
	/** 返回公司代码 */
	String companyCode;
	/** 返回小区名称 */
	String communityName;
	/** 子列表是否选中 */
	boolean  childPosition;

	/**
	 * childPosition is a boolean, not an index, and it stays false until setChildPosition is
	 * called.
	 */
	public boolean isChildPosition() {
		return childPosition;
	}

	public void setChildPosition(boolean childPosition) {
		this.childPosition = childPosition;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getBuildingName() {
		return buildingName;
	}

	public void setBuildingName(String buildingName) {
		this.buildingName = buildingName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getPlanDay() {
		return planDay;
	}

	public void setPlanDay(String planDay) {
		this.planDay = planDay;
	}

	public int getBuildingPlanTotal() {
		return buildingPlanTotal;
	}

	public void setBuildingPlanTotal(int buildingPlanTotal) {
		this.buildingPlanTotal = buildingPlanTotal;
	}

}
