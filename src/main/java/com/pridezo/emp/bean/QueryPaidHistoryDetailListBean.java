/*
 * One paid-history row: meter plan number, creation time as text, paid amount and address parts,
 * with a getter and setter per field. Unlike QueryMeterReceiveDetailBean it has no plan ID or
 * selection flag and is not Serializable.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;

public class QueryPaidHistoryDetailListBean {
    String meterPlanNo;
    /**
     * The time is a String, so any parsing into a date is left to the caller.
     */
    String screateTime;
    /**
     * BigDecimal keeps the amount exact. It is null until set.
     */
    BigDecimal paidMoney;
    String communityName;
    String building;
    String houseUnit;
    String roomNo;

    public String getMeterPlanNo() {
        return meterPlanNo;
    }

    public void setMeterPlanNo(String meterPlanNo) {
        this.meterPlanNo = meterPlanNo;
    }

    public String getScreateTime() {
        return screateTime;
    }

    public void setScreateTime(String screateTime) {
        this.screateTime = screateTime;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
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
}
