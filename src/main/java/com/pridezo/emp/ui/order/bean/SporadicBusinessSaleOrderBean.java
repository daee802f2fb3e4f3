/*
 * Holds the fields of one sale order as a plain mutable bean: identifiers for company, station,
 * sale item, service classes and equipment, the order number, product and item names, a list of
 * image strings, a promotion, a remark and three money amounts. Every field starts as null, and
 * each getter returns exactly what the matching setter last stored, with no checks or conversion.
 * The offer, paid and display amounts are BigDecimal, but adjustPrice stays a String, so callers
 * must parse it themselves before doing any arithmetic with it.
 */
package com.pridezo.emp.ui.order.bean;

import java.math.BigDecimal;
import java.util.List;

public class SporadicBusinessSaleOrderBean {

    /**
     * Kept as text, unlike the BigDecimal amounts below, and nothing here checks that it is
     * numeric.
     */
    private String adjustPrice;
    private String companyId;
    private String companyName;
    private String stationId;
    private String saleItemId;
    private String serviceClassId;
    private String equipmentId;
    private String serviceBigClassId;
    /**
     * Stored by reference: the setter keeps the caller's own list, so later changes to that list
     * show through the getter, and a null list is returned as it is.
     */
    private List<String> imageList;
    private String saleOrderNo;
    private String productName;
    private String itemname;
    /**
     * BigDecimal keeps exact decimal values, but equals also compares scale, so 10.0 and 10.00 are
     * not equal under equals; use compareTo when comparing amounts.
     */
    private BigDecimal offerMoney;
    private String promotion;
    private String remark;
    private BigDecimal paidMoney;
    /**
     * Independent of offerMoney and paidMoney, since nothing here derives it from them, so whoever
     * fills the bean must set it explicitly.
     */
    private BigDecimal displayAmount;

    public String getAdjustPrice() {
        return adjustPrice;
    }

    public void setAdjustPrice(String adjustPrice) {
        this.adjustPrice = adjustPrice;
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

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public BigDecimal getOfferMoney() {
        return offerMoney;
    }

    public void setOfferMoney(BigDecimal offerMoney) {
        this.offerMoney = offerMoney;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    public BigDecimal getDisplayAmount() {
        return displayAmount;
    }

    public void setDisplayAmount(BigDecimal displayAmount) {
        this.displayAmount = displayAmount;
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
