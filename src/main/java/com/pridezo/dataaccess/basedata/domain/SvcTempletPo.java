/*
 * Maps one svc_templet row onto a mutable bean describing a template by family type, service item,
 * consumables, city, company, meter, service type, title, bottom, conditions and content, almost
 * all as Strings. The two Integer fields, templetType and customer, are exposed as int: their
 * getters turn null into 0 and their setters take an int, so the int view hides whether a value
 * was ever set. Every other accessor copies its String straight through.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * No serialVersionUID is declared here, so if BasePo makes this class Serializable, the runtime
 * derives one from the class structure, and adding or removing a field changes it.
 */
public class SvcTempletPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_templet";
    public static final String TABLE_ALIAS = "SvcTempletPo";
    // Fields
    private String familyType;//家庭类别
    private String serviceItem;//服务项目
    private String consumableMaterial;//耗材材料
    private String cityId;//城市ID
    /**
     * This field is stored boxed, so it starts as null. getTempletType returns 0 both after
     * setTempletType(0) and when no call was made at all, and no setter in this class can put null
     * back.
     */
    private Integer templetType;
    /**
     * This behaves as templetType does: an int goes in, an int comes out, and null reads as 0.
     */
    private Integer customer;

    private String hidden;//隐藏
    private String meter;//表计

    private String meterCondition;//仪表供单

    private String companyName;

    private String companyId;
    private String companyCodeNo;

    private String serviceType;
    private String templetTitle;
    private String bottom;
    private String applicationCondition;

    /**
     * The content is held as one String, with no length or format check here.
     */
    private String templetContent;







    public String getFamilyType() {
        return familyType;
    }

    public void setFamilyType(String familyType) {
        this.familyType = familyType;
    }

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem;
    }

    public String getConsumableMaterial() {
        return consumableMaterial;
    }

    public void setConsumableMaterial(String consumableMaterial) {
        this.consumableMaterial = consumableMaterial;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * The Integer is unboxed to int here; before setTempletType runs this returns 0.
     */
    public int getTempletType() {
        return templetType == null ? 0 : templetType;
    }

    /**
     * Autoboxing turns the int into an Integer; for example, setTempletType(3) stores Integer 3,
     * and getTempletType then unboxes it back to 3.
     */
    public void setTempletType(int templetType) {
        this.templetType = templetType;
    }

    /**
     * This unboxes like getTempletType, so calling it while customer is still null returns 0.
     */
    public int getCustomer() {
        return customer == null ? 0 : customer;
    }

    public void setCustomer(int customer) {
        this.customer = customer;
    }


    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getTempletTitle() {
        return templetTitle;
    }

    public void setTempletTitle(String templetTitle) {
        this.templetTitle = templetTitle;
    }

    public String getBottom() {
        return bottom;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getApplicationCondition() {
        return applicationCondition;
    }

    public void setApplicationCondition(String applicationCondition) {
        this.applicationCondition = applicationCondition;
    }

    public String getTempletContent() {
        return templetContent;
    }

    public void setTempletContent(String templetContent) {
        this.templetContent = templetContent;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }


    public String getMeterCondition() {
        return meterCondition;
    }

    public void setMeterCondition(String meterCondition) {
        this.meterCondition = meterCondition;
    }

    public String getMeter() {
        return meter;
    }

    public void setMeter(String meter) {
        this.meter = meter;
    }

    public String getHidden() {
        return hidden;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

}
