/*
 * Maps one row of after_sale_service_po on top of BasePo: a service record linked to a process,
 * equipment, work order, service item, company and station. It also carries brand, device and
 * material values beside their old* counterparts, fault and repair text, and return details. Every
 * field is a String with a plain getter and setter, so no field is parsed, checked or derived from
 * another. Pairs such as brandName and oldBrandName, or faultCause and faultCauseId, are separate
 * properties that callers must keep consistent themselves.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * Row of after_sale_service_po.
 */
public class AfterSaleServicePo extends BasePo {

    /**
     * Pinned at 1L; changing it makes previously serialized instances unreadable by Java
     * serialization.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A compile-time constant inlined into the classes that read it, so a change needs every one
     * of those classes recompiled.
     */
    public static final String TABLE_NAME = "after_sale_service_po";

    /**
     * All linking ids are Strings here, while SvcOrderServiceItemPo and ServiceItemSeceneInfoPo
     * hold workOrderId and serviceItemId as Integer. Values crossing between them need conversion,
     * e.g. Integer.valueOf("42").
     */
    private String processId;
    private String equipmentId;
    private String workOrderId;
    private String serviceItemId;
    private String companyId;
    private String afterSaleServiceType;
    private String brandName;
    /**
     * Independent of brandName: setting one leaves the other untouched. The same holds for
     * oldDeviceCode and oldMaterialNo against their partners.
     */
    private String oldBrandName;
    private String deviceCode;
    private String oldDeviceCode;
    private String deviceUuid;
    private String equipmentName;
    private String faultCause;
    /**
     * The id and its text in faultCause are stored separately, so updating only the id leaves
     * stale text behind; the same applies to maintenanceMeasureId and returnReasonId.
     */
    private String faultCauseId;
    /**
     * A String rather than a boolean, so any text is accepted and callers decide which values
     * count as yes; the same applies to unpack and isAppCreate.
     */
    private String isChangeFittings;
    private String maintenanceMeasure;
    private String maintenanceMeasureId;
    private String materialNo;
    private String oldMaterialNo;
    /**
     * Like deviceUuid, this is stored next to its code with no check that the two agree.
     */
    private String materialUuid;
    private String remark;
    private String returnReason;
    private String returnReasonId;
    private String stationId;
    private String unpack;
    /**
     * itemId and itemName are held as Strings here, whereas SvcOrderServiceItemPo keeps itemId as
     * an Integer.
     */
    private String itemId;
    private String itemName;
    private String isAppCreate;
    /**
     * Spelled salesOrderNo here but saleOrderNo in SvcOrderServiceItemPo, so a copy that matches
     * properties by name will not carry this value between the two.
     */
    private String salesOrderNo;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(String serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getAfterSaleServiceType() {
        return afterSaleServiceType;
    }

    public void setAfterSaleServiceType(String afterSaleServiceType) {
        this.afterSaleServiceType = afterSaleServiceType;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getOldBrandName() {
        return oldBrandName;
    }

    public void setOldBrandName(String oldBrandName) {
        this.oldBrandName = oldBrandName;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getOldDeviceCode() {
        return oldDeviceCode;
    }

    public void setOldDeviceCode(String oldDeviceCode) {
        this.oldDeviceCode = oldDeviceCode;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getFaultCause() {
        return faultCause;
    }

    public void setFaultCause(String faultCause) {
        this.faultCause = faultCause;
    }

    public String getFaultCauseId() {
        return faultCauseId;
    }

    public void setFaultCauseId(String faultCauseId) {
        this.faultCauseId = faultCauseId;
    }

    public String getIsChangeFittings() {
        return isChangeFittings;
    }

    public void setIsChangeFittings(String isChangeFittings) {
        this.isChangeFittings = isChangeFittings;
    }

    public String getMaintenanceMeasure() {
        return maintenanceMeasure;
    }

    public void setMaintenanceMeasure(String maintenanceMeasure) {
        this.maintenanceMeasure = maintenanceMeasure;
    }

    public String getMaintenanceMeasureId() {
        return maintenanceMeasureId;
    }

    public void setMaintenanceMeasureId(String maintenanceMeasureId) {
        this.maintenanceMeasureId = maintenanceMeasureId;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public String getOldMaterialNo() {
        return oldMaterialNo;
    }

    public void setOldMaterialNo(String oldMaterialNo) {
        this.oldMaterialNo = oldMaterialNo;
    }

    public String getMaterialUuid() {
        return materialUuid;
    }

    public void setMaterialUuid(String materialUuid) {
        this.materialUuid = materialUuid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getReturnReasonId() {
        return returnReasonId;
    }

    public void setReturnReasonId(String returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getUnpack() {
        return unpack;
    }

    public void setUnpack(String unpack) {
        this.unpack = unpack;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getIsAppCreate() {
        return isAppCreate;
    }

    public void setIsAppCreate(String isAppCreate) {
        this.isAppCreate = isAppCreate;
    }

    public String getSalesOrderNo() {
        return salesOrderNo;
    }

    public void setSalesOrderNo(String salesOrderNo) {
        this.salesOrderNo = salesOrderNo;
    }

}
