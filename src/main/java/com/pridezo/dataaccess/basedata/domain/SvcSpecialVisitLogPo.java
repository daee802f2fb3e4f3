/*
 * Maps one svc_special_visit_log row onto a mutable bean that links a log entry to a user-level
 * task detail id, with a status, a remark and a creation time. Accessors copy values straight
 * through, so createTime stays null unless the caller sets it.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcSpecialVisitLogPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_special_visit_log";
    public static final String TABLE_ALIAS = "SvcSpecialVisitLog";
    // Fields
    private static final long serialVersionUID = 1L;
    private Integer specialVisitLogId;
    private Integer userLevelTaskDetailId;
    // 状态 1成功 2失败
    private Integer status;
    private String remark;
    private Date createTime;

    public Integer getSpecialVisitLogId() {
        return this.specialVisitLogId;
    }

    public void setSpecialVisitLogId(Integer value) {
        this.specialVisitLogId = value;
    }

    public Integer getUserLevelTaskDetailId() {
        return this.userLevelTaskDetailId;
    }

    public void setUserLevelTaskDetailId(Integer value) {
        this.userLevelTaskDetailId = value;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * The field note lists 1 and 2, but the setter stores any Integer unchanged, including null.
     */
    public void setStatus(Integer value) {
        this.status = value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }
}
