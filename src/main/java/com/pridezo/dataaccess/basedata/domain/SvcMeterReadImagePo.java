/*
 * Mutable holder for one meter-reading image record of svc_meter_read_image. It is tied to a meter
 * read id and a work order id, and it keeps original and compressed path strings, a summary, a
 * creation time and a sync status. Its fields match those of SvcLiveSituationImagePo, except that
 * the owning id is named differently and that class also has service item id and name fields. All
 * accessors pass values through unchanged.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcMeterReadImagePo extends BasePo {

    public static final String TABLE_ALIAS = "SvcMeterReadImage";
    public static final String TABLE_NAME = "svc_meter_read_image";

    private static final long serialVersionUID = 1L;

    /** meterReadImageId */
    private Integer meterReadImageId;

    /** meterReadId */
    private Integer meterReadId;

    /** workOrderId */
    private Integer workOrderId;

    /** imagePath */
    private String imagePath;

    /** imagePathCompressed */
    private String imagePathCompressed;

    /** imageSummary */
    private String imageSummary;

    /** createTime */
    private Date createTime;

    /** syncStatus */
    private Integer syncStatus;

    /**
     * Explicit no-argument constructor that only calls BasePo's constructor; every field of this
     * class stays null until a setter runs.
     */
    public SvcMeterReadImagePo() {
        super();
    }

    public Integer getMeterReadImageId() {
        return this.meterReadImageId;
    }

    public void setMeterReadImageId(Integer value) {
        this.meterReadImageId = value;
    }

    public Integer getMeterReadId() {
        return this.meterReadId;
    }

    public void setMeterReadId(Integer value) {
        this.meterReadId = value;
    }

    public Integer getWorkOrderId() {
        return this.workOrderId;
    }

    public void setWorkOrderId(Integer value) {
        this.workOrderId = value;
    }

    public String getImagePath() {
        return this.imagePath;
    }

    public void setImagePath(String value) {
        this.imagePath = value;
    }

    public String getImagePathCompressed() {
        return this.imagePathCompressed;
    }

    public void setImagePathCompressed(String value) {
        this.imagePathCompressed = value;
    }

    public String getImageSummary() {
        return this.imageSummary;
    }

    public void setImageSummary(String value) {
        this.imageSummary = value;
    }

    /**
     * The Date is handed out and stored by reference, so mutating the returned object also changes
     * createTime here.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    /**
     * syncStatus is a nullable Integer, so unboxing an unset value into an int throws
     * NullPointerException.
     */
    public Integer getSyncStatus() {
        return this.syncStatus;
    }

    public void setSyncStatus(Integer value) {
        this.syncStatus = value;
    }
}
