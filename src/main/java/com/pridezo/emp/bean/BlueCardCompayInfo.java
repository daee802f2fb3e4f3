/*
 * Plain container for a company's city, area and company identifiers and names; all five are
 * strings set one by one through setters with no validation, so any of them may read back as null
 * or empty.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

/**
 * It is Serializable without a declared serialVersionUID, so the JVM derives one from the class
 * shape, and adding or removing members stops older serialized copies from being read.
 */
public class BlueCardCompayInfo implements Serializable {
    private String cityName;
    private String cityId;
    private String companyCode;
    private String areaCode;
    private String companyName;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }
}
