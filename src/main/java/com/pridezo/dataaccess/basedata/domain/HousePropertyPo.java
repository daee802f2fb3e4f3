/*
 * Holds one house record as a plain mutable object extending BasePo: the owning customer, its
 * city, street and community ids, the building, unit and room, the number of occupants, labels and
 * remarks, meter and riser codes, and three separate longitude and latitude pairs. Each private
 * field has its own getter and setter, which store and return the reference exactly as given, with
 * no validation, conversion or cross-field check, so no call order is needed. Every field is a
 * String, Integer or Date reference and stays null until its setter is called.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class HousePropertyPo extends BasePo {

    /**
     * Public constants naming the backing table and its alias for use outside the class; no method
     * here reads them.
     */
    public static final String TABLE_ALIAS = "HouseProperty";
    public static final String TABLE_NAME = "house_property";
    /**
     * An explicit serial version keeps Java serialization from computing one from the class shape,
     * so adding or removing fields leaves the id unchanged.
     */
    private static final long serialVersionUID = 1L;

    private String housePropertyId;
    private String customerId;
    /**
     * The location is held as numeric ids, while cityName further down is a separate String;
     * nothing here keeps the name in step with cityId.
     */
    private Integer cityId;
    private Integer streetId;
    private Integer communityId;

    private String building;
    private String houseUnit;
    private String roomNo;
    private Integer housePeopleCount;
    private String houseLabel;
    private Integer operationType;
    /* 是否已拆除 */
    private Integer displaceStatus;

    private String houseRemarks;
    /**
     * 换表日期
     */
    private Date replaceDate;
    /**
     * 是否是首次换表户
     */
    private Integer isFirstDisplaceFlag;

    /**
     * This String id sits beside the free-text building field; the two are stored independently
     * and never compared or reconciled.
     */
    private String buildingId;
    private String sourceHouseCodeNo;

    private String securityCheckLabel;

    /**
     * Held as a String rather than a boolean, so any text, including null, is accepted and
     * returned unchanged.
     */
    private String runningPressureSwitch;

    private String mainRiserCode;
    //旧表编号
    private String oldMeterCode;
    //厨房电话
    private String houseTelephone;

    //家庭类型
    private String familyType;
    private String jieboOrderNo;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * The first of three coordinate pairs, the others being the order-form and photograph pairs;
     * all are kept as strings, none is parsed or range-checked, and one pair is never filled from
     * another.
     */
    private String longitude;

    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public String getHouseTelephone() {
        return houseTelephone;
    }

    public void setHouseTelephone(String houseTelephone) {
        this.houseTelephone = houseTelephone;
    }

    public String getOldMeterCode() {
        return oldMeterCode;
    }

    public void setOldMeterCode(String oldMeterCode) {
        this.oldMeterCode = oldMeterCode;
    }

    public String getMainRiserCode() {
        return mainRiserCode;
    }

    public void setMainRiserCode(String mainRiserCode) {
        this.mainRiserCode = mainRiserCode;
    }

    public String getRunningPressureSwitch() {
        return runningPressureSwitch;
    }

    public void setRunningPressureSwitch(String runningPressureSwitch) {
        this.runningPressureSwitch = runningPressureSwitch;
    }

    public String getSecurityCheckLabel() {
        return securityCheckLabel;
    }

    public void setSecurityCheckLabel(String securityCheckLabel) {
        this.securityCheckLabel = securityCheckLabel;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getSourceHouseCodeNo() {
        return sourceHouseCodeNo;
    }

    public void setSourceHouseCodeNo(String sourceHouseCodeNo) {
        this.sourceHouseCodeNo = sourceHouseCodeNo;
    }

    /**
     * 标准入户信息主键
     */
    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String value) {
        this.housePropertyId = value;
    }

    /**
     * 用户主键
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

    /**
     * 城市
     */
    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer value) {
        this.cityId = value;
    }

    /**
     * 街道
     */
    public Integer getStreetId() {
        return streetId;
    }

    public void setStreetId(Integer value) {
        this.streetId = value;
    }

    /**
     * 社区
     */
    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer value) {
        this.communityId = value;
    }

    /**
     * 楼幢
     */
    public String getBuilding() {
        return building;
    }

    public void setBuilding(String value) {
        this.building = value;
    }

    /**
     * 室号中的单元号
     */
    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String value) {
        this.houseUnit = value;
    }

    /**
     * 室号中的 门牌号
     */
    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String value) {
        this.roomNo = value;
    }

    /**
     * 入住人数
     */
    public Integer getHousePeopleCount() {
        return housePeopleCount;
    }

    /**
     * Stores the count unchecked: zero, negative values and null are all kept as given.
     */
    public void setHousePeopleCount(Integer value) {
        this.housePeopleCount = value;
    }

    /**
     * 标示
     */
    public String getHouseLabel() {
        return houseLabel;
    }

    public void setHouseLabel(String value) {
        this.houseLabel = value;
    }

    /**
     * 操作类型 0：只修改户表信息不记录日志；1：修改时记录操作
     */
    public Integer getOperationType() {
        return operationType;
    }

    /**
     * Accepts any Integer, including null or codes other than the 0 and 1 described on the getter;
     * the class attaches no behaviour to the value.
     */
    public void setOperationType(Integer value) {
        this.operationType = value;
    }

    public Integer getDisplaceStatus() {
        return displaceStatus;
    }

    public void setDisplaceStatus(Integer displaceStatus) {
        this.displaceStatus = displaceStatus;
    }

    public String getHouseRemarks() {
        return houseRemarks;
    }

    public void setHouseRemarks(String houseRemarks) {
        this.houseRemarks = houseRemarks;
    }

    /**
     * Returns the stored Date itself, and the setter keeps the caller's Date, so mutating either
     * one changes this object's replace date too.
     */
    public Date getReplaceDate() {
        return replaceDate;
    }

    public void setReplaceDate(Date replaceDate) {
        this.replaceDate = replaceDate;
    }

    /**
     * An Integer rather than a Boolean, so null and any numeric code pass through the accessors
     * unchanged.
     */
    public Integer getIsFirstDisplaceFlag() {
        return isFirstDisplaceFlag;
    }

    public void setIsFirstDisplaceFlag(Integer isFirstDisplaceFlag) {
        this.isFirstDisplaceFlag = isFirstDisplaceFlag;
    }

    public String getJieboOrderNo() {
        return jieboOrderNo;
    }

    public void setJieboOrderNo(String jieboOrderNo) {
        this.jieboOrderNo = jieboOrderNo;
    }

    public String getOrderFormLongitude() {
        return orderFormLongitude;
    }

    public void setOrderFormLongitude(String orderFormLongitude) {
        this.orderFormLongitude = orderFormLongitude;
    }

    public String getOrderFormLatitude() {
        return orderFormLatitude;
    }

    public void setOrderFormLatitude(String orderFormLatitude) {
        this.orderFormLatitude = orderFormLatitude;
    }

    /**
     * These fields are declared after their accessors; Java resolves field names across the whole
     * class body, so the placement has no effect on the order-form getters and setters above.
     */
    private String orderFormLongitude;
    private String orderFormLatitude;


    public String getPhotographLongitude() {
        return photographLongitude;
    }

    public void setPhotographLongitude(String photographLongitude) {
        this.photographLongitude = photographLongitude;
    }

    public String getPhotographLatitude() {
        return photographLatitude;
    }

    public void setPhotographLatitude(String photographLatitude) {
        this.photographLatitude = photographLatitude;
    }

    /**
     * Photograph coordinates, stored apart from the order-form and plain pairs; nothing here
     * checks that a longitude is paired with a latitude.
     */
    private String photographLongitude;

    private String photographLatitude;
}
