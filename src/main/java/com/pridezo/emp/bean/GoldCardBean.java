/*
 * Holds one customer's meter account summary as twelve String fields with plain getters and
 * setters: customer name and mobile, meter number, type and state, current reading, paid amount,
 * organisation name, rate code, reading unit and last reading date. Nothing is parsed or
 * validated, so amounts, readings and dates stay in whatever text form the producer used, and any
 * unset field is null.
 */
package com.pridezo.emp.bean;

public class GoldCardBean {
    private String customerName;
    private String archivesAmount;
    private String gasMeterNo;
    private String mobile;
    /**
     * The current reading and the paid amount are strings, so any arithmetic on them needs parsing
     * first, and that parsing fails on null or non-numeric text.
     */
    private String currentMeterNum;
    private String paidAmount;
    private String meterState;
    private String meterType;
    private String orgName;
    private String rateTypeCodeNo;
    private String readMeterUnit;
    /**
     * Declared last, though its accessors come first; because it is a String, the class imposes no
     * date format.
     */
    private String lastReadingDate;

    public String getLastReadingDate() {
        return lastReadingDate;
    }

    public void setLastReadingDate(String lastReadingDate) {
        this.lastReadingDate = lastReadingDate;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getArchivesAmount() {
        return archivesAmount;
    }

    public void setArchivesAmount(String archivesAmount) {
        this.archivesAmount = archivesAmount;
    }

    public String getGasMeterNo() {
        return gasMeterNo;
    }

    public void setGasMeterNo(String gasMeterNo) {
        this.gasMeterNo = gasMeterNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCurrentMeterNum() {
        return currentMeterNum;
    }

    public void setCurrentMeterNum(String currentMeterNum) {
        this.currentMeterNum = currentMeterNum;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getMeterState() {
        return meterState;
    }

    public void setMeterState(String meterState) {
        this.meterState = meterState;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getRateTypeCodeNo() {
        return rateTypeCodeNo;
    }

    public void setRateTypeCodeNo(String rateTypeCodeNo) {
        this.rateTypeCodeNo = rateTypeCodeNo;
    }

    public String getReadMeterUnit() {
        return readMeterUnit;
    }

    public void setReadMeterUnit(String readMeterUnit) {
        this.readMeterUnit = readMeterUnit;
    }
}
