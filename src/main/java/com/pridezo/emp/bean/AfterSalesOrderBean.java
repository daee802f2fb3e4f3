package com.pridezo.emp.bean;

import java.io.Serializable;

public class AfterSalesOrderBean implements Serializable {
    private String handleType;
    private String afterSaleOrderNo;
    private String serviceClass;
    private String address;
    private String contactsName;
    private String contactsMobile;
    private String createTime;
    private String orderStatus;

    public String getHandleType() {
        return handleType;
    }

    public String getAfterSaleOrderNo() {
        return afterSaleOrderNo;
    }

    public String getServiceClass() {
        return serviceClass;
    }

    public String getAddress() {
        return address;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
