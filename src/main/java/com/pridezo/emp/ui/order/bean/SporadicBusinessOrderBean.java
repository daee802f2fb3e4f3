/*
 * Describes one completion order: its number, finishing time, paid amount and finishing user's
 * name. It also holds the service lines (ItemServiceBean) and material lines (ItemMaterialBean) of
 * that order. Every quantity and amount is a String, so callers parse before doing arithmetic.
 * Both line types are non-static inner classes, so each one can only be created through an outer
 * SporadicBusinessOrderBean instance.
 */
package com.pridezo.emp.ui.order.bean;

import java.util.List;

public class SporadicBusinessOrderBean {
    /**
     * Both line lists stay null until set, so callers must check for null before iterating.
     */
    private List<ItemServiceBean> itemList;
    private List<ItemMaterialBean> materialList;
    private String orderNo; //完工单号

    private String finishedTime;
    /**
     * The order-level paid amount is kept apart from the line amounts, and nothing here adds the
     * lines up to check it.
     */
    private String paidMoney;
    private String finishedUserName;


    public List<ItemServiceBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemServiceBean> itemList) {
        this.itemList = itemList;
    }

    public List<ItemMaterialBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<ItemMaterialBean> materialList) {
        this.materialList = materialList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFinishedTime() {
        return finishedTime;
    }

    public void setFinishedTime(String finishedTime) {
        this.finishedTime = finishedTime;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getFinishedUserName() {
        return finishedUserName;
    }

    public void setFinishedUserName(String finishedUserName) {
        this.finishedUserName = finishedUserName;
    }

    /**
     * Non-static, so it holds a reference to an outer order instance and cannot be created without
     * one.
     */
    public class ItemServiceBean {
        /**
         * itemName :
         * quantity : 1
         * offerMoney : 100
         * paidMoney : 100
         */

        private String itemName;
        /**
         * Count and money are Strings, as in the sample values above, so "1" must be parsed before
         * use in a calculation.
         */
        private String quantity;
        private String offerMoney;
        private String paidMoney;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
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
    }

    /**
     * Non-static like ItemServiceBean, so each material line is tied to an outer order instance.
     */
    public class ItemMaterialBean {
        /**
         * fittingNo : 1
         * fittingName : 1
         * unitPrice : 0
         * usedCount : 1
         * paidMoney : 0
         */

        private String fittingNo;
        private String fittingName;
        /**
         * unitPrice, usedCount and paidMoney are stored independently. No code here computes one
         * from the others, so a line total has to be worked out by the caller after parsing.
         */
        private String unitPrice;
        private String usedCount;
        private String paidMoney;

        public String getFittingNo() {
            return fittingNo;
        }

        public void setFittingNo(String fittingNo) {
            this.fittingNo = fittingNo;
        }

        public String getFittingName() {
            return fittingName;
        }

        public void setFittingName(String fittingName) {
            this.fittingName = fittingName;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public String getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(String usedCount) {
            this.usedCount = usedCount;
        }

        public String getPaidMoney() {
            return paidMoney;
        }

        /**
         * Stores the given text unchanged, so an empty or non-numeric value is accepted here and
         * only fails when parsed later.
         */
        public void setPaidMoney(String paidMoney) {
            this.paidMoney = paidMoney;
        }
    }
}
