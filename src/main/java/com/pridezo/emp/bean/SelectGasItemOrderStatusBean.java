/*
 * Serializable status snapshot of a service order: a third-party order number, a work order id,
 * two status codes with a status name, and a completion number and flag.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SelectGasItemOrderStatusBean implements Serializable {

    private String thirdOrderNo;
    /**
     * Package-private Integer, so the id reads as null until set, and unboxing an unset value into
     * an int throws NullPointerException.
     */
    Integer workOrderId;
    private Integer localOrderStatus;
    private String localOrderStatusName;
    /**
     * Primitive ints, so an unset completion number and flag both read as 0, which cannot be told
     * apart from an explicit zero.
     */
    private int completeServiceNo;
    private int completeServiceFlag;

    /**
     * Boxed like localOrderStatus, so null can mark an absent status, separate from any numeric
     * code.
     */
    Integer orderStatus;

    public String getThirdOrderNo() {
        return thirdOrderNo;
    }

    public void setThirdOrderNo(String thirdOrderNo) {
        this.thirdOrderNo = thirdOrderNo;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getLocalOrderStatus() {
        return localOrderStatus;
    }

    public void setLocalOrderStatus(Integer localOrderStatus) {
        this.localOrderStatus = localOrderStatus;
    }

    public String getLocalOrderStatusName() {
        return localOrderStatusName;
    }

    public void setLocalOrderStatusName(String localOrderStatusName) {
        this.localOrderStatusName = localOrderStatusName;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public int getCompleteServiceFlag() {
        return completeServiceFlag;
    }

    public void setCompleteServiceFlag(int completeServiceFlag) {
        this.completeServiceFlag = completeServiceFlag;
    }
    public int getCompleteServiceNo() {
        return completeServiceNo;
    }

    public void setCompleteServiceNo(int completeServiceNo) {
        this.completeServiceNo = completeServiceNo;
    }
}
