/*
 * One service line of an order's service list: item name, count, unit price, offer money and paid
 * amount, each with a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.math.BigDecimal;

public class OrderServiceListItemServiceBean {
    private String itemName;
    private Integer itemNum;
    private BigDecimal unitAmt;
    /**
     * No method relates these amounts, and paidAmt is not computed from unitAmt, itemNum and
     * offerMoney, so keeping them consistent is up to whoever sets them.
     */
    private BigDecimal offerMoney;
    private BigDecimal paidAmt;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getItemNum() {
        return itemNum;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }

    public BigDecimal getUnitAmt() {
        return unitAmt;
    }

    public void setUnitAmt(BigDecimal unitAmt) {
        this.unitAmt = unitAmt;
    }

    public BigDecimal getOfferMoney() {
        return offerMoney;
    }

    public void setOfferMoney(BigDecimal offerMoney) {
        this.offerMoney = offerMoney;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }
}
