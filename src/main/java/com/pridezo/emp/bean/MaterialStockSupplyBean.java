/*
 * Public fields pairing an applying location with a supplying employee, location and station, plus
 * a list of StockInventoryBean entries, with no accessors or checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialStockSupplyBean implements Serializable{

    public int applyLocationId;
    public int supplyEmpId;
    public int supplyLocationId;
    public int supplyStationId;
    public int storageType;
    public List<StockInventoryBean> materialInventoryList;

}
