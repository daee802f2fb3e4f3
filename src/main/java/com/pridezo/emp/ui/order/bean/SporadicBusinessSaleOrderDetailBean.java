/*
 * Carries the same order identifiers, item name, promotion and remark as the list-level sale order
 * bean, but has no product name, image list or display amount, and every field, money included, is
 * a String. It is a plain mutable holder: fields start null, setters store values unchanged and
 * getters return them, so any formatting or parsing of amounts happens in the code that fills or
 * reads the bean.
 */
package com.pridezo.emp.ui.order.bean;

public class SporadicBusinessSaleOrderDetailBean {

    private String adjustPrice;
    private String companyId;
    private String companyName;
    private String stationId;
    private String saleItemId;
    private String serviceClassId;
    private String equipmentId;
    private String serviceBigClassId;
    /**
     * The class overrides neither equals nor hashCode, so two beans with the same order number are
     * still distinct objects in collections.
     */
    private String saleOrderNo;
    private String itemname;
    /**
     * Money is held as text and its format is never checked here, so any string is stored; a
     * reader must parse it before arithmetic, and a non-numeric value fails at that point.
     */
    private String offerMoney;
    private String promotion;
    private String remark;
    /**
     * Set independently of offerMoney, and no relation between the two amounts is enforced here.
     */
    private String paidMoney;

    public String getAdjustPrice() {
        return adjustPrice;
    }

    public void setAdjustPrice(String adjustPrice) {
        this.adjustPrice = adjustPrice;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getSaleItemId() {
        return saleItemId;
    }

    public void setSaleItemId(String saleItemId) {
        this.saleItemId = saleItemId;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(String serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getServiceBigClassId() {
        return serviceBigClassId;
    }

    public void setServiceBigClassId(String serviceBigClassId) {
        this.serviceBigClassId = serviceBigClassId;
    }

    public String getOfferMoney() {
        return offerMoney;
    }

    public void setOfferMoney(String offerMoney) {
        this.offerMoney = offerMoney;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
