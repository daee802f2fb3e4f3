/*
 * Holds one log entry about a hidden-danger record as a plain mutable bean extending BasePo: each
 * field is private and reached only through a matching getter and setter, with no checks, defaults
 * or derived values. The table name and alias sit in public constants for other code to use. Every
 * field is a wrapper or reference type, so each starts as null until a setter is called.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class MdHiddenDangerLogPo extends BasePo {

    private static final long serialVersionUID = 1L;

    /**
     * The alias equals the simple class name; nothing in this class reads it or TABLE_NAME.
     */
    public final static String TABLE_ALIAS = "MdHiddenDangerLogPo";

    /**
     * Has a mixed-case segment in the middle, so any SQL or mapping built from this string must
     * keep it spelled exactly this way.
     */
    public final static String TABLE_NAME = "md_hiddenDanger_log_po";

    private String operateContent;

    /**
     * A numeric work-order key held beside the textual workOrderNo; the class keeps no link
     * between them, so callers must set both consistently.
     */
    private Integer workOrderId;

    /**
     * This and hiddenDangerCodeId are both Strings that are set separately; neither is checked
     * against the other.
     */
    private String hiddenDangerLogCodeId;

    private Integer cityId;

    /**
     * cityId and cityCode are both Integers and are set independently; nothing here derives one
     * from the other.
     */
    private Integer cityCode;

    private String hiddenDangerCodeId;

    private String workOrderNo;

    private String transferOrderNo;

    /**
     * Date setters store the caller's object and getters return it unchanged, so changing a
     * passed-in or returned Date also changes this record.
     */
    private Date operateDate;

    /**
     * A wrapper Integer: null means not set, and auto-unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer operateType;

    private String operateUser;

    private String takeSteps;

    private Integer improveSide;

    private String improveUserCellphone;

    private Date createTime;

    public String getOperateContent() {
        return operateContent;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getHiddenDangerLogCodeId() {
        return hiddenDangerLogCodeId;
    }

    public void setHiddenDangerLogCodeId(String hiddenDangerLogCodeId) {
        this.hiddenDangerLogCodeId = hiddenDangerLogCodeId;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCityCode() {
        return cityCode;
    }

    public void setCityCode(Integer cityCode) {
        this.cityCode = cityCode;
    }

    public String getHiddenDangerCodeId() {
        return hiddenDangerCodeId;
    }

    public void setHiddenDangerCodeId(String hiddenDangerCodeId) {
        this.hiddenDangerCodeId = hiddenDangerCodeId;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getTransferOrderNo() {
        return transferOrderNo;
    }

    public void setTransferOrderNo(String transferOrderNo) {
        this.transferOrderNo = transferOrderNo;
    }

    public Date getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(Date operateDate) {
        this.operateDate = operateDate;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public String getOperateUser() {
        return operateUser;
    }

    public void setOperateUser(String operateUser) {
        this.operateUser = operateUser;
    }

    public String getTakeSteps() {
        return takeSteps;
    }

    public void setTakeSteps(String takeSteps) {
        this.takeSteps = takeSteps;
    }

    public Integer getImproveSide() {
        return improveSide;
    }

    public void setImproveSide(Integer improveSide) {
        this.improveSide = improveSide;
    }

    public String getImproveUserCellphone() {
        return improveUserCellphone;
    }

    public void setImproveUserCellphone(String improveUserCellphone) {
        this.improveUserCellphone = improveUserCellphone;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
