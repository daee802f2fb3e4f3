/*
 * Groups an after-sale repair request's fields into one Serializable object that is passed as a
 * single bundle value.
 */
package com.pridezo.emp.ui.order.customer.device.bean;

import java.io.Serializable;

/**
 * 描述:售后报修Bundle传参
 */

public class AfterSaleServiceBundleBean implements Serializable {
    /**
     * 物料编号
     */
    public String materialNo;
    /**
     * 设备类型
     */
    public String diviceType;
    /**
     * 产品编号即，设备ID
     */
    public String productNumber;
    /**
     * 需要删除的旧设备id
     */
    public String needDeleteDeviceId;


    /**
     * Key string for storing and reading this object.
     */
    public final static String ITENT_DATA = "AfterSaleServiceBundleBean";
}
