/*
 * A Serializable stock record with public fields for station, stock, material, storage and
 * employee identifiers, plus stock and applied quantities as BigDecimal. The int fields default to
 * 0.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class StockInventoryBean implements Serializable {
    public String stationName;

    public int stockInventoryId;
    public String stockName;
    public int stationId;
    public int serviceCompanyId;
    public String materialId;
    public String materialName;
    public String materialNo;
    public int storageType;
    public String unitName;
    public int empId;
    public String empName;
    public BigDecimal stockCount;
    public BigDecimal applyCount;
    public int storageLocationId;
    public int storageLocationType;

    public String maintenanceChannelMark;
    public String multiSkillEmpPlatNo;

    /**
     * A boxed Integer, so it stays null until assigned, unlike the primitive ints above.
     */
    public Integer decimalScale;
}
