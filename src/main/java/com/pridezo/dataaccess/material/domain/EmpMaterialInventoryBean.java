/*
 * Extends the material record with an employee's stock context: inventory id, storage location,
 * station, unit, sale details and per-use flags. Callers fill it, then convert it.
 * toEmpSampleMaterialBean turns it into an EmpSampleMaterialBean for sample or usage handling.
 * getMaterialStockInventoryPo turns it into a MaterialStockInventoryPo that holds only the stock
 * row's columns. Several fields carry ContentValueKey(ignore = true), which marks them as ignored
 * by ContentValuesUtils' key handling.
 */
package com.pridezo.dataaccess.material.domain;

import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;
import com.pridezo.dataaccess.basedata.domain.MaterialStockInventoryPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

import java.math.BigDecimal;
import java.sql.Date;

public class EmpMaterialInventoryBean extends MaterialInfoPo {

    /*****
     *  【计量单位】
     */
    public String unitName;
    /*****
     * 【单位位数】
     *
     */
    public Integer decimalScale;
    /*****
     * 【出售标志】
     *
     */
    public String sellFlag;
    /*****
     * 【异动单id】
     *
     */
    public String itemId;

    public String materialUsedUuid;
    /*****
     * 【销售单号】
     *
     */
    public String saleOrderNo;

    /*****
     * 【库存所在站点id】
     *
     */
    public String stationId;

    /**
     * Kept private and reached through getEmpId/setEmpId. Both toEmpSampleMaterialBean and
     * getMaterialStockInventoryPo copy it onward.
     */
    private Integer empId;
    public String storageBusType;
    public String saleItemType;
    private Integer stockInventoryId;
    /**
     * Of the four ignore-annotated markers, toEmpSampleMaterialBean carries only
     * maintenanceChannelMark to the sample bean. insuranceMark, equipmentId and
     * serviceItemInsuranceMark stay on this bean.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    public Integer insuranceMark;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    public String maintenanceChannelMark;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    public String equipmentId;

    @ContentValuesUtils.ContentValueKey(ignore = true)
    public Integer serviceItemInsuranceMark;

    //三方计费标识
    public Integer isThreepartyMerchanCost;
    /****
     *
     * 本次物料使用数量
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    public BigDecimal usedCount;

    /**
     * Set through setStorageLocationId and copied into both conversion results.
     */
    private Integer storageLocationId;

    public Date getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Date update_time) {
        this.update_time = update_time;
    }

    public Integer getStockInventoryId() {
        return stockInventoryId;
    }

    public void setStockInventoryId(Integer stock_inventory_id) {
        this.stockInventoryId = stock_inventory_id;
    }

    /**
     * Read and written only through getUpdate_time/setUpdate_time. getMaterialStockInventoryPo
     * reads the inherited getUpdateTime() rather than this field.
     */
    private Date update_time;

    public Integer getInsuranceMark() {
        return insuranceMark;
    }

    public String getMaintenanceChannelMark() {
        return maintenanceChannelMark;
    }

    public void setMaintenanceChannelMark(String maintenanceChannelMark) {
        this.maintenanceChannelMark = maintenanceChannelMark;
    }

    public void setInsuranceMark(Integer insuranceMark) {
        this.insuranceMark = insuranceMark;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public Integer getServiceItemInsuranceMark() {
        return serviceItemInsuranceMark;
    }

    public void setServiceItemInsuranceMark(Integer serviceItemInsuranceMark) {
        this.serviceItemInsuranceMark = serviceItemInsuranceMark;
    }

    public Integer getIsThreepartyMerchanCost() {
        return isThreepartyMerchanCost;
    }


    public void setIsThreepartyMerchanCost(Integer isThreepartyMerchanCost) {
        this.isThreepartyMerchanCost = isThreepartyMerchanCost;
    }

    public BigDecimal getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(BigDecimal usedCount) {
        this.usedCount = usedCount;
    }

    /**
     * copyToSibling first fills a new EmpSampleMaterialBean. Then stock id, employee, stock count,
     * unit, scale, location, station, sale flag, channel id and mark, material class and storage
     * business type are set on it explicitly. usedCount, itemId and saleOrderNo are not carried
     * over.
     */
    public EmpSampleMaterialBean toEmpSampleMaterialBean() {
        EmpSampleMaterialBean empSampleMaterialBean = copyToSibling(new EmpSampleMaterialBean());
        empSampleMaterialBean.setStockInventoryId(stockInventoryId);
        empSampleMaterialBean.setEmpId(empId);
        empSampleMaterialBean.setStockCount(getStockCount());
        empSampleMaterialBean.unitName = this.unitName;
        empSampleMaterialBean.decimalScale = this.decimalScale;
        empSampleMaterialBean.storageLocationId = this.storageLocationId;
        empSampleMaterialBean.stationId = this.stationId;
        // Prefers this bean's own sellFlag field, and falls back to what the inherited
        // getSellFlag() returns when that field is null.
        empSampleMaterialBean.setSellFlag(this.sellFlag != null ? this.sellFlag : getSellFlag());
        empSampleMaterialBean.setMaintenanceChannelId(getMaintenanceChannelId());
        empSampleMaterialBean.setMaintenanceChannelMark(getMaintenanceChannelMark());
        empSampleMaterialBean.setMaterialClass(getMaterialClass());
        empSampleMaterialBean.storageBusType = storageBusType;
        return empSampleMaterialBean;
    }

    public Integer getStorageLocationId() {
        return storageLocationId;
    }

    public void setStorageLocationId(Integer storage_location_id) {
        this.storageLocationId = storage_location_id;
    }

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer emp_id) {
        this.empId = emp_id;
    }

    /**
     * Projects only the inventory-row columns (employee, material, inventory id, stock count,
     * location, update time) into a fresh MaterialStockInventoryPo. Nothing else from this bean is
     * copied.
     */
    public MaterialStockInventoryPo getMaterialStockInventoryPo(){
        MaterialStockInventoryPo stockInventoryPo =new MaterialStockInventoryPo();
        stockInventoryPo.setEmpId(this.getEmpId());
        stockInventoryPo.setMaterialId(this.getMaterialId());
        stockInventoryPo.setStockInventoryId(this.getStockInventoryId());
        stockInventoryPo.setStockCount(this.getStockCount());
        stockInventoryPo.setStorageLocationId(this.getStorageLocationId());
        stockInventoryPo.setUpdateTime(this.getUpdateTime());
        return stockInventoryPo;
    }
}
