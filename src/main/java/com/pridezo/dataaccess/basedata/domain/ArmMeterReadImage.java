/*
 * Bean for one meter-reading image row: two image paths, a summary, plan and image IDs, a creation
 * time and a sync status. Each is exposed by a plain getter and setter with no checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 表arm_meter_read_image的实体 ArmMeterReadImage
 *
 */
public class ArmMeterReadImage extends BasePo {
    public static final String TABLE_NAME = "arm_meter_read_image";
    public static final String TABLE_ALIAS = "ArmMeterReadImage";
    private static final long serialVersionUID = 1L;
    /**
     * imagePath and imagePathCompressed are separate fields; setting one never updates the other,
     * so both must be set to keep them in step.
     */
    private String imagePath;
    private String imagePathCompressed;
    private String imageSummary;
    private Integer meterPlanId;
    private Integer meterReadImageId;
    private Date createTime;
    /**
     * Boxed Integer, so a row whose status was never set reads as null rather than 0.
     */
    private Integer syncStatus;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePathCompressed() {
        return imagePathCompressed;
    }

    public void setImagePathCompressed(String imagePathCompressed) {
        this.imagePathCompressed = imagePathCompressed;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public Integer getMeterPlanId() {
        return meterPlanId;
    }

    public void setMeterPlanId(Integer meterPlanId) {
        this.meterPlanId = meterPlanId;
    }

    public Integer getMeterReadImageId() {
        return meterReadImageId;
    }

    public void setMeterReadImageId(Integer meterReadImageId) {
        this.meterReadImageId = meterReadImageId;
    }

    /**
     * Returns the stored Date itself, so a caller changing it also changes this object.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
    }
}
