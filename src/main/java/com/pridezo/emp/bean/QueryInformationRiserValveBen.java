package com.pridezo.emp.bean;

import java.io.Serializable;

public class QueryInformationRiserValveBen implements Serializable {
    private String houseCodeId;
    private String deviceNo;
    private Integer cityId;
    private Integer communityId;
    private String buildingId;
    private String houseUnit;
    private String address;

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Integer getCityId() {
        return cityId;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public String getAddress() {
        return address;
    }
}
