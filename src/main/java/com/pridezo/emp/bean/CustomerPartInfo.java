package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.Date;

public class CustomerPartInfo implements Serializable {
    private String housePropertyId;
    private String contactsMobile;
    private String contactsName;
    private String customerCodeNo;
    private Integer communityId;
    private String buildingCodeId;
    private String buildingName;
    private String houseUnit;
    private String roomNo;
    private Integer displaceStatus;
    private Date substitutionDate;
    private String userName;
    private String contactName;
    private String contactPhone;
    private String address;

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getCustomerCodeNo() {
        return customerCodeNo;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public String getBuildingCodeId() {
        return buildingCodeId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public Integer getDisplaceStatus() {
        return displaceStatus;
    }

    public Date getSubstitutionDate() {
        return substitutionDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAddress() {
        return address;
    }
}
