/*
 * Represents one material line in an employee's sample or usage flow. It extends the material
 * record with quantity, pricing, stock, service-item and display state.
 * EmpMaterialInventoryBean.toEmpSampleMaterialBean builds it, or
 * EmpSampleBean.toEmpSampleMaterialBean creates it with empSampleBean pointing at a wrapper of
 * that sample. Its amount feeds EmpSampleBean's price total. Most fields are public and also have
 * plain accessors, so reading the field or the getter gives the same value.
 */
package com.pridezo.dataaccess.material.domain;

import com.pridezo.dataaccess.basedata.domain.MaterialInfoPo;

import java.math.BigDecimal;

public class EmpSampleMaterialBean extends MaterialInfoPo {
    /**
     * Quantity as a BigDecimal. EmpSampleBean.getSampleSumPrice multiplies it by the sale price,
     * and a null amount contributes 0.
     */
    private BigDecimal amount;
    // 所属工单样品扣除物料对象
    public EmpSampleBean empSampleBean;
    public String equipmentId;
    public Integer insuranceMark;
    public String maintenanceChannelMark;
    //商品性质
    public int itemType=1;//商品性质 0:原装 1:配件 2.定制商品
    public String unitName;
    /**
     * These three ids are primitive ints, so an unset value reads as 0 rather than null.
     */
    public int big_class_id;//物料大类id
    public int materialUsedId;//物料使用表id
    public int empReduction;//人员绩效折扣
    /**
     * Public and boxed, with no accessor here. EmpMaterialInventoryBean.toEmpSampleMaterialBean
     * writes it directly.
     */
    public Integer storageLocationId;
    /*****
     * 【单位位数】
     *
     */
    public Integer decimalScale;
    public String saleOrderNo;//销售单号

    /*****
     * 【库存所在站点id】
     *
     */
    public String stationId;

    /*****
     * 【库存所在站点名称】
     *
     */
    public String stationName;


    /**
     * Defaults to true, and isFirstShow/setFirstShow are its accessors.
     */
    public boolean isFirstShow =true;//是否是第一次进入此页面  true:是
    public boolean inGuarantee;

    /****
     * 本次使用的实际单价
     */
    public double actualPrice;
    /**
     * originAmount, calcAmount and usedCount are doubles with 0 as the unset value, unlike the
     * BigDecimal amount. EmpMaterialInventoryBean's BigDecimal usedCount is not transferred into
     * this usedCount by its conversion.
     */
    public double originAmount;
    public double calcAmount;
    public double usedCount;
    /**
     * Private fields that EmpMaterialInventoryBean.toEmpSampleMaterialBean fills through
     * setStockInventoryId and setEmpId.
     */
    private Integer stockInventoryId;
    private Integer empId;//领料人id

    public Integer orderType;
    public String sporadicBusinessFlag;
    public String storageBusType;
    //维修渠道->数据字典
    public Integer serviceItemMaintenanceChannelId;
    //维修渠道
    public String serviceItemMaintenanceChannelMark;
    //服务项目维修状态
    public Integer serviceItemMaintenanceStatus;
    //服务项目名字
    public String serviceItemName;
    //三方标识
    public Integer isThreepartyMerchanCost;


    /**
     * Set only through setSampleId/setSampleDetailId. Neither toEmpSampleMaterialBean method, in
     * EmpSampleBean or EmpMaterialInventoryBean, fills them.
     */
    private Integer sampleId;
    private Integer sampleDetailId;

    public String getServiceItemMaintenanceChannelMark() {
        return serviceItemMaintenanceChannelMark;
    }

    public void setServiceItemMaintenanceChannelMark(String serviceItemMaintenanceChannelMark) {
        this.serviceItemMaintenanceChannelMark = serviceItemMaintenanceChannelMark;
    }

    public Integer getServiceItemMaintenanceChannelId() {
        return serviceItemMaintenanceChannelId;
    }

    public void setServiceItemMaintenanceChannelId(Integer serviceItemMaintenanceChannelId) {
        this.serviceItemMaintenanceChannelId = serviceItemMaintenanceChannelId;
    }

    public Integer getServiceItemMaintenanceStatus() {
        return serviceItemMaintenanceStatus;
    }

    public void setServiceItemMaintenanceStatus(Integer serviceItemMaintenanceStatus) {
        this.serviceItemMaintenanceStatus = serviceItemMaintenanceStatus;
    }

    public EmpSampleBean getEmpSampleBean() {
        return empSampleBean;
    }

    public void setEmpSampleBean(EmpSampleBean empSampleBean) {
        this.empSampleBean = empSampleBean;
    }

    public double getUsedCount() {
        return usedCount;
    }

    public void setUsedCount(double usedCount) {
        this.usedCount = usedCount;
    }

    public double getCalcAmount() {
        return calcAmount;
    }

    public void setCalcAmount(double calcAmount) {
        this.calcAmount = calcAmount;
    }

    public double getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(double originAmount) {
        this.originAmount = originAmount;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public int getMaterialUsedId() {
        return materialUsedId;
    }

    public void setMaterialUsedId(int materialUsedId) {
        this.materialUsedId = materialUsedId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public boolean isInGuarantee() {
        return inGuarantee;
    }

    public void setInGuarantee(boolean inGuarantee) {
        this.inGuarantee = inGuarantee;
    }

    public Integer getInsuranceMark() {
        return insuranceMark;
    }

    public void setInsuranceMark(Integer insuranceMark) {
        this.insuranceMark = insuranceMark;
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

    public void setStockInventoryId(Integer stock_inventory_id) {
        this.stockInventoryId = stock_inventory_id;
    }

    public Integer getSampleId() {
        return sampleId;
    }

    public void setSampleId(Integer sample_id) {
        this.sampleId = sample_id;
    }

    public Integer getSampleDetailId() {
        return sampleDetailId;
    }

    public void setSampleDetailId(Integer sample_detail_id) {
        this.sampleDetailId = sample_detail_id;
    }

    public Integer getEmpId() {
        return empId;
    }

    public void setEmpId(Integer emp_id) {
        this.empId = emp_id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isFirstShow() {
        return isFirstShow;
    }

    public void setFirstShow(boolean firstShow) {
        isFirstShow = firstShow;
    }

    /**
     * Static constants returned by getTableAlias/getTableName. As statics, they are resolved
     * through the class named in the call, not the runtime object.
     */
    public static final String TABLE_ALIAS = "MaterialInfo";

    public static final String TABLE_NAME = "material_info";

    /**
     * 获取表别名
     */
    public static String getTableAlias() {
        return TABLE_ALIAS;
    }

    /**
     * 获取表名
     */
    public static String getTableName() {
        return TABLE_NAME;
    }
}
