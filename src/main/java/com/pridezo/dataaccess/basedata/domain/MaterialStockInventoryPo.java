/*
 * Holds one stock row for a material: its integer id, the storage location and employee it belongs
 * to, the material id and number, the service company and station ids as strings, and three
 * BigDecimal quantities for total, blocked and available stock. The accessors pass values straight
 * through, so the three quantities are stored side by side and none is computed from the others.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class MaterialStockInventoryPo extends BasePo {

    private static final long serialVersionUID = 1L;
    public static final String TABLE_ALIAS = "MaterialStockInventory";
    public static final String TABLE_NAME = "material_stock_inventory";

    /**
     * Key types are mixed: this id, storageLocationId and empId are Integer while materialId,
     * serviceCompanyId and stationId are String, so each must be compared with a value of the
     * matching type.
     */
    private Integer stockInventoryId;
    private Integer storageLocationId;
    private String materialId;
    private Integer empId;
    /**
     * Not tied to the blocked and available counts: a total of 10 with 3 blocked does not make
     * checkStockCount 7; each holds whatever its setter received.
     */
    private BigDecimal stockCount;
    private Date updateTime;
    private String materialNo;
    private String serviceCompanyId;
    private String stationId;
    //已冻结库存
    private BigDecimal blockedStockCount;
    //可用库存
    private BigDecimal checkStockCount;

    public BigDecimal getBlockedStockCount() {
        return blockedStockCount;
    }

    public void setBlockedStockCount(BigDecimal blockedStockCount) {
        this.blockedStockCount = blockedStockCount;
    }

    public BigDecimal getCheckStockCount() {
        return checkStockCount;
    }

    public void setCheckStockCount(BigDecimal checkStockCount) {
        this.checkStockCount = checkStockCount;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public String getServiceCompanyId() {
        return serviceCompanyId;
    }

    public void setServiceCompanyId(String serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    /**
     * 物料库存表主键
     */
    public Integer getStockInventoryId() {
        return stockInventoryId;
    }

    public void setStockInventoryId(Integer value) {
        this.stockInventoryId = value;
    }

    /**
     * 库位主键
     */
    public Integer getStorageLocationId() {
        return storageLocationId;
    }

    public void setStorageLocationId(Integer value) {
        this.storageLocationId = value;
    }

    /**
     * 物料主键
     */
    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String value) {
        this.materialId = value;
    }

    /**
     * 员工主键
     */
    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer value) {
        this.empId = value;
    }

    /**
     * 库存数量
     */
    public BigDecimal getStockCount() {
        return stockCount;
    }

    public void setStockCount(BigDecimal value) {
        this.stockCount = value;
    }

    /**
     * 更新时间
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * The caller's Date is stored by reference, not copied.
     */
    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

}
