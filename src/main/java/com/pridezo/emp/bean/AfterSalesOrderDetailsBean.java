/*
 * Extends AfterSalesOrderBean with detail fields and a two-level list: each
 * AfterSaleOrderItemRespDTOList entry holds its own list of AfterSaleOrderMaterialRespDTOList
 * entries, and both levels carry a serviceItemId. Every member is a plain field behind a getter
 * and setter with no validation or arithmetic, so each value is null until set and a getter
 * returns exactly the reference last stored. Counts and totalRefundAmt are Strings while per-item
 * and per-material amounts are BigDecimal, so callers must parse the string fields before doing
 * arithmetic with them.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Only the nested classes declare Serializable; whether this class is serializable depends on
 * AfterSalesOrderBean.
 */
public class AfterSalesOrderDetailsBean extends AfterSalesOrderBean {

    private String imageRemark;
    private String cancelReason;
    private String rejectReason;
    /**
     * Held as a String, unlike the BigDecimal amounts in the nested classes; nothing here parses
     * or checks its format.
     */
    private String totalRefundAmt;
    private String imageSummary;

    /**
     * The list reference is stored and returned as given, so changes made through it by any holder
     * are seen by all; null when never set.
     */
    private List<AfterSaleOrderItemRespDTOList> afterSaleOrderServiceItemRespDTOList;

    public String getImageRemark() {
        return imageRemark;
    }

    public void setImageRemark(String imageRemark) {
        this.imageRemark = imageRemark;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getTotalRefundAmt() {
        return totalRefundAmt;
    }

    public void setTotalRefundAmt(String totalRefundAmt) {
        this.totalRefundAmt = totalRefundAmt;
    }

    public String getImageSummary() {
        return imageSummary;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }

    public List<AfterSaleOrderItemRespDTOList> getAfterSaleOrderServiceItemRespDTOList() {
        return afterSaleOrderServiceItemRespDTOList;
    }

    public void setAfterSaleOrderServiceItemRespDTOList(List<AfterSaleOrderItemRespDTOList> afterSaleOrderServiceItemRespDTOList) {
        this.afterSaleOrderServiceItemRespDTOList = afterSaleOrderServiceItemRespDTOList;
    }

    /**
     * Static nested and Serializable, so entries can be created without an outer instance and
     * passed in a Bundle or Intent, provided their material list and its elements serialize too.
     */
    public static class AfterSaleOrderItemRespDTOList implements Serializable {

        private String serviceItemId;
        private String itemName;
        private BigDecimal itemUnitAmt;
        private BigDecimal itemPaidAmt;
        /**
         * Quantities are Strings here, while itemUnitAmt and itemPaidAmt are BigDecimal.
         */
        private String itemNum;
        private String refundItemNum;

        public List<AfterSaleOrderMaterialRespDTOList> getAfterSaleOrderMaterialRespDTOList() {
            return afterSaleOrderMaterialRespDTOList;
        }

        public void setAfterSaleOrderMaterialRespDTOList(List<AfterSaleOrderMaterialRespDTOList> afterSaleOrderMaterialRespDTOList) {
            this.afterSaleOrderMaterialRespDTOList = afterSaleOrderMaterialRespDTOList;
        }

        /**
         * Declared after its accessors, which has no effect. Nothing here checks that the
         * materials' serviceItemId matches this entry's.
         */
        private List<AfterSaleOrderMaterialRespDTOList> afterSaleOrderMaterialRespDTOList;

        public String getServiceItemId() {
            return serviceItemId;
        }

        public void setServiceItemId(String serviceItemId) {
            this.serviceItemId = serviceItemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public BigDecimal getItemUnitAmt() {
            return itemUnitAmt;
        }

        public void setItemUnitAmt(BigDecimal itemUnitAmt) {
            this.itemUnitAmt = itemUnitAmt;
        }

        public BigDecimal getItemPaidAmt() {
            return itemPaidAmt;
        }

        public void setItemPaidAmt(BigDecimal itemPaidAmt) {
            this.itemPaidAmt = itemPaidAmt;
        }

        public String getItemNum() {
            return itemNum;
        }

        public void setItemNum(String itemNum) {
            this.itemNum = itemNum;
        }

        public String getRefundItemNum() {
            return refundItemNum;
        }

        public void setRefundItemNum(String refundItemNum) {
            this.refundItemNum = refundItemNum;
        }
    }

    /**
     * Leaf of the two-level list. Like the item class it is static and Serializable, and its
     * serviceItemId is a separate copy that nothing here keeps in step with the owning item.
     */
    public static class AfterSaleOrderMaterialRespDTOList implements Serializable {

        private String materialUsedId;
        private String serviceItemId;
        /**
         * finishedNum, usedCount, materialNum and materialRefundNum are Strings, while the two
         * material amounts are BigDecimal.
         */
        private String finishedNum;
        private String usedCount;
        private String materialNo;
        private String materialName;
        private String materialNum;
        private BigDecimal materialUnitAmt;
        private BigDecimal materialPaidAmt;
        private String materialRefundNum;

        public String getMaterialUsedId() {
            return materialUsedId;
        }

        public void setMaterialUsedId(String materialUsedId) {
            this.materialUsedId = materialUsedId;
        }

        public String getUsedCount() {
            return usedCount;
        }

        public void setUsedCount(String usedCount) {
            this.usedCount = usedCount;
        }

        public String getFinishedNum() {
            return finishedNum;
        }

        public void setFinishedNum(String finishedNum) {
            this.finishedNum = finishedNum;
        }

        public String getServiceItemId() {
            return serviceItemId;
        }

        public void setServiceItemId(String serviceItemId) {
            this.serviceItemId = serviceItemId;
        }

        public String getMaterialNo() {
            return materialNo;
        }

        public void setMaterialNo(String materialNo) {
            this.materialNo = materialNo;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getMaterialNum() {
            return materialNum;
        }

        public void setMaterialNum(String materialNum) {
            this.materialNum = materialNum;
        }

        public BigDecimal getMaterialUnitAmt() {
            return materialUnitAmt;
        }

        public void setMaterialUnitAmt(BigDecimal materialUnitAmt) {
            this.materialUnitAmt = materialUnitAmt;
        }

        public BigDecimal getMaterialPaidAmt() {
            return materialPaidAmt;
        }

        public void setMaterialPaidAmt(BigDecimal materialPaidAmt) {
            this.materialPaidAmt = materialPaidAmt;
        }

        public String getMaterialRefundNum() {
            return materialRefundNum;
        }

        public void setMaterialRefundNum(String materialRefundNum) {
            this.materialRefundNum = materialRefundNum;
        }
    }
}
