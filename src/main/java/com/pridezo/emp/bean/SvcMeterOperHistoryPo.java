/*
 * A Serializable record of one meter operation. It holds ids linking it to a meter, an app record
 * and a work order. It also holds the meter description, readings and bases as BigDecimal,
 * operation and settlement types as ints, a settlement amount and a list of images. It has no
 * logic: every field has a getter and setter, and meterOperImages is also package-private.
 * BigDecimal fields start null and int fields start 0, so an int of 0 cannot be told apart from an
 * unset one.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SvcMeterOperHistoryPo implements Serializable {
    private int meterOperHistId;
    private int appRecordId;
    private String meterDescCodeNo;
    private String meterDesc;
    /**
     * The last and current readings are stored separately, and no difference is computed here.
     * Callers doing the subtraction must handle null, since calling subtract on a null reading, or
     * passing null to it, throws.
     */
    private BigDecimal lastReadCount;
    private BigDecimal currentReading;
    /**
     * The mechanical base, electronic base and electronic remaining volume are independent values,
     * and any of them may be null for a given meter.
     */
    private BigDecimal mechanicalMeterBase;
    private BigDecimal elecMeterBase;
    private BigDecimal elecMeterRemainVolume;
    /**
     * A plain int code. No mapping from code to meaning is kept in this class.
     */
    private int meterType;
    private String realSteelGrade;
    private String operaterReason;

    private int meterId;

    /**
     * Package-private and null until set. The getter returns the stored list reference itself.
     */
    List<SvcMeterOperImage> meterOperImages;

    /**
     * Defaults to 0 when never set, which reads the same as an explicit 0.
     */
    private int operationType;

    /**
     * The numeric settlement type and its display name in settleTypeName are set separately.
     * Nothing here keeps them consistent.
     */
    private int removeSettleType;
    private String settleTypeName;
    /* 拆表各种情况需走结算的金额 */
    private BigDecimal removeSettleMoney;

    /**
     * An int that defaults to 0, so a record not yet linked to a work order reports id 0.
     */
    private int workOrderId;

    public int getAppRecordId() {
        return appRecordId;
    }

    public void setAppRecordId(int appRecordId) {
        this.appRecordId = appRecordId;
    }

    public BigDecimal getCurrentReading() {
        return currentReading;
    }

    public void setCurrentReading(BigDecimal currentReading) {
        this.currentReading = currentReading;
    }

    public BigDecimal getElecMeterBase() {
        return elecMeterBase;
    }

    public void setElecMeterBase(BigDecimal elecMeterBase) {
        this.elecMeterBase = elecMeterBase;
    }

    public BigDecimal getElecMeterRemainVolume() {
        return elecMeterRemainVolume;
    }

    public void setElecMeterRemainVolume(BigDecimal elecMeterRemainVolume) {
        this.elecMeterRemainVolume = elecMeterRemainVolume;
    }

    public BigDecimal getMechanicalMeterBase() {
        return mechanicalMeterBase;
    }

    public void setMechanicalMeterBase(BigDecimal mechanicalMeterBase) {
        this.mechanicalMeterBase = mechanicalMeterBase;
    }

    public BigDecimal getLastReadCount() {
        return lastReadCount;
    }

    public void setLastReadCount(BigDecimal lastReadCount) {
        this.lastReadCount = lastReadCount;
    }

    public String getMeterDescCodeNo() {
        return meterDescCodeNo;
    }

    public void setMeterDescCodeNo(String meterDescCodeNo) {
        this.meterDescCodeNo = meterDescCodeNo;
    }

    public String getMeterDesc() {
        return meterDesc;
    }

    public void setMeterDesc(String meterDesc) {
        this.meterDesc = meterDesc;
    }

    public int getMeterOperHistId() {
        return meterOperHistId;
    }

    public void setMeterOperHistId(int meterOperHistId) {
        this.meterOperHistId = meterOperHistId;
    }

    public int getMeterId() {
        return meterId;
    }

    public void setMeterId(int meterId) {
        this.meterId = meterId;
    }

    public int getMeterType() {
        return meterType;
    }

    public void setMeterType(int meterType) {
        this.meterType = meterType;
    }

    public List<SvcMeterOperImage> getMeterOperImages() {
        return meterOperImages;
    }

    public void setMeterOperImages(List<SvcMeterOperImage> meterOperImages) {
        this.meterOperImages = meterOperImages;
    }

    public String getOperaterReason() {
        return operaterReason;
    }

    public void setOperaterReason(String operaterReason) {
        this.operaterReason = operaterReason;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    /**
     * Returns null until a settlement amount is set, so check for null before compareTo or
     * arithmetic.
     */
    public BigDecimal getRemoveSettleMoney() {
        return removeSettleMoney;
    }

    public void setRemoveSettleMoney(BigDecimal removeSettleMoney) {
        this.removeSettleMoney = removeSettleMoney;
    }

    public int getRemoveSettleType() {
        return removeSettleType;
    }

    public void setRemoveSettleType(int removeSettleType) {
        this.removeSettleType = removeSettleType;
    }

    public String getSettleTypeName() {
        return settleTypeName;
    }

    public void setSettleTypeName(String settleTypeName) {
        this.settleTypeName = settleTypeName;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }
}
