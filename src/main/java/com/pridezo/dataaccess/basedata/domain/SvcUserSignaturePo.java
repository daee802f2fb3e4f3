/*
 * Holds a signature record for the table named by TABLE_NAME: the work order it belongs to, paths
 * to the full and compressed images, a description, a sign URL, a creation time and a sync status
 * code. Each field has a getter returning it and a setter replacing it, with no checks and no link
 * between fields.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 工单签名信息表实体类
 */
public class SvcUserSignaturePo extends BasePo {
    /**
     * 对应数据库表名称
     */
    public static final String TABLE_NAME = "svc_user_signature";
    /**
     * 对应数据库表名称别名
     */
    public static final String TABLE_ALIAS = "SvcUserSignature";

    /**
     * Serialization version; keep it at 1L unless older serialized signatures should stop loading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 签名id
     */
    private Integer signatureId;

    /**
     * 工单id
     */
    private Integer workOrderId;

    /**
     * 原图路径
     */
    private String imagePath;

    /**
     * 压缩图路径
     */
    private String imagePathCompressed;

    /**
     * 图片描述
     */
    private String imageSummary;

    /**
     * 创建时间
     */
    private Date createTime;

    /**
     * 同步状态
     */
    private Integer syncStatus;

    /**
     * 签名地址
     */
    private String signUrl;

    /**
     * 获取:签名id
     */
    public Integer getSignatureId() {
        return signatureId;
    }

    /**
     * 设置:签名id
     */
    public void setSignatureId(Integer value) {
        this.signatureId = value;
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
        this.workOrderId = value;
    }

    /**
     * 获取:原图路径
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * 设置:原图路径
     */
    public void setImagePath(String value) {
        this.imagePath = value;
    }

    /**
     * 获取:压缩图路径
     */
    public String getImagePathCompressed() {
        return imagePathCompressed;
    }

    /**
     * 设置:压缩图路径
     */
    public void setImagePathCompressed(String value) {
        // Sets only the compressed path; imagePath and signUrl are separate fields and are neither
        // derived from it nor updated with it.
        this.imagePathCompressed = value;
    }

    /**
     * 获取:图片描述
     */
    public String getImageSummary() {
        return imageSummary;
    }

    /**
     * 设置:图片描述
     */
    public void setImageSummary(String value) {
        this.imageSummary = value;
    }

    /**
     * 获取:创建时间
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * 设置:创建时间
     */
    public void setCreateTime(Date value) {
        // Keeps the caller's Date object itself, so later changes to that object alter createTime
        // here.
        this.createTime = value;
    }

    /**
     * 获取:同步状态
     */
    public Integer getSyncStatus() {
        return syncStatus;
    }

    /**
     * 设置:同步状态
     */
    public void setSyncStatus(Integer value) {
        // Any Integer, or null, is accepted as the sync status; this class defines no allowed
        // values.
        this.syncStatus = value;
    }

    /**
     * 获取:签名地址
     */
    public String getSignUrl() {
        return signUrl;
    }

    /**
     * 设置:签名地址
     */
    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }
}
