/*
 * Maps one svc_service_class row onto a mutable bean of 21 private fields, each with a plain
 * getter and setter and no logic between them. Identifiers, flags and versions are Integer; names,
 * area lists, status markers and the city and company identifiers are String; updateTime is a
 * Date. Nothing is validated or defaulted, so every field reads null until it is set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcServiceClassPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_service_class";
    public static final String TABLE_ALIAS = "SvcServiceClass";
    // Fields
    private static final long serialVersionUID = 1L;
    private Integer serviceClassId;
    private Integer bigClassId;
    private String serviceClassName;
    private Date updateTime;
    /**
     * enableFlag, visitFeeFlag and the other Integer flags below can be null as well as 0 or 1.
     * Code that unboxes them, for example `if (po.getEnableFlag() == 1)`, throws
     * NullPointerException when the value was never filled.
     */
    private Integer enableFlag;
    private Integer attributeCompanyId;
    /**
     * The class never increments baseDataVersion; any version change happens only where a caller
     * calls setBaseDataVersion.
     */
    private Integer baseDataVersion;
    /**
     * serviceAreaIdList is a single String, and this class does no splitting or checking of its
     * contents, so its format is whatever the writer stored.
     */
    private String serviceAreaIdList;
    private Integer visitFeeFlag;
    // 零星业务代办标识
    private Integer sporadicBusinessFlag;
    // 信息首次更新改表计标识
    private Integer hasUpdateReplaceTime;
    //信息首次更新表初数标识
    private Integer hasUpdateInitialNum;
    //新增城市ID
    private String cityId;
    //新增公司ID
    private String companyId;
    //新增公司编号
    private String companyCodeNo;

    //主数据关联 0未关联 1已关联
    private String masterDataAssociation;

    /** 燃气类 */
    private Integer deviceId;
    /** 是否安检的安检 */
    private String securityCheckStatus;
    /** 是否安检的安检设备状态 */
    private String securityStatus;
    /** 燃气类不保存base_data_class_item 的关联 */
    private String ordinaryTableStatus;
    /** 燃气类存到卡表的 */
    private String cardTableStatus;

    public Integer getSporadicBusinessFlag() {
        return sporadicBusinessFlag;
    }

    public void setSporadicBusinessFlag(Integer sporadicBusinessFlag) {
        this.sporadicBusinessFlag = sporadicBusinessFlag;
    }

    /**
     * cityId and companyId are Strings here, while SvcSpecialTaskPo keeps companyId as an Integer.
     * Copying between the two needs an explicit conversion such as Integer.valueOf, which throws
     * NumberFormatException on non-numeric text.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }

    /**
     * The association marker is a String, so its 0 and 1 states must be compared as "0" and "1";
     * Integer.valueOf(1).equals(getMasterDataAssociation()) is always false.
     */
    public String getMasterDataAssociation() {
        return masterDataAssociation;
    }

    public void setMasterDataAssociation(String masterDataAssociation) {
        this.masterDataAssociation = masterDataAssociation;
    }

    public String getCardTableStatus() {
        return cardTableStatus;
    }

    public void setCardTableStatus(String cardTableStatus) {
        this.cardTableStatus = cardTableStatus;
    }

    public String getOrdinaryTableStatus() {
        return ordinaryTableStatus;
    }

    public void setOrdinaryTableStatus(String ordinaryTableStatus) {
        this.ordinaryTableStatus = ordinaryTableStatus;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }

    public String getSecurityCheckStatus() {
        return securityCheckStatus;
    }

    public void setSecurityCheckStatus(String securityCheckStatus) {
        this.securityCheckStatus = securityCheckStatus;
    }

    /**
     * deviceId is an Integer here but a String in SvcServiceItemPo. Moving it from an item to its
     * class needs parsing, and a null or non-numeric item value must be handled before calling
     * Integer.valueOf.
     */
    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getServiceClassId() {
        return this.serviceClassId;
    }

    public void setServiceClassId(Integer value) {
        this.serviceClassId = value;
    }

    public Integer getBigClassId() {
        return this.bigClassId;
    }

    public void setBigClassId(Integer value) {
        this.bigClassId = value;
    }

    public String getServiceClassName() {
        return this.serviceClassName;
    }

    public void setServiceClassName(String value) {
        this.serviceClassName = value;
    }

    /**
     * Like the other Date fields, the setter keeps the caller's object, so later changes to that
     * object show through this getter.
     */
    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

    public Integer getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(Integer enableFlag) {
        this.enableFlag = enableFlag;
    }

    public Integer getAttributeCompanyId() {
        return attributeCompanyId;
    }

    public void setAttributeCompanyId(Integer attributeCompanyId) {
        this.attributeCompanyId = attributeCompanyId;
    }

    public Integer getBaseDataVersion() {
        return baseDataVersion;
    }

    public void setBaseDataVersion(Integer baseDataVersion) {
        this.baseDataVersion = baseDataVersion;
    }

    public String getServiceAreaIdList() {
        return serviceAreaIdList;
    }

    public void setServiceAreaIdList(String serviceAreaIdList) {
        this.serviceAreaIdList = serviceAreaIdList;
    }

    public Integer getVisitFeeFlag() {
        return visitFeeFlag;
    }

    public void setVisitFeeFlag(Integer visitFeeFlag) {
        this.visitFeeFlag = visitFeeFlag;
    }

    public Integer getHasUpdateReplaceTime() {
        return hasUpdateReplaceTime;
    }

    public void setHasUpdateReplaceTime(Integer hasUpdateReplaceTime) {
        this.hasUpdateReplaceTime = hasUpdateReplaceTime;
    }

    public Integer getHasUpdateInitialNum() {
        return hasUpdateInitialNum;
    }

    public void setHasUpdateInitialNum(Integer hasUpdateInitialNum) {
        this.hasUpdateInitialNum = hasUpdateInitialNum;
    }

}
