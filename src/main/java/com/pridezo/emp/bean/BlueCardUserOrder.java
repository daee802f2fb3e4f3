/*
 * Mutable row for a user's work order: id, number, creation time, status and service class name,
 * all kept as strings, plus a boolean select flag. It does not implement Serializable.
 */
package com.pridezo.emp.bean;

public class BlueCardUserOrder {
    private String workOrderId;
    private String workOrderNo;
    /**
     * Time is kept as a string, so nothing here parses it or handles time zones, and comparing two
     * values compares text.
     */
    private String createTime;
    private String orderStatus;
    private String serviceClassName;
    /**
     * The only non-string state; it is false on construction and changes only through setSelect.
     */
    private boolean select;

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
