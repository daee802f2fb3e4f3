/*
 * Mutable description of a customer's house: property and community ids, building, unit, room and
 * address, a displacement status and date, and two separate sets of contact name and phone. Each
 * field is reached only through its own getter and setter, none of which validates, so any value
 * may be null. The class is not Serializable.
 */
package com.pridezo.emp.bean;

import java.util.Date;

public class CustomerPartInfo {
    private String housePropertyId;
    /**
     * Boxed Integer; it is null when unset, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer communityId;
    private String buildingCodeId;
    private String buildingName;
    private String houseUnit;
    private String roomNo;
    private String address;
    /**
     * The status is a nullable Integer code with no valid range defined here; compare it with
     * equals or after a null check, because == on two Integer objects compares references and
     * fails for values outside the cached range of -128 to 127.
     */
    private Integer displaceStatus;
    private Date substitutionDate;
    private String userName;
    /**
     * contactName/contactPhone and contactsName/contactsMobile are independent pairs; setting one
     * pair never fills the other.
     */
    private String contactName;
    private String contactPhone;
    private String contactsName;
    private String contactsMobile;
    private String customerCodeNo;

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public String getBuildingCodeId() {
        return buildingCodeId;
    }

    public void setBuildingCodeId(String buildingCodeId) {
        this.buildingCodeId = buildingCodeId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String houseUnit) {
        this.houseUnit = houseUnit;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getDisplaceStatus() {
        return displaceStatus;
    }

    public void setDisplaceStatus(Integer displaceStatus) {
        this.displaceStatus = displaceStatus;
    }

    /**
     * Returns the same mutable Date that is stored, so a caller that calls setTime on the result
     * changes this object as well; copy it when an independent value is needed.
     */
    public Date getSubstitutionDate() {
        return substitutionDate;
    }

    /**
     * Keeps the caller's reference, so later changes to that Date by the caller show through this
     * bean.
     */
    public void setSubstitutionDate(Date substitutionDate) {
        this.substitutionDate = substitutionDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getCustomerCodeNo() {
        return customerCodeNo;
    }

    public void setCustomerCodeNo(String customerCodeNo) {
        this.customerCodeNo = customerCodeNo;
    }
}
