/*
 * Holds one row of the maintenance channel to supplier relation. It keeps city and company ids as
 * strings, a numeric channel id with a mark string and a number string, the supplier's name and an
 * integer maintenance status. Every accessor passes its value straight through. Nothing here ties
 * the fields together or checks them, so any agreement between channel id, mark and number rests
 * with the caller.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/** 维修渠道与供应商关系表
 * @ClassName: SvcMaintenanceChannelSupplierPo
 */ 
public class SvcMaintenanceChannelSupplierPo extends BasePo {

    public static final String TABLE_ALIAS = "SvcMaintenanceChannelSupplier";
    public static final String TABLE_NAME = "svc_maintenance_channel_supplier";

    private static final long serialVersionUID = 1L;

    /** cityId */
    private String cityId;

    /** companyId */
    private String companyId;

    /** maintenanceChannelId */
    private Integer maintenanceChannelId;

    /** maintenanceChannelMark */
    private String maintenanceChannelMark;

    /** maintenanceChannelNumber */
    private String maintenanceChannelNumber;

    /** supplierName */
    private String supplierName;

    /** maintenanceStatus */
    private Integer maintenanceStatus;

    /**
     * cityId and companyId are Strings, unlike the Integer channel id, so compare them with equals
     * rather than ==, which tests object identity for Strings.
     */
    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String value) {
        this.cityId = value;
    }

    public String getCompanyId() {
        return this.companyId;
    }

    public void setCompanyId(String value) {
        this.companyId = value;
    }

    public Integer getMaintenanceChannelId() {
        return this.maintenanceChannelId;
    }

    public void setMaintenanceChannelId(Integer value) {
        this.maintenanceChannelId = value;
    }

    public String getMaintenanceChannelMark() {
        return this.maintenanceChannelMark;
    }

    public void setMaintenanceChannelMark(String value) {
        this.maintenanceChannelMark = value;
    }

    public String getMaintenanceChannelNumber() {
        return this.maintenanceChannelNumber;
    }

    public void setMaintenanceChannelNumber(String value) {
        this.maintenanceChannelNumber = value;
    }

    public String getSupplierName() {
        return this.supplierName;
    }

    public void setSupplierName(String value) {
        this.supplierName = value;
    }

    /**
     * maintenanceStatus is an Integer that may be null. Unboxing it into an int, for example in a
     * switch or an == comparison with an int, throws NullPointerException when the status was
     * never set.
     */
    public Integer getMaintenanceStatus() {
        return maintenanceStatus;
    }

    public void setMaintenanceStatus(Integer maintenanceStatus) {
        this.maintenanceStatus = maintenanceStatus;
    }
}
