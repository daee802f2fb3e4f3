/*
 * One material line of an order's service list: name, quantity, unit price, paid amount, a station
 * name and a station-status display string, each with a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;

public class OrderServiceListItemMaterialBean {
    private String materialName;
    /**
     * The quantity is a string while the amounts are BigDecimal, and nothing computes paidAmt from
     * unitAmt and quantity. For example, unitAmt 12.50 with quantity "2" does not produce paidAmt
     * 25.00 here; each value is set on its own.
     */
    private String materialNum;
    private BigDecimal unitAmt;
    private BigDecimal paidAmt;
    private String stationName;
    private String showStationStatus;

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialNum() {
        return materialNum;
    }

    public void setMaterialNum(String materialNum) {
        this.materialNum = materialNum;
    }

    public BigDecimal getUnitAmt() {
        return unitAmt;
    }

    public void setUnitAmt(BigDecimal unitAmt) {
        this.unitAmt = unitAmt;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getShowStationStatus() {
        return showStationStatus;
    }

    public void setShowStationStatus(String showStationStatus) {
        this.showStationStatus = showStationStatus;
    }
}
