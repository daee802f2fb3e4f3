/*
 * Serializable read-only status of one order: an order flag, a local order number, and the order
 * and payment statuses, all strings with getters only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class OrderListStatusBean implements Serializable {
    private String orderFlag;
    private String localOrderNo;
    private String orderStatus;
    private String payStatus;

    public String getOrderFlag() {
        return orderFlag;
    }

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
