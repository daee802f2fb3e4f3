/*
 * Groups a customer's address, contact, community, street and coordinate fields into one
 * Serializable object, keeping every field as a string.
 */
package com.pridezo.emp.ui.order.customer.device.bean;

import java.io.Serializable;

/**
 * @Desc: 添加/编辑设备Bundle传参
 *
 */

public class DeviceEditBundleBean implements Serializable {

    public String address;

    public String cellphone;

    public String communityId;

    public String communityName;

    public String userName;

    public String streetName;

    public String latitude;

    public String longitude;

    /**
     * Key string for storing and reading this object.
     */
    public final static String ITENT_DATA = "DeviceEditBundleBean";
}
