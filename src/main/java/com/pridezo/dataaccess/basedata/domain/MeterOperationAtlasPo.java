/*
 * Records one image attached to a meter operation as a mutable bean extending BasePo. It keeps
 * ids, the original and compressed paths, an image label, a creation time and a sync status. Every
 * field has a plain getter and setter, and nothing is checked or derived.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class MeterOperationAtlasPo extends BasePo {

    private static final long serialVersionUID = 1L;

    /**
     * The alias drops the Po suffix from the class name, and TABLE_NAME is its snake_case form.
     */
    public final static String TABLE_ALIAS = "MeterOperationAtlas";

    public final static String TABLE_NAME = "meter_operation_atlas";

    //id
    private Integer meterImageId;

    //燃气表历史信息id
    private Integer meterOperHistId;

    //任务id
    private Integer workOrderId;

    //图片路径
    private String imagePath;

    //图片路径_压缩
    private String imagePathCompressed;

    //图片标识
    private String imageSummary;

    //创建时间
    private Date createTime;

    //同步状态
    private Integer syncStatus;

    public Integer getMeterImageId() {
        return meterImageId;
    }

    public void setMeterImageId(Integer meterImageId) {
        this.meterImageId = meterImageId;
    }

    /**
     * An Integer, like MeterOperationHistoryPo.meterOperHistId, so an image is matched to its
     * history record by equal values; compare the wrappers with equals, since == on Integer
     * objects outside the cached range compares references.
     */
    public Integer getMeterOperHistId() {
        return meterOperHistId;
    }

    public void setMeterOperHistId(Integer meterOperHistId) {
        this.meterOperHistId = meterOperHistId;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * The two paths are set separately; nothing here derives the compressed path from the original
     * one.
     */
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
