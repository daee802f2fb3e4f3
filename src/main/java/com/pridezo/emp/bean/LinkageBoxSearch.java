/*
 * Holds a linkage valve search entry: address, valve code and house unit. Each is a String with a
 * plain getter and setter, and each is null until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * 联动阀搜索实体
 *
 */
public class LinkageBoxSearch implements Serializable {


    private String address;//地址
    private String linkageBoxCode;//联动阀编码
    private String houseUnit;//户号

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkageBoxCode() {
        return linkageBoxCode;
    }

    public void setLinkageBoxCode(String linkageBoxCode) {
        this.linkageBoxCode = linkageBoxCode;
    }

    public String getHouseUnit() {
        return houseUnit;
    }

    public void setHouseUnit(String houseUnit) {
        this.houseUnit = houseUnit;
    }
}
