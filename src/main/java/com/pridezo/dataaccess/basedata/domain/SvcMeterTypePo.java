/*
 * Mutable holder for one meter type record of svc_meter_type. It keeps a numeric id, a description
 * code and name, integer type and trade values, a type item and a description string, and four
 * Integer length fields. It also carries an update time, a vendor identification string and a city
 * id. Accessors pass values through unchanged, so no limit is enforced on the length fields: a
 * negative, zero or null length is accepted as given.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcMeterTypePo extends BasePo{

    public static final String TABLE_ALIAS = "SvcMeterType";
    public static final String TABLE_NAME = "svc_meter_type";

    private static final long serialVersionUID = 1L;

    /** meterTypeId */
    private Integer meterTypeId;

    /** meterDescCodeNo */
    private String meterDescCodeNo;

    /** meterDescName */
    private String meterDescName;

    /** meterType */
    private Integer meterType;

    /** meterTypeItem */
    private String meterTypeItem;

    /** meterTrade */
    private Integer meterTrade;

    /** meterDesc */
    private String meterDesc;

    /** mechanicalIntLength */
    private Integer mechanicalIntLength;

    /** mechanicalDecimalLength */
    private Integer mechanicalDecimalLength;

    /** elecIntLength */
    private Integer elecIntLength;

    /** elecDecimalLength */
    private Integer elecDecimalLength;

    /** updateTime */
    private Date updateTime;

    /**
     * 厂商识别号
     */
    private String vendorIdent;

    /**
     * cityId is a String, as it is in SvcMaintenanceChannelSupplierPo, so ids from the two holders
     * compare directly with equals.
     */
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getVendorIdent() {
        return vendorIdent;
    }

    public void setVendorIdent(String vendorIdent) {
        this.vendorIdent = vendorIdent;
    }

    public Integer getMeterTypeId() {
        return this.meterTypeId;
    }

    public void setMeterTypeId(Integer value) {
        this.meterTypeId = value;
    }

    public String getMeterDescCodeNo() {
        return this.meterDescCodeNo;
    }

    public void setMeterDescCodeNo(String value) {
        this.meterDescCodeNo = value;
    }

    public String getMeterDescName() {
        return this.meterDescName;
    }

    public void setMeterDescName(String value) {
        this.meterDescName = value;
    }

    /**
     * meterType is an Integer here but a String in SvcMeterReadInfoPo. Converting with
     * String.valueOf turns a null Integer into the text "null" rather than null, so check for null
     * first.
     */
    public Integer getMeterType() {
        return this.meterType;
    }

    public void setMeterType(Integer value) {
        this.meterType = value;
    }

    public String getMeterTypeItem() {
        return this.meterTypeItem;
    }

    public void setMeterTypeItem(String value) {
        this.meterTypeItem = value;
    }

    public Integer getMeterTrade() {
        return this.meterTrade;
    }

    public void setMeterTrade(Integer value) {
        this.meterTrade = value;
    }

    public String getMeterDesc() {
        return this.meterDesc;
    }

    public void setMeterDesc(String value) {
        this.meterDesc = value;
    }

    /**
     * The length getters return nullable Integers. Using an unset one in int arithmetic unboxes it
     * and throws NullPointerException, so test for null before computing with it.
     */
    public Integer getMechanicalIntLength() {
        return this.mechanicalIntLength;
    }

    public void setMechanicalIntLength(Integer value) {
        this.mechanicalIntLength = value;
    }

    public Integer getMechanicalDecimalLength() {
        return this.mechanicalDecimalLength;
    }

    public void setMechanicalDecimalLength(Integer value) {
        this.mechanicalDecimalLength = value;
    }

    public Integer getElecIntLength() {
        return this.elecIntLength;
    }

    public void setElecIntLength(Integer value) {
        this.elecIntLength = value;
    }

    public Integer getElecDecimalLength() {
        return this.elecDecimalLength;
    }

    public void setElecDecimalLength(Integer value) {
        this.elecDecimalLength = value;
    }

    /**
     * updateTime is returned and stored as the same Date object, so edits to that object through
     * either side alter this instance.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }
}
