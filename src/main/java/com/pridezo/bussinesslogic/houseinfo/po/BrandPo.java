/*
 * Carries one device brand as an id, a code, a display name and a display index, through setters
 * that store values unchecked.
 */
package com.pridezo.bussinesslogic.houseinfo.po;

import java.io.Serializable;

/**
 * 设备品牌
 */
public class BrandPo implements Serializable {

    private String id;
    private String brandCode;
    private String brandName;
    /**
     * A boxed Integer, so an unset index is null, and sorting on it needs a null check before
     * unboxing.
     */
    private Integer displayIndex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(Integer displayIndex) {
        this.displayIndex = displayIndex;
    }

}
