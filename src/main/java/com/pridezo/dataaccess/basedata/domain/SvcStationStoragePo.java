/*
 * Holds one row of svc_station_storage, linking a station to a storage location, a service
 * company, an employee and a parent employee id, plus coordinates, a status and a storage business
 * type. Each getter returns its field as stored and each setter stores its argument unchanged.
 * Four fields are public, so they can also be read and written directly without the accessors.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of svc_station_storage.
 */
public class SvcStationStoragePo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "svc_station_storage";

    private Integer stationId;
    /**
     * Public, like the next three fields, so direct assignment and the setter change the same
     * value and nothing routes writes through setStationName.
     */
    public String stationName;
    public Integer storageLocationId;
    public Integer serviceCompanyId;
    public Integer empId;
    /**
     * companyId is a String while serviceCompanyId is an Integer; the two are kept separately and
     * nothing here keeps them consistent.
     */
    private String companyId;
    private String companyName;
    private String empName;
    /**
     * Latitude and longitude are stored as text and must be parsed before any arithmetic, whereas
     * OrderServiceLocation keeps its coordinates as BigDecimal.
     */
    private String latitude;
    private String longitude;
    private Integer parentEmpId;
    private String serviceCompanyName;
    /**
     * A boxed Integer, so null means unset and is distinct from every code.
     */
    private Integer status;
    private String storageBusType;
    private Integer applySecondmentId;

    public Integer getStationId() {
        return stationId;
    }

    public void setStationId(Integer stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public Integer getStorageLocationId() {
        return storageLocationId;
    }

    public void setStorageLocationId(Integer storageLocationId) {
        this.storageLocationId = storageLocationId;
    }

    public Integer getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(Integer serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer empId) {
        this.empId = empId;
    }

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

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getParentEmpId() {
        return parentEmpId;
    }

    public void setParentEmpId(Integer parentEmpId) {
        this.parentEmpId = parentEmpId;
    }

    public String getServiceCompanyName() {
        return serviceCompanyName;
    }

    public void setServiceCompanyName(String serviceCompanyName) {
        this.serviceCompanyName = serviceCompanyName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStorageBusType() {
        return storageBusType;
    }

    public void setStorageBusType(String storageBusType) {
        this.storageBusType = storageBusType;
    }

    public Integer getApplySecondmentId() {
        return applySecondmentId;
    }

    public void setApplySecondmentId(Integer applySecondmentId) {
        this.applySecondmentId = applySecondmentId;
    }

}
