/*
 * Plain serializable record for one sample material line: a sale price kept as text, a double
 * quantity with its decimal-place count, unit and material names and ids, storage and station ids,
 * and a maintenance-channel flag.
 */
package com.pridezo.dataaccess.sample.domain;

import java.io.Serializable;

public class EmpSampleDetailMaterial implements Serializable{
    

    public String salePrice;//销售价格

    public double amount;//操作数量

    
    public Integer decimalScale ;//小数位

    public String unitName;//单位名称

    public String materialNo;   //物料编码

    public String materialName;//物料

    public String materialId;

    public String storageLocationId;//存储地点ID
    
    public String stationName;
    public String stationId;

    /**
     * 维控渠道标识 1不可维控 2可维控
     */
    public String maintenanceChannelMark;

}
