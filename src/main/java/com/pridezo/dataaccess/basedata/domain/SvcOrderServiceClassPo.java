/*
 * Maps one row of svc_order_service_class, linking a company, a station and a work order to
 * service class ids held in one string.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of svc_order_service_class.
 */
public class SvcOrderServiceClassPo extends BasePo {

    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "svc_order_service_class";

    /**
     * All ids here are Strings, while SvcOrderServiceItemPo holds workOrderId as an Integer.
     */
    private String companyId;
    private String stationId;
    private String workOrderId;
    /**
     * One String rather than a List, so the code that reads it handles any splitting into
     * individual ids and decides the separator.
     */
    private String serviceClassIdList;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getServiceClassIdList() {
        return serviceClassIdList;
    }

    public void setServiceClassIdList(String serviceClassIdList) {
        this.serviceClassIdList = serviceClassIdList;
    }

}
