/*
 * Holds one verification report image record for the table named by TABLE_NAME: a relation id, the
 * report's key and type, a house property id, the image path and summary, and the creating user.
 * Every instance field is a String, set and read through plain accessors with no checks or links
 * between fields.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 核验报告图片表实体类
 */
public class VerificationImagePo extends BasePo {
    /**
     * 对应数据库表名称
     */
    public static final String TABLE_NAME = "verification_image_po";
    /**
     * 对应数据库表名称别名
     */
    public static final String TABLE_ALIAS = "VerificationImagePo";

    /**
     * Serialization version; changing it breaks reading instances stored under 1L.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 关联ID
     */
    private String relationCodeId;

    /**
     * 图片summary
     */
    private String imageSummary;

    /**
     * 图片路径
     */
    private String imagePath;

    /**
     * 创建人
     */
    private String createUser;

    /**
     * 楼盘表id
     */
    private String housePropertyId;

    /**
     * 核验报告表主键
     */
    private String verificationReportCodeId;

    /**
     * 报告类型
     */
    private String reportType;

    public String getVerificationReportCodeId() {
        return verificationReportCodeId;
    }

    public void setVerificationReportCodeId(String verificationReportCodeId) {
        // Report key stored as given; the setter does not check that a matching report exists.
        this.verificationReportCodeId = verificationReportCodeId;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        // reportType accepts any String, including null; this class defines no list of allowed
        // types.
        this.reportType = reportType;
    }


    /**
     * 获取:楼盘表id
     */
    public String getHousePropertyId() {
        return housePropertyId;
    }

    /**
     * 设置:楼盘表id
     */
    public void setHousePropertyId(String value) {
        this.housePropertyId = value;
    }

    /**
     * 获取:关联ID
     */
    public String getRelationCodeId() {
        return relationCodeId;
    }

    /**
     * 设置:关联ID
     */
    public void setRelationCodeId(String value) {
        // relationCodeId is set independently of verificationReportCodeId and housePropertyId;
        // setting one never fills in the others.
        this.relationCodeId = value;
    }

    /**
     * 获取:图片summary
     */
    public String getImageSummary() {
        return imageSummary;
    }

    /**
     * 设置:图片summary
     */
    public void setImageSummary(String value) {
        this.imageSummary = value;
    }


    /**
     * 获取:图片路径
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * 设置:图片路径
     */
    public void setImagePath(String value) {
        this.imagePath = value;
    }

    /**
     * 获取:创建人
     */
    public String getCreateUser() {
        return createUser;
    }

    /**
     * 设置:创建人
     */
    public void setCreateUser(String value) {
        this.createUser = value;
    }

}
