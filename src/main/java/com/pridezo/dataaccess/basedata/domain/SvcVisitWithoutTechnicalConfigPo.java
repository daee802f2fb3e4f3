/*
 * Holds one configuration row for the table named by TABLE_NAME: an Integer key, a technical means
 * code and name, creation and update times, and an Integer delete flag, each exposed through a
 * getter and a setter that store values without checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

/**
 * 上门无实用技术配置表
 */
public class SvcVisitWithoutTechnicalConfigPo extends BasePo {
    public static final String TABLE_NAME = "svc_visit_without_technical_config";
    /**
     * The alias keeps the Po suffix of the class name, unlike the other constant, so code using
     * the two constants gets different spellings.
     */
    public static final String TABLE_ALIAS = "SvcVisitWithoutTechnicalConfigPo";
    /**
     * 获取:主键ID
     */
    public Integer getConfigId() {
        // Reads configId although its declaration comes after this method; Java fields are in
        // scope across the whole class body, so the interleaved order has no effect.
        return configId;
    }

    /**
     * 设置:主键ID
     */
    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    /**
     * 主键ID
     */
    private Integer configId;
    /**
     * 获取：实用技术代码
     */
    public String getMeansCode() {
        return meansCode;
    }

    /**
     * 设置：实用技术代码
     */
    public void setMeansCode(String meansCode) {
        this.meansCode = meansCode;
    }

    /**
     * 获取：实用技术名称
     */
    public String getMeansName() {
        return meansName;
    }

    /**
     * 设置：实用技术名称
     */
    public void setMeansName(String meansName) {
        this.meansName = meansName;
    }

    /**
     * 实用技术代码
     */
    private String meansCode;

    /**
     * 实用技术名称
     */
    private String meansName;

    /**
     * 获取：创建时间
     */
    public Date getScreateTime() {
        return screateTime;
    }

    /**
     * 设置：创建时间
     */
    public void setScreateTime(Date screateTime) {
        this.screateTime = screateTime;
    }

    /**
     * 获取：更新时间
     */
    public Date getSupdateTime() {
        return supdateTime;
    }

    /**
     * 设置：更新时间
     */
    public void setSupdateTime(Date supdateTime) {
        this.supdateTime = supdateTime;
    }

    /**
     * 创建时间
     */
    private Date screateTime;

    /**
     * 更新时间
     */
    private Date supdateTime;

    /**
     * 获取：删除标识
     */
    public Integer getDelFlag() {
        return delFlag;
    }

    /**
     * 设置：删除标识
     */
    public void setDelFlag(Integer delFlag) {
        // Stores the delete flag as any Integer or null; this class does not interpret the value.
        this.delFlag = delFlag;
    }

    /**
     * 删除标识
     */
    private Integer delFlag;
}
