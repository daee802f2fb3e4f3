/*
 * Holds one row of the material_used table as a mutable bean: a material used against a work order
 * and service item, with its price, quantity, amounts, warranty window, storage, sale and channel
 * details. Each field has a getter and setter that store and return the value exactly as given.
 * There is no validation, no default and no derived value, so any field may be null and no amount
 * is kept in step with another. The table name and alias are exposed as constants on the class.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class MaterialUsedPo extends BasePo {

    /**
     * Serialization version id. When the class is serializable, changing it makes data written
     * with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A compile-time String constant, so referencing code gets the value inlined when compiled and
     * must be recompiled to see a change. The same holds for TABLE_ALIAS.
     */
    public static final String TABLE_NAME = "material_used";
    public static final String TABLE_ALIAS = "MaterialUsed";

    /**
     * Integer wrapper, so it stays null until set. The row id and materialUsedUuid are separate
     * fields, and neither is derived from the other.
     */
    private Integer materialUsedId;
    private Integer workOrderId;
    private Integer serviceItemId;
    /**
     * Held as a String while workOrderId and serviceItemId are Integers, so lookups by fitting
     * compare text with equals, not numbers.
     */
    private String fittingId;
    private Integer fittingType;
    private String fittingNo;
    private String fittingName;
    /**
     * Amounts are BigDecimal and stored as given. receivableMoney is not computed from unitPrice
     * times usedCount, so callers must set it. Compare these values with compareTo, because equals
     * also checks scale: 2.0 and 2.00 are unequal under equals, but compareTo returns 0.
     */
    private BigDecimal unitPrice;
    private BigDecimal usedCount;
    private BigDecimal receivableMoney;
    /**
     * Independent of receivableMoney; nothing here keeps the paid amount at or below the
     * receivable one.
     */
    private BigDecimal paidMoney;
    private String sellerName;
    private String equipmentId;
    /**
     * The two warranty dates are not checked against each other, so an end date earlier than the
     * begin date is stored without complaint.
     */
    private Date warrantyEndDate;
    private Date warrantyBeginDate;
    private String itemId;
    private String saleAfterFlag;
    private String materialCompanyId;
    private String materialAttribute;
    private String materialStorageId;
    /**
     * serviceCompanyId and materialClass are public. Code may read and write them directly as well
     * as through their accessors, and a direct write skips the setter.
     */
    public Integer serviceCompanyId;
    public Integer materialClass;
    /**
     * The accessors keep this spelling, so bean-based mapping sees the property as
     * materailStationId.
     */
    private String materailStationId;
    private String equipmentCode;
    private String storageBusType;
    private String saleOrderNo;
    private Integer insuranceMark;
    private String materialUsedUuid;
    private Integer maintenanceChannelId;
    private String maintenanceChannelMark;
    private Integer stockInventoryId;
    /**
     * Its getter is getIsThreepartyMerchanCost, so bean introspection names the property
     * isThreepartyMerchanCost, keeping the is prefix.
     */
    private Integer isThreepartyMerchanCost;
    public String getMaterialUsedUuid() {
        return materialUsedUuid;
    }

    public void setMaterialUsedUuid(String materialUsedUuid) {
        this.materialUsedUuid = materialUsedUuid;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getSaleAfterFlag() {
        return saleAfterFlag;
    }

    public void setSaleAfterFlag(String saleAfterFlag) {
        this.saleAfterFlag = saleAfterFlag;
    }

    public String getSaleOrderNo() {
        return saleOrderNo;
    }

    public void setSaleOrderNo(String saleOrderNo) {
        this.saleOrderNo = saleOrderNo;
    }

    public String getStorageBusType() {
        return storageBusType;
    }

    public void setStorageBusType(String storageBusType) {
        this.storageBusType = storageBusType;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getMaterialCompanyId() {
        return materialCompanyId;
    }

    public void setMaterialCompanyId(String materialCompanyId) {
        this.materialCompanyId = materialCompanyId;
    }

    public String getMaterialAttribute() {
        return materialAttribute;
    }

    public void setMaterialAttribute(String materialAttribute) {
        this.materialAttribute = materialAttribute;
    }

    public String getMaterialStorageId() {
        return materialStorageId;
    }

    public void setMaterialStorageId(String materialStorageId) {
        this.materialStorageId = materialStorageId;
    }

    public String getMaterailStationId() {
        return materailStationId;
    }

    public void setMaterailStationId(String materailStationId) {
        this.materailStationId = materailStationId;
    }

    public Integer getMaterialClass() {
        return materialClass;
    }

    public void setMaterialClass(Integer materialClass) {
        this.materialClass = materialClass;
    }

    public Integer getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(Integer serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public Integer getMaterialUsedId() {
        return materialUsedId;
    }

    public void setMaterialUsedId(Integer value) {
        this.materialUsedId = value;
    }

    public Integer getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(Integer value) {
        this.workOrderId = value;
    }

    public Integer getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(Integer value) {
        this.serviceItemId = value;
    }

    public String getFittingId() {
        return fittingId;
    }

    public void setFittingId(String value) {
        this.fittingId = value;
    }

    public Integer getFittingType() {
        return fittingType;
    }

    public void setFittingType(Integer value) {
        this.fittingType = value;
    }

    public String getFittingNo() {
        return fittingNo;
    }

    public void setFittingNo(String value) {
        this.fittingNo = value;
    }

    public String getFittingName() {
        return fittingName;
    }

    public void setFittingName(String value) {
        this.fittingName = value;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal value) {
        this.unitPrice = value;
    }

    public BigDecimal getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(BigDecimal value) {
        // Stores the count unchecked; null, zero and negative values are all accepted.
        this.usedCount = value;
    }

    public BigDecimal getReceivableMoney() {
        return receivableMoney;
    }

    public void setReceivableMoney(BigDecimal value) {
        this.receivableMoney = value;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal value) {
        this.paidMoney = value;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String value) {
        this.sellerName = value;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String value) {
        this.equipmentId = value;
    }

    /**
     * Returns the stored Date itself, not a copy, so a caller that mutates it changes this bean.
     * The setter and the warranty-begin accessors likewise keep the caller's reference.
     */
    public Date getWarrantyEndDate() {
        return warrantyEndDate;
    }

    public void setWarrantyEndDate(Date value) {
        this.warrantyEndDate = value;
    }

    public Date getWarrantyBeginDate() {
        return warrantyBeginDate;
    }

    public void setWarrantyBeginDate(Date value) {
        this.warrantyBeginDate = value;
    }

    public Integer getInsuranceMark() {
        return insuranceMark;
    }

    public void setInsuranceMark(Integer insuranceMark) {
        this.insuranceMark = insuranceMark;
    }

    public Integer getMaintenanceChannelId() {
        return maintenanceChannelId;
    }

    public void setMaintenanceChannelId(Integer maintenanceChannelId) {
        this.maintenanceChannelId = maintenanceChannelId;
    }

    public String getMaintenanceChannelMark() {
        return maintenanceChannelMark;
    }

    public void setMaintenanceChannelMark(String maintenanceChannelMark) {
        this.maintenanceChannelMark = maintenanceChannelMark;
    }

    public Integer getStockInventoryId() {
        return stockInventoryId;
    }

    public void setStockInventoryId(Integer stockInventoryId) {
        this.stockInventoryId = stockInventoryId;
    }

    public Integer getIsThreepartyMerchanCost() {
        return isThreepartyMerchanCost;
    }

    public void setIsThreepartyMerchanCost(Integer isThreepartyMerchanCost) {
        this.isThreepartyMerchanCost = isThreepartyMerchanCost;
    }
}
