/*
 * Carries a local order status, a third-party order number and a work-order id, all set by the one
 * constructor but left public and mutable.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class BusinessDetailsIntentBean implements Serializable{
    public int localOrderStatus;
    public String thirdOrderNo;
    public int workOrderId;

    public BusinessDetailsIntentBean(int localOrderStatus, String thirdOrderNo, int workOrderId) {
        this.localOrderStatus = localOrderStatus;
        this.thirdOrderNo = thirdOrderNo;
        this.workOrderId = workOrderId;
    }
}
