/*
 * Holds one material line in a material request: names and numbers, the requested, stock and
 * actual amounts as BigDecimal, and several ids. decimalScale gives the decimal places allowed for
 * this material. The bean itself does not round any amount to that scale.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MaterialAppDetailsBean implements Serializable{

    public String materialName;
    public String materialNo;
    public String unitName;
    public BigDecimal applyCount;//申请数量
    public BigDecimal stockCount;//转出库存量（库存量）
    public int empId;//申请人ID
    public int decimalScale;//此物料支持的小数点几位
    public BigDecimal actualCount;//实际调拨量
    public int stockInventoryId;//库存ID
    public int applySecondInventoryId;//二次申请ID
    public String maintenanceChannelMark;//保养渠道
    public String originalSystemMaterialNo;//原系统物料ID

    public int storageLocationId;//保存转出方仓库ID
    public String materialId;//物料ID
}
