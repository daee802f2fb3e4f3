/*
 * Records one cancellation of a work order: a label number and a free-text reason, the time it was
 * cancelled, and a scene flag. Every field is a plain value set and read through its accessor,
 * with no checks and nothing derived.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcCancelRecordPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_cancel_record";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcCancelRecord";
    /**
     * cancelRecordId
     **/
    private Integer cancelRecordId;
    /**
     * workOrderId
     **/
    private Integer workOrderId;
    /**
     * cancelReasonLabelNo
     **/
    private Integer cancelReasonLabelNo;
    /**
     * cancelReason
     **/
    private String cancelReason;
    /**
     * cancelTime
     **/
    private Date cancelTime;
    /**
     * senceFlag
     **/
    private Integer senceFlag;

    /**
     * The cancel record ID is an Integer and is null until set, so unboxing it to int before
     * assignment throws a NullPointerException.
     */
    public Integer getCancelRecordId() {
        return this.cancelRecordId;
    }

    public void setCancelRecordId(Integer value) {
        this.cancelRecordId = value;
    }

    public Integer getWorkOrderId() {
        return this.workOrderId;
    }

    public void setWorkOrderId(Integer value) {
        this.workOrderId = value;
    }

    /**
     * The label number and the free-text reason are separate fields. Nothing here keeps them
     * consistent, so either may be set without the other.
     */
    public Integer getCancelReasonLabelNo() {
        return this.cancelReasonLabelNo;
    }

    public void setCancelReasonLabelNo(Integer value) {
        this.cancelReasonLabelNo = value;
    }

    public String getCancelReason() {
        return this.cancelReason;
    }

    public void setCancelReason(String value) {
        this.cancelReason = value;
    }

    /**
     * Returns the stored Date itself. Changing the returned object changes this record's cancel
     * time.
     */
    public Date getCancelTime() {
        return this.cancelTime;
    }

    public void setCancelTime(Date value) {
        this.cancelTime = value;
    }

    /**
     * Any Integer, including null, is accepted. No set of allowed flag values is enforced here.
     */
    public Integer getSenceFlag() {
        return senceFlag;
    }

    public void setSenceFlag(Integer senceFlag) {
        this.senceFlag = senceFlag;
    }
}
