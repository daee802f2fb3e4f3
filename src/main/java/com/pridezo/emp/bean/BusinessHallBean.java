/*
 * Holds one order row for a list view: creation time, order number, status code and text, service
 * item names, paid amount, order type and a template status. OrderTypeString turns the order-type
 * code into a label for display.
 */
package com.pridezo.emp.bean;

import java.util.List;

/**
 *  业务大厅页面数据封装实体类
 */

public class BusinessHallBean {
    /**
     * createTime : 1551423171000
     * localOrderNo : 512019030100000029
     * orderStatus : 73
     * orderStatusStr : 已退款
     * serviceItemList : ["维保"]
     * payMoney : 240.00
     */
    private Long createTime;
    private String localOrderNo;
    private int orderStatus;
    private String orderStatusStr;
    private List<String> serviceItemList;
    private String payMoney;
    private String orderType;
    /**
     * Primitive int, so it reads 0 when never set, while createTime is a Long and reads null.
     */
    private int templateStatus;


    public int getTemplateStatus() {
        return templateStatus;
    }

    public void setTemplateStatus(int templateStatus) {
        this.templateStatus = templateStatus;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusStr() {
        return orderStatusStr;
    }

    public void setOrderStatusStr(String orderStatusStr) {
        this.orderStatusStr = orderStatusStr;
    }

    /**
     * These accessors use a different name from the field they reach; both read and write
     * serviceItemList, and the setter stores the caller's list reference.
     */
    public List<String> getGasItemServiceClassModelList() {
        return serviceItemList;
    }

    public void setGasItemServiceClassModelList(List<String> gasItemServiceClassModelList) {
        this.serviceItemList = gasItemServiceClassModelList;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Null is turned into an empty string first because a switch on a null String throws
     * NullPointerException. Only "1" and "2" map to labels; for example "2" gives 煤改气, while "3"
     * or "" gives an empty string.
     */
    public String OrderTypeString() {
        if (orderType == null) return "";
        switch (orderType) {
            case "1": {
                return "新增";
            }
            case "2": {
                return "煤改气";
            }
            default: {
                return "";
            }
        }
    }
}
