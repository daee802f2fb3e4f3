/*
 * Request data for upgrading a work order: booking window, target service class, reason label
 * number and reason text.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class UpgradeOrderRqBean implements Serializable {
    public int workOrderId;
    public String bookStartTime;
    public String bookEndTime;
    public int serviceClassId;
    public int upgradeReasonLabelNo;
    public String upgradeReason;

}
