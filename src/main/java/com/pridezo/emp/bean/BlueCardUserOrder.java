package com.pridezo.emp.bean;

import java.io.Serializable;

public class BlueCardUserOrder implements Serializable {
    private boolean select;
    private String createTime;
    private String orderStatus;
    private String workOrderId;
    private String workOrderNo;
    private String serviceClassName;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isSelect() {
        return select;
    }
}
