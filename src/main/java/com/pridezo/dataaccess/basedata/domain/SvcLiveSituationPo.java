/*
 * Mutable holder for one svc_live_situation record: its id, the owning work order id, a free-text
 * remark and a creation time, read and written only through plain getters and setters that do no
 * checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcLiveSituationPo extends BasePo {

    public static final String TABLE_ALIAS = "SvcLiveSituation";
    public static final String TABLE_NAME = "svc_live_situation";

    private static final long serialVersionUID = 1L;

    /** liveSituationId */
    private Integer liveSituationId;

    /** workOrderId */
    private Integer workOrderId;

    /** remark */
    private String remark;

    /** createTime */
    private Date createTime;

    public Integer getLiveSituationId() {
        return this.liveSituationId;
    }

    public void setLiveSituationId(Integer value) {
        this.liveSituationId = value;
    }

    public Integer getWorkOrderId() {
        return this.workOrderId;
    }

    public void setWorkOrderId(Integer value) {
        this.workOrderId = value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    /**
     * Date is mutable and is returned and stored by reference, so a change made to the object a
     * getter returned, or to one passed to the setter, shows up in this instance.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

}
