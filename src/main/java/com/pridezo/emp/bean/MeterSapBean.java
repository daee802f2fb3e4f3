/*
 * Holds a meter's material details: model number and description, manufacture date and year-month,
 * a turnover meter number, a source house code, the metering base and a status. Every field is a
 * String that starts null, and the getters and setters copy values without parsing or validation.
 * The class does not implement Serializable, so it cannot be written with Java object
 * serialization.
 */
package com.pridezo.emp.bean;

public class MeterSapBean {
    /**
     * 表型号
     */
    private String materialNo;
    /**
     * 出厂日期
     */
    private String madeDate;
    private String turnoverMeterNo;
    /**
     * 表型号描述
     */
    private String materialDesc;

    private String sourceHouseCodeNo;

    /**
     * 计量方式
     */
    private String mechanicalMeterBase;

    private String makeYearMonth;
    private String meterStatus;

    public String getTurnoverMeterNo() {
        return turnoverMeterNo;
    }

    public void setTurnoverMeterNo(String turnoverMeterNo) {
        this.turnoverMeterNo = turnoverMeterNo;
    }

    /**
     * madeDate and makeYearMonth are separate strings, and neither setter updates the other.
     */
    public String getMadeDate() {
        return madeDate;
    }

    public void setMadeDate(String madeDate) {
        this.madeDate = madeDate;
    }

    /**
     * meterStatus is kept as a raw string, and no status values are defined or checked here.
     */
    public String getMeterStatus() {
        return meterStatus;
    }

    public void setMeterStatus(String meterStatus) {
        this.meterStatus = meterStatus;
    }


    public String getMechanicalMeterBase() {
        return mechanicalMeterBase;
    }

    public void setMechanicalMeterBase(String mechanicalMeterBase) {
        this.mechanicalMeterBase = mechanicalMeterBase;
    }

    public String getSourceHouseCodeNo() {
        return sourceHouseCodeNo;
    }

    public void setSourceHouseCodeNo(String sourceHouseCodeNo) {
        this.sourceHouseCodeNo = sourceHouseCodeNo;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public String getMakeYearMonth() {
        return makeYearMonth;
    }

    public void setMakeYearMonth(String makeYearMonth) {
        this.makeYearMonth = makeYearMonth;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }
}
