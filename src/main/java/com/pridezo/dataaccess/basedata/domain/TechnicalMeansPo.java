/*
 * Holds a technical means name and number together with a house property id for the table named by
 * TABLE_NAME, through three plain getter and setter pairs that store values without checks.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * 实用技术编号表实体类
 */
public class TechnicalMeansPo extends BasePo {
    /**
     * 对应数据库表名称
     */
    public static final String TABLE_NAME = "technical_means_number";
    /**
     * 对应数据库表名称别名
     */
    public static final String TABLE_ALIAS = "TechnicalMeansNumberPo";

    /**
     * Serialization version; changing it makes instances serialized under 1L unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 实用技术名称
     */
    private String technicalMeansName;

    /**
     * 实用技术编号
     */
    private String technicalMeansNumber;

    /**
     * 楼盘编号
     */
    private String housePropertyId;

    /**
     * 获取:实用技术名称
     */
    public String getTechnicalMeansName() {
        return technicalMeansName;
    }

    /**
     * 设置:实用技术名称
     */
    public void setTechnicalMeansName(String value) {
        this.technicalMeansName = value;
    }

    /**
     * 获取:实用技术编号
     */
    public String getTechnicalMeansNumber() {
        // The number is kept as a String, so it is returned exactly as stored and never parsed.
        return technicalMeansNumber;
    }

    /**
     * 设置:实用技术编号
     */
    public void setTechnicalMeansNumber(String value) {
        this.technicalMeansNumber = value;
    }

    /**
     * 获取:楼盘编号
     */
    public String getHousePropertyId() {
        return housePropertyId;
    }

    /**
     * 设置:楼盘编号
     */
    public void setHousePropertyId(String value) {
        // housePropertyId is a String here, so an id such as 0012 keeps its leading zeros.
        this.housePropertyId = value;
    }

}
