/*
 * Read-only province, city, district and address strings; with no setters, each stays null unless
 * set by reflection or deserialization, so joining them into one line needs null checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class InvoiceAddressBean implements Serializable {
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getAddress() {
        return address;
    }
}
