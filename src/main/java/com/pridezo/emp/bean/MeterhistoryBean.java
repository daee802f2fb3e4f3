/*
 * Records one past meter reading: the community, building, unit and room that locate the home, the
 * meter plan id, the actual reading date and an order status. The location and date are strings,
 * while the plan id and status are ints that default to 0, so an unset id or status reads the same
 * as a real 0.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MeterhistoryBean implements Serializable {
	/** 楼栋 */
    String building ;
	/** 抄表计划编号 */
    int meterPlanId;
	/** 实际抄表时间 */
    String actualReadMeterDate;
	/** 抄表状态 */
    int orderStatus;
	/** 小区名字 */
    String communityName;
	/** 幢单元 */
    String houseUnit;
	/** 门牌号 */
    String roomNo;

	public String getHouseUnit() {
		return houseUnit;
	}

	public void setHouseUnit(String houseUnit) {
		this.houseUnit = houseUnit;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getBuilding() {
		return building;
	}

	public void setBuilding(String building) {
		this.building = building;
	}

	public int getMeterPlanId() {
		return meterPlanId;
	}

	public void setMeterPlanId(int meterPlanId) {
		this.meterPlanId = meterPlanId;
	}

	/**
	 * The actual reading date is stored as text, and no date format is enforced.
	 */
	public String getActualReadMeterDate() {
		return actualReadMeterDate;
	}

	public void setActualReadMeterDate(String actualReadMeterDate) {
		this.actualReadMeterDate = actualReadMeterDate;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}


}
