/*
 * Bundles house, work-order, device and valve pipe data into one Serializable object, keeping
 * sizes and the valve type as strings; isHistory starts false.
 */
package com.pridezo.emp.ui.order.customer.device.bean;

import java.io.Serializable;

public class SafeValveBundleBean implements Serializable {
    public String housePropertyId;
    /**
     * 安全阀是否已上传
     */
    public boolean isHistory = false;
    /**
     * 管道长度
     */
    public String pipeLength;
    /**
     * 管道口径
     */
    public String pipeDiameter;
    /**
     * 阀前管道长度
     */
    public String frontLength;
    /**
     * 阀后管道长度
     */
    public String afterLength;
    /**
     * 阀的型号
     */
    public String aiSafetyValveType;

    /**
     * 安全阀设备编号
     */
    public String deviceNo;

    public String workOrderId;

    /**
     * Key string for storing and reading this object.
     */
    public final static String INTENT_KEY = "SafeValveBundleBean";
}
