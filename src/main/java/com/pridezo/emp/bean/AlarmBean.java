/*
 * Six String fields with plain getters and setters and no validation; any value, including null or
 * an unparsed number, is stored as given.
 */
package com.pridezo.emp.bean;

public class AlarmBean {

    /**
     * expiryNum and expiryUnit are separate strings; nothing here combines them or checks that
     * both are set.
     */
    private String expiryNum;
    private String expiryUnit;
    private String deviceType;
    private String unitType;
    private String deviceNo;
    /**
     * Kept independently of expiryNum and expiryUnit; nothing here derives one from the other.
     */
    private String alarmQualityGuaranteePeriod;

    public String getExpiryNum() {
        return expiryNum;
    }

    public void setExpiryNum(String expiryNum) {
        this.expiryNum = expiryNum;
    }

    public String getExpiryUnit() {
        return expiryUnit;
    }

    public void setExpiryUnit(String expiryUnit) {
        this.expiryUnit = expiryUnit;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getAlarmQualityGuaranteePeriod() {
        return alarmQualityGuaranteePeriod;
    }

    public void setAlarmQualityGuaranteePeriod(String alarmQualityGuaranteePeriod) {
        this.alarmQualityGuaranteePeriod = alarmQualityGuaranteePeriod;
    }
}
