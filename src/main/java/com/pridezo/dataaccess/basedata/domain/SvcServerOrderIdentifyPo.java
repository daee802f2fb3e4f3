/*
 * Holds one row of the svc_server_order_identify table as a mutable bean: an Integer key, a work
 * order number, a submit time and five free-text location and address strings. Every setter stores
 * its argument as given and every getter returns the stored value, with no validation, trimming or
 * defaulting, so any field can be null.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcServerOrderIdentifyPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_server_order_identify";
    public static final String TABLE_ALIAS = "SvcServerOrderIdentify";
    // Fields
    private static final long serialVersionUID = 1L;
    /**
     * This is an Integer, not an int, so an unsaved or unloaded row reads null here; unboxing it
     * into an int throws NullPointerException.
     */
    private Integer svcServerOrderIdentifyId;
    private String workOrderNo;
    /**
     * The Date is kept by reference in both directions: mutating the object passed to the setter,
     * or the one returned by the getter, changes this bean's submit time.
     */
    private Date submitTime;
    private String departLocation;
    private String arriveLocation;
    private String serverLocation;
    private String submitLocation;
    private String serverAddress;

    public Integer getSvcServerOrderIdentifyId() {
        return svcServerOrderIdentifyId;
    }

    public void setSvcServerOrderIdentifyId(Integer svcServerOrderIdentifyId) {
        this.svcServerOrderIdentifyId = svcServerOrderIdentifyId;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public Date getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(Date submitTime) {
        this.submitTime = submitTime;
    }

    public String getDepartLocation() {
        return departLocation;
    }

    public void setDepartLocation(String departLocation) {
        this.departLocation = departLocation;
    }

    public String getArriveLocation() {
        return arriveLocation;
    }

    public void setArriveLocation(String arriveLocation) {
        this.arriveLocation = arriveLocation;
    }

    public String getServerLocation() {
        return serverLocation;
    }

    public void setServerLocation(String serverLocation) {
        this.serverLocation = serverLocation;
    }

    public String getSubmitLocation() {
        return submitLocation;
    }

    public void setSubmitLocation(String submitLocation) {
        this.submitLocation = submitLocation;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }
}
