/*
 * Plain serializable holder of public customer, house, building and community fields, plus work
 * and order-type ints. Callers read and write the fields directly.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class HtfBundle implements Serializable {
    public String imagePath;
    public String name;
    public String phone;
    public String address;
    public String buildingId;
    public String buildingName;
    public String communityId;
    public String communityName;
    public String houseId;

    public int workId;
    public int mOrderType;
}
