/*
 * Holds one image linked to a meter operation record: its own link ID, the ID of the operation
 * record it belongs to, the image path, a summary and a creation time, all read and written
 * through plain getters and setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Description : 工单订单操作记录图片关联表(SvcMeterOperImage)实体类
 */
public class SvcMeterOperImage implements Serializable {

    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 图片摘要
     */
    private String imageSummary;
    /**
     * 工单订单操作记录图片关联ID
     */
    private int meterImageId;

    /**
     * 工单订单操作记录ID
     */
    private int meterOperHistId;

    /**
     * 图片路径
     */
    private String imagePath;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public int getMeterImageId() {
        return meterImageId;
    }

    public void setMeterImageId(int meterImageId) {
        this.meterImageId = meterImageId;
    }

    /**
     * Returns 0 when never set, because the field is a primitive int, so 0 cannot be told apart
     * from a missing link.
     */
    public int getMeterOperHistId() {
        return meterOperHistId;
    }

    public void setMeterOperHistId(int meterOperHistId) {
        this.meterOperHistId = meterOperHistId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
