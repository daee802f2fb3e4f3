/*
 * Holds one material's stock record at a storage location as public fields. The counts use
 * BigDecimal, which keeps decimal quantities exact. decimalScale is a nullable Integer, so readers
 * must handle null before using it.
 */
package com.pridezo.dataaccess.SvcService.domain;

import java.io.Serializable;
import java.math.BigDecimal;

public class MaterialStockInfo implements Serializable {
    public String unitName;
    public BigDecimal stockCount;
    public BigDecimal applyCount;
    public BigDecimal checkStockCount;
    public BigDecimal blockedStockCount;
    public String materialId;
    public String materialName;
    public Integer decimalScale;
    public int bigClassId;
    public String serviceCompanyId;//服务分公司id
    public String materialNo;//物料号
    public String stationName;
    public Integer stationId;
    public int storageLocationId;//仓位id
    public String maintenanceChannelMark;
    public int stockInventoryId;
    public boolean isCheck;
    public int empId;
}
