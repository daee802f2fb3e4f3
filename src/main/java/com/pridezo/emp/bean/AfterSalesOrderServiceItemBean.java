/*
 * Extends BasePo with one service item's identifiers, counts and amounts, plus two lists of
 * MaterialItemBean, one under a response-style name and one under a create-request-style name. The
 * class only stores values: nothing copies between the two lists, derives a refundable amount or
 * checks counts against each other. Numbers use wrapper types, so any of them can be null, and
 * unboxing a null Integer into an int throws NullPointerException.
 */
package com.pridezo.emp.bean;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.List;

public class AfterSalesOrderServiceItemBean extends BasePo {

    /**
     * Integer and BigDecimal here, where AfterSalesOrderDetailsBean keeps the same-named item
     * counts as Strings.
     */
    private Integer serviceItemId;
    private String itemName;
    private BigDecimal itemUnitAmt;
    private Integer itemNum;
    private BigDecimal itemPaidAmt;
    private Integer refundItemNum;
    /**
     * Stored as given; nothing here computes it from itemPaidAmt or refundItemNum.
     */
    private BigDecimal refundableItemAmt;
    /**
     * Separate from afterSaleCreateOrderMaterialReqParamDTOList: setting one leaves the other
     * unchanged, so filling one never fills the other.
     */
    private List<MaterialItemBean> afterSaleOrderMaterialRespDTOList;

    public List<MaterialItemBean> getAfterSaleCreateOrderMaterialReqParamDTOList() {
        return afterSaleCreateOrderMaterialReqParamDTOList;
    }

    public void setAfterSaleCreateOrderMaterialReqParamDTOList(List<MaterialItemBean> afterSaleCreateOrderMaterialReqParamDTOList) {
        this.afterSaleCreateOrderMaterialReqParamDTOList = afterSaleCreateOrderMaterialReqParamDTOList;
    }

    /**
     * Declared below its accessors, which has no effect; same element type as
     * afterSaleOrderMaterialRespDTOList.
     */
    private List<MaterialItemBean> afterSaleCreateOrderMaterialReqParamDTOList;

    public BigDecimal getRefundableItemAmt() {
        return refundableItemAmt;
    }

    public void setRefundableItemAmt(BigDecimal refundableItemAmt) {
        this.refundableItemAmt = refundableItemAmt;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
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

    public Integer getItemNum() {
        return itemNum;
    }

    public void setItemNum(Integer itemNum) {
        this.itemNum = itemNum;
    }

    public BigDecimal getItemPaidAmt() {
        return itemPaidAmt;
    }

    public void setItemPaidAmt(BigDecimal itemPaidAmt) {
        this.itemPaidAmt = itemPaidAmt;
    }

    public Integer getRefundItemNum() {
        return refundItemNum;
    }

    public void setRefundItemNum(Integer refundItemNum) {
        this.refundItemNum = refundItemNum;
    }

    public List<MaterialItemBean> getAfterSaleOrderMaterialRespDTOList() {
        return afterSaleOrderMaterialRespDTOList;
    }

    public void setAfterSaleOrderMaterialRespDTOList(List<MaterialItemBean> afterSaleOrderMaterialRespDTOList) {
        this.afterSaleOrderMaterialRespDTOList = afterSaleOrderMaterialRespDTOList;
    }

    /**
     * An inner, non-static class: each instance holds a reference to an
     * AfterSalesOrderServiceItemBean and can only be created through one, as item.new
     * MaterialItemBean().
     */
    public class MaterialItemBean extends BasePo {
        private Integer materialUsedId;
        private Integer serviceItemId;
        private String materialNo;
        private String materialName;
        private BigDecimal materialUnitAmt;
        /**
         * materialNum and materialRefundNum are BigDecimal, so they can hold fractional
         * quantities, unlike the Integer counts of the outer item.
         */
        private BigDecimal materialNum;
        private BigDecimal materialPaidAmt;
        private BigDecimal materialRefundNum;
        /**
         * Stored as given; nothing here derives it from the paid amount or the refund quantity.
         */
        private BigDecimal materialRefundableAmt;

        public BigDecimal getMaterialRefundableAmt() {
            return materialRefundableAmt;
        }

        public void setMaterialRefundableAmt(BigDecimal materialRefundableAmt) {
            this.materialRefundableAmt = materialRefundableAmt;
        }

        public Integer getServiceItemId() {
            return serviceItemId;
        }

        public void setServiceItemId(Integer serviceItemId) {
            this.serviceItemId = serviceItemId;
        }

        public Integer getMaterialUsedId() {
            return materialUsedId;
        }

        public void setMaterialUsedId(Integer materialUsedId) {
            this.materialUsedId = materialUsedId;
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

        public BigDecimal getMaterialUnitAmt() {
            return materialUnitAmt;
        }

        public void setMaterialUnitAmt(BigDecimal materialUnitAmt) {
            this.materialUnitAmt = materialUnitAmt;
        }

        public BigDecimal getMaterialNum() {
            return materialNum;
        }

        public void setMaterialNum(BigDecimal materialNum) {
            this.materialNum = materialNum;
        }

        public BigDecimal getMaterialPaidAmt() {
            return materialPaidAmt;
        }

        public void setMaterialPaidAmt(BigDecimal materialPaidAmt) {
            this.materialPaidAmt = materialPaidAmt;
        }

        public BigDecimal getMaterialRefundNum() {
            return materialRefundNum;
        }

        public void setMaterialRefundNum(BigDecimal materialRefundNum) {
            this.materialRefundNum = materialRefundNum;
        }
    }
}
