/*
 * Records one operation performed on a gas meter as a mutable bean extending BasePo. It holds the
 * work order, the old and new meter ids, meter type and model codes, the removal settlement type
 * and money, the reason, operation type, status, upload flag, and the readings and bases taken at
 * the time. Each field is private with one plain getter and setter, and nothing validates,
 * converts or computes a value. MeterOperationAtlasPo carries an Integer field with the same
 * meterOperHistId name.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class MeterOperationHistoryPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public final static String TABLE_ALIAS = "MeterOperationHistory";

    public final static String TABLE_NAME = "meter_operation_history";

    private Integer meterOperHistId;

    /**
     * An Integer work-order id, the same type MdHiddenDangerLogPo and MeterOperationAtlasPo use,
     * while the audio beans hold theirs as Strings.
     */
    private Integer workOrderId;

    /**
     * oldMeterId and meterId are Strings of the same type as MeterInfoPo.meterId; the class does
     * not require them to differ or to be set together.
     */
    private String oldMeterId;

    private String meterId;

    private String meterType;

    private String meterDescCodeNo;

    private String meterDesc;

    private String removeSettleType;

    /**
     * Money held as a BigDecimal; its scale is whatever the caller supplied, because nothing here
     * rounds it.
     */
    private BigDecimal removeSettleMoney;

    private String operaterReason;

    private Integer operationType;

    private Integer status;

    /**
     * An Integer here but a String in MeterInfoPo, so values copied between the two must be
     * converted explicitly.
     */
    private Integer isUploadFlag;

    private String realSteelGrade;

    /**
     * lastReadMeteraNumber and currentReading are stored independently; nothing computes their
     * difference or checks that the current reading is not below the last one, so values of 120.5
     * and 118.0 are accepted as given.
     */
    private BigDecimal lastReadMeteraNumber;

    private BigDecimal currentReading;

    private String remark;

    /**
     * mechanicalMeterBase, elecMeterRemainVolume and elecMeterBase are plain BigDecimal snapshots;
     * compare them with compareTo, because equals treats 5.0 and 5.00 as different.
     */
    private BigDecimal mechanicalMeterBase;

    private BigDecimal elecMeterRemainVolume;

    private BigDecimal elecMeterBase;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getMeterOperHistId() {
        return meterOperHistId;
    }

    public void setMeterOperHistId(Integer meterOperHistId) {
        this.meterOperHistId = meterOperHistId;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getRealSteelGrade() {
        return realSteelGrade;
    }

    public void setRealSteelGrade(String realSteelGrade) {
        this.realSteelGrade = realSteelGrade;
    }

    public String getMeterId() {
        return meterId;
    }

    public void setMeterId(String meterId) {
        this.meterId = meterId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getOldMeterId() {
        return oldMeterId;
    }

    public void setOldMeterId(String oldMeterId) {
        this.oldMeterId = oldMeterId;
    }

    public String getMeterType() {
        return meterType;
    }

    public void setMeterType(String meterType) {
        this.meterType = meterType;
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

    public String getRemoveSettleType() {
        return removeSettleType;
    }

    public void setRemoveSettleType(String removeSettleType) {
        this.removeSettleType = removeSettleType;
    }

    public BigDecimal getRemoveSettleMoney() {
        return removeSettleMoney;
    }

    public void setRemoveSettleMoney(BigDecimal removeSettleMoney) {
        this.removeSettleMoney = removeSettleMoney;
    }

    public String getOperaterReason() {
        return operaterReason;
    }

    public void setOperaterReason(String operaterReason) {
        this.operaterReason = operaterReason;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public Integer getIsUploadFlag() {
        return isUploadFlag;
    }

    public void setIsUploadFlag(Integer isUploadFlag) {
        this.isUploadFlag = isUploadFlag;
    }

    public BigDecimal getLastReadMeteraNumber() {
        return lastReadMeteraNumber;
    }

    public void setLastReadMeteraNumber(BigDecimal lastReadMeteraNumber) {
        this.lastReadMeteraNumber = lastReadMeteraNumber;
    }

    public BigDecimal getCurrentReading() {
        return currentReading;
    }

    public void setCurrentReading(BigDecimal currentReading) {
        this.currentReading = currentReading;
    }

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

}
