/*
 * Serializable holder for a sale order number, an after-sale number and the MaterialItem lines of
 * that order. Being Serializable lets it travel in an Intent or Bundle, and INTENT_DATA is the key
 * string offered for that. Each MaterialItem carries material ids and names, refund quantity and
 * amount, and device fields, plus a flag saying whether a device code is required.
 */
package com.pridezo.emp.ui.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AfterSaleServiceSearchSaleOrderBean implements Serializable {
    /**
     * A shared constant, so the sending and receiving screens use the same extra key.
     */
    public static final String INTENT_DATA = "AfterSaleServiceSearchSaleOrderBean";
    private String saleNo;
    private String afterSaleNo;
    /**
     * Null until setItems is called, so callers must check for null before looping.
     */
    private List<MaterialItem> items;

    public String getSaleNo() {
        return saleNo;
    }

    public void setSaleNo(String saleNo) {
        this.saleNo = saleNo;
    }

    public List<MaterialItem> getItems() {
        return items;
    }

    public void setItems(List<MaterialItem> items) {
        this.items = items;
    }

    public String getAfterSaleNo() {
        return afterSaleNo;
    }

    public void setAfterSaleNo(String afterSaleNo) {
        this.afterSaleNo = afterSaleNo;
    }

    /**
     * MaterialItem is a non-static inner class, so each instance holds a reference to its
     * enclosing bean. It can only be created through an outer instance, and it is serialized
     * together with that instance.
     */
    public class MaterialItem implements Serializable{
        private String materialId;
        private String materialNo;
        private String materialName;
        private String skuNo;
        /**
         * Kept as a String rather than a boolean, so callers compare its text value.
         */
        private String unpack;//是否拆包

        /**
         * BigDecimal keeps exact decimal quantities and money. For example, 0.1 plus 0.2 stays 0.3
         * instead of picking up double rounding error.
         */
        private BigDecimal refundNum;
        private BigDecimal refundAmount;

        //私有属性
        private String deviceKey;
        private String deviceCode;
        private String equipmentId;//服务项拆分后对应的服务项ID
        private String uuid;
        private String goodsInfoId;

        /**
         * Defaults to false, so a device code is optional unless setDeviceCodeMust(true) is
         * called.
         */
        private boolean isDeviceCodeMust = false;

        public String getEquipmentId() {
            return equipmentId;
        }

        public void setEquipmentId(String equipmentId) {
            this.equipmentId = equipmentId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public void setDeviceKey(String deviceKey) {
            this.deviceKey = deviceKey;
        }

        /**
         * Named isDeviceCodeMust/setDeviceCodeMust, so bean tools see a boolean property named
         * deviceCodeMust.
         */
        public boolean isDeviceCodeMust() {
            return isDeviceCodeMust;
        }

        public void setDeviceCodeMust(boolean deviceCodeMust) {
            isDeviceCodeMust = deviceCodeMust;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public String getMaterialId() {
            return materialId;
        }

        public void setMaterialId(String materialId) {
            this.materialId = materialId;
        }

        public String getSkuNo() {
            return skuNo;
        }

        public void setSkuNo(String skuNo) {
            this.skuNo = skuNo;
        }

        public String getUnpack() {
            return unpack;
        }

        public void setUnpack(String unpack) {
            this.unpack = unpack;
        }

        public String getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(String goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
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

        public BigDecimal getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(BigDecimal refundNum) {
            this.refundNum = refundNum;
        }

        public BigDecimal getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(BigDecimal refundAmount) {
            this.refundAmount = refundAmount;
        }
    }
}
