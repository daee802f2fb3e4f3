/*
 * Holds one after-sales order as plain String fields, each with a getter and a setter that do no
 * checks, so null and any text pass through unchanged. Status and handling type are Strings too,
 * so compare them with equals against values such as "0", not with ==. The class is Serializable,
 * so every field it adds must be serializable as well.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 售后单
 */
public class AfterSalesOrderBean implements Serializable {
    private String afterSaleOrderNo;//售后单号
    private String workOrderNo;//工单编号
    private String serviceClass;//服务类别
    private String address;//地址
    private String contactsName;//联系人
    private String contactsMobile;//联系电话
    private String createTime;//创建时间
    /**
     * Kept as text, so any code that parses it as a number must handle null and non-numeric
     * values.
     */
    private String orderStatus;//售后单状态 1-7
    private String handleType;//处理方式，"0" 可查看详情，"1" 显示提示

    public String getAfterSaleOrderNo() {
        return afterSaleOrderNo;
    }

    public void setAfterSaleOrderNo(String afterSaleOrderNo) {
        this.afterSaleOrderNo = afterSaleOrderNo;
    }

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public void setServiceClass(String serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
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

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }
}
