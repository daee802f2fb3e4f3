/*
 * Mutable, serializable holder for where a facility sits, from company and station down through
 * city, community, building, unit and main riser, ending with a free-text address and coordinates.
 * Each field is a String with a plain getter and setter. Each level except the unit keeps an id or
 * code beside its display name. Nothing here keeps those pairs in step, so a caller that changes
 * an id has to set the matching name too.
 */
package com.pridezo.emp.ui.order.customer.device.bean;

import java.io.Serializable;

/**
 * 设施地址：公司、站点、城市、小区、楼栋、单元、立管与经纬度
 */
public class FacilityAddressBean implements Serializable {
    private String companyId;
    private String companyName;
    private String stationId;
    private String stationName;
    private String cityId;
    private String cityName;
    private String communityId;
    private String communityName;
    private String buildingId;
    private String buildingName;
    /**
     * The unit is a single value with no separate id and name, unlike the levels above it.
     */
    private String houseUnit;
    /**
     * The riser is keyed by a code rather than an id, and is paired with mainRiserName below.
     */
    private String mainRiserCode;
    private String mainRiserName;
    private String address;
    /**
     * Longitude and latitude are stored as text, so parsing them to numbers, and handling null or
     * empty values, is left to whoever reads them.
     */
    private String longitude;
    private String latitude;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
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

    public String getMainRiserCode() {
        return mainRiserCode;
    }

    public void setMainRiserCode(String mainRiserCode) {
        this.mainRiserCode = mainRiserCode;
    }

    public String getMainRiserName() {
        return mainRiserName;
    }

    public void setMainRiserName(String mainRiserName) {
        this.mainRiserName = mainRiserName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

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
}
