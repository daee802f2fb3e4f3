/*
 * Extends a cancel record with a list of cancel images, a visit status flag and its own work order
 * ID.
 */
package com.pridezo.dataaccess.basedata.domain;

import java.util.List;

public class EmpSvcCancelRecordPo extends SvcCancelRecordPo {

    List<SvcOrderCancelImagePo> list;

    /**
     * 关联工单ID
     */
    private Integer workOrderId;


    /**
     * 拜访标志
     */
    private Integer statusFlag;

    public List<SvcOrderCancelImagePo> getList() {
        return list;
    }

    public void setList(List<SvcOrderCancelImagePo> list) {
        this.list = list;
    }

    /**
     * Overridden, so a call through a SvcCancelRecordPo reference also returns the field declared
     * in this class, and the setter below writes to that same field.
     */
    @Override
    public Integer getWorkOrderId() {
        return workOrderId;
    }

    @Override
    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public Integer getStatusFlag() {
        return statusFlag;
    }

    public void setStatusFlag(Integer statusFlag) {
        this.statusFlag = statusFlag;
    }

}
