/*
 * Flat holder for one planned task. It groups the service address (city, community, street,
 * building, unit, room, full address and coordinates), the customer and house identifiers, the
 * assigned employee, company and station, and several labels. Every field is a String except the
 * two label arrays. Flags are text codes such as "1" and "0" rather than booleans. The accessors
 * store and return values unchanged, with no parsing or checks.
 */
package com.pridezo.emp.ui.order.bean;

public class SpecialTaskPlanBean {

    private String cityId;
    private String communityName;
    private String buildingName;
    private String streetName;
    private String houseUnit;
    private String roomNo;
    private String userLevelTaskDetailId;
    private String serveAddr;
    /**
     * Compare with "1".equals(getVillageFlag()) so a null flag does not throw.
     */
    private String villageFlag;//村标志 1是村 /0不是
    /**
     * Each label array is stored and returned as the same reference, so changing the returned
     * array changes the bean.
     */
    private String[] insuranceLabels;
    private String[] commonLabels;
    private String lastInspectionAnnual;
    private String companyName;
    /**
     * Stored as text, like the other flags, not as a boolean.
     */
    private String isPeasantLabel;
    private String empId;
    private String empName;
    private String companyId;
    private String companyCodeNo;
    private String stationId;
    private String communityId;
    private String name;
    private String cellphone;
    private String housePropertyId;
    private String sourceHouseCodeNo;
    private String customerCodeNo;
    /**
     * Kept as a String, so its format is not checked here and callers must parse it themselves.
     */
    private String planDate;
    /**
     * Compare with "1".equals(...) so a null value counts as not insured.
     */
    private String insureLabel; //是否投保 1:是 0:否
    /**
     * A single String, unlike the two String[] label fields. Any splitting into separate labels is
     * left to the caller.
     */
    private String otherLabels; //标签集
    private String building;
    /**
     * The coordinates are Strings, so they must be parsed before any numeric or map use, and a
     * null or blank value must be handled first.
     */
    private String latitude;
    private String longitude;

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getInsuranceLabels() {
        return insuranceLabels;
    }

    public void setInsuranceLabels(String[] insuranceLabels) {
        this.insuranceLabels = insuranceLabels;
    }

    public String[] getCommonLabels() {
        return commonLabels;
    }

    public void setCommonLabels(String[] commonLabels) {
        this.commonLabels = commonLabels;
    }

    public String getLastInspectionAnnual() {
        return lastInspectionAnnual;
    }

    public void setLastInspectionAnnual(String lastInspectionAnnual) {
        this.lastInspectionAnnual = lastInspectionAnnual;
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

    public String getVillageFlag() {
        return villageFlag;
    }

    public void setVillageFlag(String villageFlag) {
        this.villageFlag = villageFlag;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * building and buildingName are separate fields, and setting one does not change the other.
     */
    public String getBuilding() {
        return building;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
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

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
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

    /**
     * The getter is named getIsPeasantLabel, so bean tools see the property as isPeasantLabel.
     */
    public String getIsPeasantLabel() {
        return isPeasantLabel;
    }

    public void setIsPeasantLabel(String isPeasantLabel) {
        this.isPeasantLabel = isPeasantLabel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getSourceHouseCodeNo() {
        return sourceHouseCodeNo;
    }

    public void setSourceHouseCodeNo(String sourceHouseCodeNo) {
        this.sourceHouseCodeNo = sourceHouseCodeNo;
    }

    public String getCustomerCodeNo() {
        return customerCodeNo;
    }

    public void setCustomerCodeNo(String customerCodeNo) {
        this.customerCodeNo = customerCodeNo;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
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

    public String getUserLevelTaskDetailId() {
        return userLevelTaskDetailId;
    }

    public void setUserLevelTaskDetailId(String userLevelTaskDetailId) {
        this.userLevelTaskDetailId = userLevelTaskDetailId;
    }

    /**
     * serveAddr is stored apart from the address parts. It is not built from street, building,
     * unit and room, so the two can differ.
     */
    public String getServeAddr() {
        return serveAddr;
    }

    public void setServeAddr(String serveAddr) {
        this.serveAddr = serveAddr;
    }

    public String getInsureLabel() {
        return insureLabel;
    }

    public void setInsureLabel(String insureLabel) {
        this.insureLabel = insureLabel;
    }

    public String getOtherLabels() {
        return otherLabels;
    }

    /**
     * Replaces the whole label string. Nothing is merged with the earlier value.
     */
    public void setOtherLabels(String otherLabels) {
        this.otherLabels = otherLabels;
    }
}
