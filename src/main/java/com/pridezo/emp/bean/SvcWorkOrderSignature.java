/*
 * Holds one electronic signature record of a work order: the signature link ID, the work order ID,
 * an image summary and a creation time, exposed through plain getters and setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Description : 工单/订单电子签名表(SvcWorkOrderSignature)实体类
 */
public class SvcWorkOrderSignature implements Serializable {

    /**
     * 工单订单电子签名关联ID
     */
    private int workOrderSignId;

    /**
     * 工单订单订单ID
     */
    private int workOrderId;

    /**
     * 图片摘要
     */
    private String imageSummary;

    /**
     * 创建时间
     */
    private Date createTime;

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Stores the given Date object itself, and getCreateTime hands back that same object, so
     * changing the Date later also changes this record.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public int getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(int workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getWorkOrderSignId() {
        return workOrderSignId;
    }

    public void setWorkOrderSignId(int workOrderSignId) {
        this.workOrderSignId = workOrderSignId;
    }
}
