/*
 * Mutable holder for one image record of svc_live_situation_image. It keeps its own id, the ids of
 * the live situation, work order and service item it belongs to, original and compressed path
 * strings, a summary, a creation time, a sync status and a service item name. Callers fill it
 * through setters and read it back through getters, and no method checks or transforms a value.
 * Every instance field is a reference type, so each starts as null until set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcLiveSituationImagePo extends BasePo {

    /**
     * Both constants are compile-time String constants, so other classes that read them get the
     * text inlined; after editing either value, recompile those classes too.
     */
    public static final String TABLE_ALIAS = "SvcLiveSituationImage";
    public static final String TABLE_NAME = "svc_live_situation_image";

    private static final long serialVersionUID = 1L;

    /** liveSituationImageId */
    private Integer liveSituationImageId;

    /** liveSituationId */
    private Integer liveSituationId;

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
    
    /** serviceItemId */
    private Integer serviceItemId;
    
    /** serviceItemName */
    private String serviceItemName;

    public Integer getLiveSituationImageId() {
        return this.liveSituationImageId;
    }

    public void setLiveSituationImageId(Integer value) {
        this.liveSituationImageId = value;
    }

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
     * Returns the stored Date itself, not a copy, so a caller that mutates it (for example with
     * setTime) also changes this object's createTime. setCreateTime keeps the passed reference in
     * the same way.
     */
    public Date getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    public Integer getSyncStatus() {
        return this.syncStatus;
    }

    public void setSyncStatus(Integer value) {
        this.syncStatus = value;
    }

	public Integer getServiceItemId() {
		return serviceItemId;
	}

	public void setServiceItemId(Integer serviceItemId) {
		this.serviceItemId = serviceItemId;
	}

	public String getServiceItemName() {
		return serviceItemName;
	}

	public void setServiceItemName(String serviceItemName) {
		this.serviceItemName = serviceItemName;
	}

}
