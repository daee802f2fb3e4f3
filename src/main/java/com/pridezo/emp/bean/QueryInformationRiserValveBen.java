/*
 * Query parameters for riser valve information: device number, address, house code id, and city,
 * community, building and house unit ids, all strings with plain getters and setters. Not
 * Serializable.
 */
package com.pridezo.emp.bean;

public class QueryInformationRiserValveBen {
    /**
     * Each field is an independent nullable string; nothing requires any of them or checks that
     * the building lies in the community or city, so any filter can be left null.
     */
    private String deviceNo;
    private String address;
    private String houseCodeId;
    private String cityId;
    private String communityId;
    private String buildingId;
    private String houseUnit;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String houseUnit) {
        this.houseUnit = houseUnit;
    }
}
