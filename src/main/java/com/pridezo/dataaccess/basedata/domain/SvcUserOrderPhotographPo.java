/*
 * Holds one row's values for the table named by TABLE_NAME, linking a photograph id and an image
 * summary to a work order id through three plain getter and setter pairs that store values without
 * checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 工单图片信息表实体类
 */
public class SvcUserOrderPhotographPo extends BasePo {
    /**
     * 对应数据库表名称
     */
    public static final String TABLE_NAME = "svc_user_order_photograph";
    /**
     * 对应数据库表名称别名
     */
    public static final String TABLE_ALIAS = "SvcUserOrderPhotograph";

    /**
     * Serialization version compared when instances are read back; changing it makes data stored
     * under 1L unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 图片摘要
     */
    private String imageSummary;

    /**
     * 图片id
     */
    private Integer photographId;

    /**
     * 工单id
     */
    private Integer workOrderId;

    /**
     * 获取:图片摘要
     */
    public String getImageSummary() {
        return imageSummary;
    }

    /**
     * 设置:图片摘要
     */
    public void setImageSummary(String value) {
        this.imageSummary = value;
    }

    /**
     * 获取:图片id
     */
    public Integer getPhotographId() {
        return photographId;
    }

    /**
     * 设置:图片id
     */
    public void setPhotographId(Integer value) {
        this.photographId = value;
    }

    /**
     * 获取:工单id
     */
    public Integer getWorkOrderId() {
        return workOrderId;
    }

    /**
     * 设置:工单id
     */
    public void setWorkOrderId(Integer value) {
        // Stores the work order link as given, null included.
        this.workOrderId = value;
    }

}
