/*
 * Holds one row of the md_facilities table: a facility at a house code, with its make,
 * installation, warranty, sale and pipe details, links to a meter and a related facility, and
 * audit fields. Every field is read and written through an accessor that stores or returns the
 * value unchanged. No dates are ordered, no statuses are checked, and any field may be null.
 * Accessor names match field names except for fittingLength.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class MdFacilitiesPo extends BasePo {
    /**
     * Serialization version id. When the class is serializable, changing it breaks reading data
     * written with the old value.
     */
    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "md_facilities";
    public static final String TABLE_ALIAS = "MdFacilitiesPo";
    /**
     * Same name and String type as houseCodeId in the check, image and accident beans of this
     * package.
     */
    private String houseCodeId;
    private String facilitiesCodeId;
    private String facilitiesType;
    /**
     * dateOfManufacture, installDate, the warranty dates and saleDate are not checked against one
     * another, so any order of them is stored.
     */
    private Date dateOfManufacture;
    private String model;
    private Date installDate;
    private String installers;
    private Date warrantyBeginDate;
    private Date warrantyEndDate;
    /**
     * delFlag, whetherWarranty, facilitiesStatus and operationType are Integer wrappers, so null
     * is distinct from 0, and readers must handle both.
     */
    private Integer delFlag;
    private String createUser;
    /**
     * Kept apart from warrantyBeginDate and warrantyEndDate; setting the dates does not update it.
     */
    private Integer whetherWarranty;
    private Integer facilitiesStatus;
    private String seller;
    private String brand;
    private String facilityNumber;
    private String meterCodeId;
    private String contractNo;
    private Date createTime;
    /**
     * Pipe length and diameter are text, so arithmetic needs parsing. Values like 1.5 and 1.50 are
     * also different strings.
     */
    private String pipeLength;
    private String pipeDiameter;
    /**
     * A String, so leading zeros are kept, unlike a numeric type.
     */
    private String imei;
    private String facilityName;
    private String linkageBoxCode;
    private String mainRiserCode;
    private String loopCode;
    private String facilityInstalled;
    private String installPosition;
    private String remarks;
    /**
     * Exposed only through getFitting_length and setFitting_length, so JavaBeans introspection
     * names the property fitting_length, not fittingLength.
     */
    private String fittingLength;
    private Date saleDate;
    private Integer operationType;
    /**
     * Plain text; nothing checks that it matches another facility's facilityNumber.
     */
    private String relationFacilityNumber;

    public String getRelationFacilityNumber() {
        return relationFacilityNumber;
    }

    public void setRelationFacilityNumber(String relationFacilityNumber) {
        this.relationFacilityNumber = relationFacilityNumber;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPipeLength() {
        return pipeLength;
    }

    public void setPipeLength(String pipeLength) {
        this.pipeLength = pipeLength;
    }

    public String getPipeDiameter() {
        return pipeDiameter;
    }

    public void setPipeDiameter(String pipeDiameter) {
        this.pipeDiameter = pipeDiameter;
    }

    public String getMeterCodeId() {
        return meterCodeId;
    }

    public void setMeterCodeId(String meterCodeId) {
        this.meterCodeId = meterCodeId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it changes this bean. Every Date
     * getter and setter here shares the caller's reference the same way.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getLinkageBoxCode() {
        return linkageBoxCode;
    }

    public void setLinkageBoxCode(String linkageBoxCode) {
        this.linkageBoxCode = linkageBoxCode;
    }

    public String getLoopCode() {
        return loopCode;
    }

    public void setLoopCode(String loopCode) {
        this.loopCode = loopCode;
    }

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }

    public String getMainRiserCode() {
        return mainRiserCode;
    }

    public void setMainRiserCode(String mainRiserCode) {
        this.mainRiserCode = mainRiserCode;
    }

    public String getFacilityInstalled() {
        return facilityInstalled;
    }

    public void setFacilityInstalled(String facilityInstalled) {
        this.facilityInstalled = facilityInstalled;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFitting_length() {
        return fittingLength;
    }

    public void setFitting_length(String fitting_length) {
        this.fittingLength = fitting_length;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public String getFacilitiesCodeId() {
        return facilitiesCodeId;
    }

    public void setFacilitiesCodeId(String facilitiesCodeId) {
        this.facilitiesCodeId = facilitiesCodeId;
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    public String getFacilitiesType() {
        return facilitiesType;
    }

    public void setFacilitiesType(String facilitiesType) {
        this.facilitiesType = facilitiesType;
    }

    public Date getDateOfManufacture() {
        return dateOfManufacture;
    }

    public void setDateOfManufacture(Date dateOfManufacture) {
        this.dateOfManufacture = dateOfManufacture;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Date getInstallDate() {
        return installDate;
    }

    public void setInstallDate(Date installDate) {
        this.installDate = installDate;
    }

    public Date getWarrantyBeginDate() {
        return warrantyBeginDate;
    }

    public void setWarrantyBeginDate(Date warrantyBeginDate) {
        this.warrantyBeginDate = warrantyBeginDate;
    }

    public Date getWarrantyEndDate() {
        return warrantyEndDate;
    }

    public void setWarrantyEndDate(Date warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }

    public String getInstallers() {
        return installers;
    }

    public void setInstallers(String installers) {
        this.installers = installers;
    }

    public Integer getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(Integer delFlag) {
        this.delFlag = delFlag;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public Integer getWhetherWarranty() {
        return whetherWarranty;
    }

    public void setWhetherWarranty(Integer whetherWarranty) {
        this.whetherWarranty = whetherWarranty;
    }

    public Integer getFacilitiesStatus() {
        return facilitiesStatus;
    }

    public void setFacilitiesStatus(Integer facilitiesStatus) {
        this.facilitiesStatus = facilitiesStatus;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getFacilityNumber() {
        return facilityNumber;
    }

    public void setFacilityNumber(String facilityNumber) {
        this.facilityNumber = facilityNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
