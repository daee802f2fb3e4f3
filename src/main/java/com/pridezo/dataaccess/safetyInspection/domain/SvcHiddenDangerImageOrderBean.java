/*
 * Holds one hazard photo as a row of svc_hidden_danger_image_order: the hazard and work order it
 * belongs to, the full and compressed image paths, description, label, creation time, upload
 * result and image type. It extends BasePo, and each accessor here reads or writes one field with
 * no checks, so every field is null until set. HiddenDangerBean carries a list of these as its
 * imgList.
 */
package com.pridezo.dataaccess.safetyInspection.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 功能：隐患图片实体类
 * 数据来源、产生方式
 */
public class SvcHiddenDangerImageOrderBean extends BasePo {
    public static final String TABLE_ALIAS = "SvcHiddenDangerImageOrder";

    public static final String TABLE_NAME = "svc_hidden_danger_image_order";

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /**
     * 隐患图片信息表ID
     */
    private Integer hiddenDangerImageId;
    /**
     * svr后台隐患ID
     */
    private String hiddenDangerId;
    /**
     * 工单ID
     */
    private Integer workOrderId;
    /**
     * 图片存储地址
     */
    private String imagePath;
    /**
     * 压缩图片地址
     */
    private String imagePathCompressed;
    /**
     * 图片描述
     */
    private String imageSummary;
    /**
     * 图片标签
     */
    private String labelContent;
    /**
     * 图片创建时间
     */
    private String createTime;
    /**
     * 是否上传 0：上传成功，1：上传失败
     */
    private Integer syncStatus;

    private String hiddenDangerLogCodeId;
    /**
     * 图片类型 1:未整改隐患图片 2 维修图片 3或null,签字图片
     */
    private Integer type;

    private Integer checkState;

    public Integer getCheckState() {
        return checkState;
    }

    public void setCheckState(Integer checkState) {
        this.checkState = checkState;
    }

    public String getHiddenDangerLogCodeId() {
        return hiddenDangerLogCodeId;
    }

    public void setHiddenDangerLogCodeId(String hiddenDangerLogCodeId) {
        this.hiddenDangerLogCodeId = hiddenDangerLogCodeId;
    }

    /**
     * Returns the raw code; by the field's rule a null result counts the same as 3, so a test for
     * signature images must check for both.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getHiddenDangerImageId() {
        return hiddenDangerImageId;
    }

    public void setHiddenDangerImageId(Integer value) {
        this.hiddenDangerImageId = value;
    }

    public String getHiddenDangerId() {
        return hiddenDangerId;
    }

    public void setHiddenDangerId(String value) {
        this.hiddenDangerId = value;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer value) {
        this.workOrderId = value;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String value) {
        this.imagePath = value;
    }

    public String getImagePathCompressed() {
        return imagePathCompressed;
    }

    public void setImagePathCompressed(String value) {
        this.imagePathCompressed = value;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String value) {
        this.imageSummary = value;
    }

    public String getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(String value) {
        this.labelContent = value;
    }

    /**
     * The creation time is kept as a String, unlike the Date createTime of MdHiddenDangerImagePo,
     * so moving a photo between the two types needs a parse or format step.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String value) {
        this.createTime = value;
    }

    /**
     * 0 marks success and 1 failure, so a test such as syncStatus != 0 means the upload failed;
     * null means the status was never set.
     */
    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer value) {
        this.syncStatus = value;
    }
}
