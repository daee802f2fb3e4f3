/*
 * Maps one row of svc_order_service_item on top of BasePo: a service item on a work order, with
 * its sale order, item, service class, money amounts, quantity, flags, statuses, and owning
 * company and station. Money is BigDecimal, flags are Integer and statuses are String, all stored
 * as set. No field is computed from another, so totals and names stay consistent only if callers
 * set them together.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;
import java.math.BigDecimal;

/**
 * Row of svc_order_service_item.
 */
public class SvcOrderServiceItemPo extends BasePo {

    /**
     * Pinned at 1L; changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A compile-time constant copied into the classes that read it, which must be recompiled if it
     * changes.
     */
    public static final String TABLE_NAME = "svc_order_service_item";

    /**
     * Integer ids here, while AfterSaleServicePo holds workOrderId, serviceItemId and itemId as
     * Strings, so copying between them needs conversion.
     */
    private Integer serviceItemId;
    private Integer workOrderId;
    /**
     * Spelled saleOrderNo here and salesOrderNo in AfterSaleServicePo, so a copy that matches
     * properties by name will not move it.
     */
    private String saleOrderNo;
    private Integer itemId;
    private String itemName;
    private Integer serviceClassId;
    /**
     * receivableMoney, paidMoney and totalMoney are independent fields, so setting paidMoney does
     * not change what remains receivable.
     */
    private BigDecimal receivableMoney;
    private BigDecimal paidMoney;
    /**
     * Not derived from unitPrice and quantity: with a unitPrice of 12.50 and a quantity of 3, this
     * stays whatever was set rather than 37.50, so callers must compute and set it.
     * BigDecimal.equals also compares scale, so 37.5 and 37.50 are unequal there while compareTo
     * returns 0; use compareTo for amount checks.
     */
    private BigDecimal totalMoney;
    private BigDecimal unitPrice;
    /**
     * A nullable Integer, so multiplying it with unitPrice needs a null check and a conversion
     * such as BigDecimal.valueOf(quantity).
     */
    private Integer quantity;
    private Integer orderOperationRole;
    private Integer orderType;
    private Integer maintenanceChannelId;
    /**
     * The flag fields needPhotoFlag, needReasonResultFlag, scanQrFlag, isThreepartyMerchanCost and
     * insuranceMark are Integers. Null is a state of its own, and == between boxed values compares
     * references outside -128 to 127, so compare with equals.
     */
    private Integer needPhotoFlag;
    private Integer needReasonResultFlag;
    /**
     * Stored beside serviceClassId without a lookup, so changing the id alone leaves this name
     * stale.
     */
    private String serviceClassName;
    private Integer isThreepartyMerchanCost;
    private String masterDataAssociation;
    /**
     * The status fields from cardTableStatus through securityCheckStatus are free Strings, and
     * this class fixes none of their values.
     */
    private String cardTableStatus;
    private String ordinaryTableStatus;
    private String securityStatus;
    private String securityCheckStatus;
    /**
     * itemCompanyId, itemStationId and stationName are set independently, so the name is not
     * checked against the station id.
     */
    private String itemCompanyId;
    private String itemStationId;
    private String stationName;
    private String saleItemType;
    private Integer insuranceMark;
    /**
     * Held as a single String, so the code that reads it parses any structure inside it.
     */
    private String reductionDetail;
    private Integer scanQrFlag;
    /**
     * A String rather than a boolean, so whatever text a caller stores is kept as is; the same
     * goes for showServiceItemStatus and spanSationAddMaterial.
     */
    private String canDelete;
    private String showServiceItemStatus;
    private String spanSationAddMaterial;

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Integer getServiceClassId() {
        return serviceClassId;
    }

    public void setServiceClassId(Integer serviceClassId) {
        this.serviceClassId = serviceClassId;
    }

    public BigDecimal getReceivableMoney() {
        return receivableMoney;
    }

    public void setReceivableMoney(BigDecimal receivableMoney) {
        this.receivableMoney = receivableMoney;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    public BigDecimal getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(BigDecimal totalMoney) {
        this.totalMoney = totalMoney;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getOrderOperationRole() {
        return orderOperationRole;
    }

    public void setOrderOperationRole(Integer orderOperationRole) {
        this.orderOperationRole = orderOperationRole;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getMaintenanceChannelId() {
        return maintenanceChannelId;
    }

    public void setMaintenanceChannelId(Integer maintenanceChannelId) {
        this.maintenanceChannelId = maintenanceChannelId;
    }

    public Integer getNeedPhotoFlag() {
        return needPhotoFlag;
    }

    public void setNeedPhotoFlag(Integer needPhotoFlag) {
        this.needPhotoFlag = needPhotoFlag;
    }

    public Integer getNeedReasonResultFlag() {
        return needReasonResultFlag;
    }

    public void setNeedReasonResultFlag(Integer needReasonResultFlag) {
        this.needReasonResultFlag = needReasonResultFlag;
    }

    public String getServiceClassName() {
        return serviceClassName;
    }

    public void setServiceClassName(String serviceClassName) {
        this.serviceClassName = serviceClassName;
    }

    public Integer getIsThreepartyMerchanCost() {
        return isThreepartyMerchanCost;
    }

    public void setIsThreepartyMerchanCost(Integer isThreepartyMerchanCost) {
        this.isThreepartyMerchanCost = isThreepartyMerchanCost;
    }

    public String getMasterDataAssociation() {
        return masterDataAssociation;
    }

    public void setMasterDataAssociation(String masterDataAssociation) {
        this.masterDataAssociation = masterDataAssociation;
    }

    public String getCardTableStatus() {
        return cardTableStatus;
    }

    public void setCardTableStatus(String cardTableStatus) {
        this.cardTableStatus = cardTableStatus;
    }

    public String getOrdinaryTableStatus() {
        return ordinaryTableStatus;
    }

    public void setOrdinaryTableStatus(String ordinaryTableStatus) {
        this.ordinaryTableStatus = ordinaryTableStatus;
    }

    public String getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(String securityStatus) {
        this.securityStatus = securityStatus;
    }

    public String getSecurityCheckStatus() {
        return securityCheckStatus;
    }

    public void setSecurityCheckStatus(String securityCheckStatus) {
        this.securityCheckStatus = securityCheckStatus;
    }

    public String getItemCompanyId() {
        return itemCompanyId;
    }

    public void setItemCompanyId(String itemCompanyId) {
        this.itemCompanyId = itemCompanyId;
    }

    public String getItemStationId() {
        return itemStationId;
    }

    public void setItemStationId(String itemStationId) {
        this.itemStationId = itemStationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getSaleItemType() {
        return saleItemType;
    }

    public void setSaleItemType(String saleItemType) {
        this.saleItemType = saleItemType;
    }

    public Integer getInsuranceMark() {
        return insuranceMark;
    }

    public void setInsuranceMark(Integer insuranceMark) {
        this.insuranceMark = insuranceMark;
    }

    public String getReductionDetail() {
        return reductionDetail;
    }

    public void setReductionDetail(String reductionDetail) {
        this.reductionDetail = reductionDetail;
    }

    public Integer getScanQrFlag() {
        return scanQrFlag;
    }

    public void setScanQrFlag(Integer scanQrFlag) {
        this.scanQrFlag = scanQrFlag;
    }

    public String getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(String canDelete) {
        this.canDelete = canDelete;
    }

    public String getShowServiceItemStatus() {
        return showServiceItemStatus;
    }

    public void setShowServiceItemStatus(String showServiceItemStatus) {
        this.showServiceItemStatus = showServiceItemStatus;
    }

    public String getSpanSationAddMaterial() {
        return spanSationAddMaterial;
    }

    public void setSpanSationAddMaterial(String spanSationAddMaterial) {
        this.spanSationAddMaterial = spanSationAddMaterial;
    }

}
