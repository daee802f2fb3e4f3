/*
 * Mutable holder for one order change reason of svc_order_change_reason. It keeps a numeric id,
 * the reason name and an update time, plus four Integer values: userEmFlag, sceneFlag, reasonType
 * and taskFlag. Getters and setters pass values through without checks, so each flag can hold any
 * Integer or null.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcOrderChangeReasonPo extends BasePo {

    public static final String TABLE_ALIAS = "SvcOrderChangeReason";
    public static final String TABLE_NAME = "svc_order_change_reason";

    private static final long serialVersionUID = 1L;

    /** orderChangeReasonId */
    private Integer orderChangeReasonId;

    /** userEmFlag */
    private Integer userEmFlag;

    /** sceneFlag */
    private Integer sceneFlag;

    /** reasonName */
    private String reasonName;

    /** reasonType */
    private Integer reasonType;

    /** updateTime */
    private Date updateTime;

    /**
     * taskFlag, like the other flags, stays null until set. Comparing it to an int with == unboxes
     * it and throws NullPointerException when it is unset, so check getTaskFlag() for null first.
     */
    private Integer taskFlag;

    public Integer getOrderChangeReasonId() {
        return this.orderChangeReasonId;
    }

    public void setOrderChangeReasonId(Integer value) {
        this.orderChangeReasonId = value;
    }

    public Integer getUserEmFlag() {
        return this.userEmFlag;
    }

    public void setUserEmFlag(Integer value) {
        this.userEmFlag = value;
    }

    public Integer getSceneFlag() {
        return this.sceneFlag;
    }

    public void setSceneFlag(Integer value) {
        this.sceneFlag = value;
    }

    public String getReasonName() {
        return this.reasonName;
    }

    public void setReasonName(String value) {
        this.reasonName = value;
    }

    public Integer getReasonType() {
        return this.reasonType;
    }

    public void setReasonType(Integer value) {
        this.reasonType = value;
    }

    /**
     * updateTime is returned and stored as the same Date object, so mutating it from outside
     * changes this record's value.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

    public Integer getTaskFlag() {
        return taskFlag;
    }

    public void setTaskFlag(Integer taskFlag) {
        this.taskFlag = taskFlag;
    }
}
