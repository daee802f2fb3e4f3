/*
 * Public fields describing one stock location and its StockInventoryBean entries, read and written
 * directly with no accessors or checks.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.util.List;

//仓库及其物资
public class MaterialStockBean implements Serializable {

    public int serviceCompanyId;
    public int storageLocationId;
    public String stockName;
    public int stationId;
    public int storageType;
    public int isShowRadixPoint = 0;
    public List<StockInventoryBean> materialInventoryList;// 仓库中的物资列表

}
