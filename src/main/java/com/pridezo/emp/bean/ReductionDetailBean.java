/*
 * Serializable record of one reduction detail: two rights ids, a card number, a service item id
 * and a quantity, all package-private with plain accessors.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class ReductionDetailBean implements Serializable {

    int level1RightsId;
    int level2RightsId;
    String cardNo;
    int serviceItemId;
    /**
     * Primitive int, so an unset quantity reads as 0, the same as an explicit zero; no range check
     * is made, so negative values pass through unchanged.
     */
    int quantity;

    public int getLevel1RightsId() {
        return level1RightsId;
    }

    public void setLevel1RightsId(int level1RightsId) {
        this.level1RightsId = level1RightsId;
    }

    public int getLevel2RightsId() {
        return level2RightsId;
    }

    public void setLevel2RightsId(int level2RightsId) {
        this.level2RightsId = level2RightsId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public int getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(int serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
