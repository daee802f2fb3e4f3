/*
 * Mutable holder for one meter reading of svc_meter_read_info, linked to a work order and to a
 * meter by id. It keeps the mechanical base, the electric base and the electric remaining volume
 * as BigDecimal values. It also records the reading employee and read time, and meter description,
 * type and grade strings. Values named for the last reading, a time and a mechanical count, sit
 * beside the current ones. No method computes or checks anything, and every getter returns its
 * field exactly as set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class SvcMeterReadInfoPo extends BasePo {
    public static final String TABLE_ALIAS = "SvcMeterReadInfo";
    public static final String TABLE_NAME = "svc_meter_read_info";

    private static final long serialVersionUID = 1L;

    /** meterReadId */
    private Integer meterReadId;

    /** workOrderId */
    private Integer workOrderId;

    private Integer readMeterIsType;

    /** meterId */
    private String meterId;

    /** mechanicalMeterBase */
    private BigDecimal mechanicalMeterBase;

    /** elecMeterRemainVolume */
    private BigDecimal elecMeterRemainVolume;

    /** elecMeterBase */
    private BigDecimal elecMeterBase;

    /** readMeterEmpId */
    private Integer readMeterEmpId;

    /** readTime */
    private Date readTime;

    /** meterDesc */
    private String meterDesc;

    /** meterDescCodeNo */
    private String meterDescCodeNo;

    /** realSteelGrade */
    private String realSteelGrade;

    /**
     * meterType is a String here, whereas SvcMeterTypePo stores meterType as an Integer. Moving
     * the value from here to there needs a conversion such as Integer.valueOf, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String meterType;

    /**
     * lastReadMeterTime is a Date held by reference like readTime, so mutating the returned object
     * changes the stored value.
     */
    private Date lastReadMeterTime;

    private BigDecimal lastMechanicalMeterCount;

    /**
     * meterIdentification is a nullable Integer, so unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer meterIdentification;
    
    private String noReasonToCopy;
    
    /** dictCode */
    private String dictCode;

    public Integer getReadMeterIsType() {
        return readMeterIsType;
    }

    public void setReadMeterIsType(Integer readMeterIsType) {
        this.readMeterIsType = readMeterIsType;
    }

    public Integer getMeterReadId() {
        return this.meterReadId;
    }

    public void setMeterReadId(Integer value) {
        this.meterReadId = value;
    }

    public Integer getWorkOrderId() {
        return this.workOrderId;
    }

    public void setWorkOrderId(Integer value) {
        this.workOrderId = value;
    }

    public String getMeterId() {
        return this.meterId;
    }

    public void setMeterId(String value) {
        this.meterId = value;
    }

    /**
     * BigDecimal keeps its scale, so equals treats 12.5 and 12.50 as different while compareTo
     * returns 0 for them. Compare values such as mechanicalMeterBase and lastMechanicalMeterCount
     * with compareTo. subtract keeps the larger scale, so 120.5 minus 100.00 gives 20.50.
     */
    public BigDecimal getMechanicalMeterBase() {
        return mechanicalMeterBase;
    }

    public void setMechanicalMeterBase(BigDecimal mechanicalMeterBase) {
        this.mechanicalMeterBase = mechanicalMeterBase;
    }

    public BigDecimal getElecMeterRemainVolume() {
        return elecMeterRemainVolume;
    }

    public void setElecMeterRemainVolume(BigDecimal elecMeterRemainVolume) {
        this.elecMeterRemainVolume = elecMeterRemainVolume;
    }

    public BigDecimal getElecMeterBase() {
        return elecMeterBase;
    }

    public void setElecMeterBase(BigDecimal elecMeterBase) {
        this.elecMeterBase = elecMeterBase;
    }

    public Integer getReadMeterEmpId() {
        return this.readMeterEmpId;
    }

    public void setReadMeterEmpId(Integer value) {
        this.readMeterEmpId = value;
    }

    public Date getReadTime() {
        return this.readTime;
    }

    public void setReadTime(Date value) {
        this.readTime = value;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }

    /**
     * meterDescCodeNo is a String both here and in SvcMeterTypePo, so values pass between the two
     * without conversion; match them with equals.
     */
    public String getMeterDescCodeNo() {
        return meterDescCodeNo;
    }

    public void setMeterDescCodeNo(String meterDescCodeNo) {
        this.meterDescCodeNo = meterDescCodeNo;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
    }

    public Date getLastReadMeterTime() {
        return lastReadMeterTime;
    }

    public void setLastReadMeterTime(Date lastReadMeterTime) {
        this.lastReadMeterTime = lastReadMeterTime;
    }

    public BigDecimal getLastMechanicalMeterCount() {
        return lastMechanicalMeterCount;
    }

    public void setLastMechanicalMeterCount(BigDecimal lastMechanicalMeterCount) {
        this.lastMechanicalMeterCount = lastMechanicalMeterCount;
    }

    public Integer getMeterIdentification() {
        return meterIdentification;
    }

    public void setMeterIdentification(Integer meterIdentification) {
        this.meterIdentification = meterIdentification;
    }

	public String getNoReasonToCopy() {
		return noReasonToCopy;
	}

	public void setNoReasonToCopy(String noReasonToCopy) {
		this.noReasonToCopy = noReasonToCopy;
	}

	public String getDictCode() {
		return dictCode;
	}

	public void setDictCode(String dictCode) {
		this.dictCode = dictCode;
	}
	
}
