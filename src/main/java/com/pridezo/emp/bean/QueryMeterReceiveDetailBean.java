/*
 * One meter-plan row: the plan number and ID, the actual read date as text, the paid amount, the
 * address parts (community, building, unit, room) and a selection flag. The class has no logic.
 * Only the selection flag is private, while the other fields are package-private and also have
 * accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class QueryMeterReceiveDetailBean implements Serializable {
    String meterPlanNo;
    /**
     * The date is kept as a String, so no parsing or format check happens here.
     */
    String actualReadMeterDate;
    /**
     * BigDecimal, so the amount stays exact. It is null until set.
     */
    BigDecimal paidMoney;
    String communityName;
    String building;
    String houseUnit;
    String roomNo;
    String meterPlanId;

    public String getMeterPlanId() {
        return meterPlanId;
    }

    public void setMeterPlanId(String meterPlanId) {
        this.meterPlanId = meterPlanId;
    }

    /**
     * Because the getter is named isSelecte, bean tools see a boolean property called selecte.
     */
    public boolean isSelecte() {
        return isSelecte;
    }

    public void setSelecte(boolean selecte) {
        isSelecte = selecte;
    }

    /**
     * Starts false. It is declared below its accessors, which Java allows for fields.
     */
    private boolean isSelecte;

    public String getMeterPlanNo() {
        return meterPlanNo;
    }

    public void setMeterPlanNo(String meterPlanNo) {
        this.meterPlanNo = meterPlanNo;
    }

    public String getActualReadMeterDate() {
        return actualReadMeterDate;
    }

    public void setActualReadMeterDate(String actualReadMeterDate) {
        this.actualReadMeterDate = actualReadMeterDate;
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
