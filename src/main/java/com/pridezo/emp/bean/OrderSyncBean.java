/*
 * Serializable read-only pair of a work order number and a work order id, both strings with
 * getters only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class OrderSyncBean implements Serializable {
    private String workOrderNo;
    private String workOrderId;

    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }
}
