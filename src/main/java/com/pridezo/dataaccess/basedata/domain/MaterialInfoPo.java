/*
 * Holds one material catalog entry: ids and codes, name, channel and class ids, measure unit,
 * purchase and sale prices, two guarantee periods, service company, several flags, audit fields,
 * an optional equipment code and a stock count. Every instance field is private with a
 * pass-through getter and setter, so the object only carries data and imposes no validation or
 * call order. Flags are Integer codes except sellFlag, which is a String, and each starts as null
 * until set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class MaterialInfoPo extends BasePo {

    private static final long serialVersionUID = 1L;
    public static final String TABLE_ALIAS = "MaterialInfo";
    public static final String TABLE_NAME = "material_info";

    private String materialId;
    /**
     * 设备编号，对于设备回收物料必填
     */
    private String equipmentCode;
    public String getEquipmentCode() {
        return equipmentCode;
    }

    /**
     * Stores any value, null included; the class does not tie it to relatedEquipFlag or to the
     * material type.
     */
    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }


    private String materialNo;
    private String materialName;
    private Integer maintenanceChannelId;
    private Integer bigClassId;
    private Integer materialClass;
    /**
     * 三表对象
     */
    private Integer materialType;
    private String measureUnit;
    /**
     * The two prices are independent; no margin or relation between them is computed or checked.
     */
    private BigDecimal purchasePrice;
    private BigDecimal salePrice;
    /**
     * 服务公司id
     */
    private Integer serviceCompanyId;
    /**
     * Two separate guarantee periods held as Integer; neither is derived from the other, and null
     * means it was never set.
     */
    private Integer venderGuarantee;
    private Integer platformGuarantee;
    private String operatorComp;
    /**
     * 与设备相关的标志(0:非设备；1：设备)
     */
    private Integer relatedEquipFlag;

    /**
     * The getter's comment gives 1 for deleted and 2 for not deleted, so 0 is not one of the
     * codes; a test for deleted rows should compare with 1 rather than check for non-zero.
     */
    private Integer deleteFlag;

    private String originalSystemMaterialNo;

    /**
     * Audit fields are plain data: no timestamp or user is filled in automatically, and the
     * setters are the only way they change.
     */
    private Integer createUser;
    private Date createTime;
    private Integer updateUser;
    private Date updateTime;

    /**
     * A catalog-level count, separate from the per-location stock in MaterialStockInventoryPo;
     * nothing in this class links the two.
     */
    private BigDecimal stockCount;

    private String sellFlag;

    private Integer specialMaterialFlag;

    public Integer getSpecialMaterialFlag() {
        return specialMaterialFlag;
    }

    public void setSpecialMaterialFlag(Integer specialMaterialFlag) {
        this.specialMaterialFlag = specialMaterialFlag;
    }

    public String getSellFlag() {
        return sellFlag;
    }

    public void setSellFlag(String sellFlag) {
        this.sellFlag = sellFlag;
    }

    public BigDecimal getStockCount() {
        return stockCount;
    }

    public void setStockCount(BigDecimal stockCount) {
        this.stockCount = stockCount;
    }

    public Integer getServiceCompanyId() {
        return serviceCompanyId;
    }

    /**
     * Integer here, while MaterialStockInventoryPo holds serviceCompanyId as a String, so copying
     * between them needs a conversion, for example Integer 12 to "12".
     */
    public void setServiceCompanyId(Integer serviceCompanyId) {
        this.serviceCompanyId = serviceCompanyId;
    }

    /**
     * 标准物料关联表主键id
     */
    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String value) {
        this.materialId = value;
    }

    /**
     * 维修渠道
     */
    public Integer getMaintenanceChannelId() {
        return maintenanceChannelId;
    }

    public void setMaintenanceChannelId(Integer maintenanceChannelId) {
        this.maintenanceChannelId = maintenanceChannelId;
    }

    /**
     * 物料大类
     */
    public Integer getBigClassId() {
        return bigClassId;
    }

    public void setBigClassId(Integer value) {
        this.bigClassId = value;
    }

    /**
     * 小类
     */
    public Integer getMaterialClass() {
        return materialClass;
    }

    public void setMaterialClass(Integer value) {
        this.materialClass = value;
    }

    /**
     * 物料名称
     */
    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String value) {
        this.materialName = value;
    }

    /**
     * 物料编码
     */
    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String value) {
        this.materialNo = value;
    }

    /**
     * 物料销售金额
     */
    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal value) {
        this.salePrice = value;
    }

    /**
     * 与设备相关的标志(0:非设备；1：设备)
     */
    public Integer getRelatedEquipFlag() {
        return relatedEquipFlag;
    }

    /**
     * Integer, so null is possible; MaterialUsedExpandPo holds the same flag as a primitive int,
     * and unboxing a null while copying it over throws NullPointerException.
     */
    public void setRelatedEquipFlag(Integer value) {
        this.relatedEquipFlag = value;
    }

    /**
     * 原系统物料编码
     */
    public String getOriginalSystemMaterialNo() {
        return originalSystemMaterialNo;
    }

    public void setOriginalSystemMaterialNo(String value) {
        this.originalSystemMaterialNo = value;
    }

    /**
     * 是否删除，1：是；2：否
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer value) {
        this.deleteFlag = value;
    }

    public Integer getMaterialType() {
        return materialType;
    }

    public void setMaterialType(Integer value) {
        this.materialType = value;
    }

    /**
     * 计量单位
     */
    public String getMeasureUnit() {
        return measureUnit;
    }

    public void setMeasureUnit(String value) {
        this.measureUnit = value;
    }

    /**
     * 价格
     */
    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal value) {
        this.purchasePrice = value;
    }

    /**
     * 厂家保修期限
     */
    public Integer getVenderGuarantee() {
        return venderGuarantee;
    }

    public void setVenderGuarantee(Integer value) {
        this.venderGuarantee = value;
    }

    /**
     * 平台保修期限
     */
    public Integer getPlatformGuarantee() {
        return platformGuarantee;
    }

    public void setPlatformGuarantee(Integer value) {
        this.platformGuarantee = value;
    }

    /**
     * 操作厂商
     */
    public String getOperatorComp() {
        return operatorComp;
    }

    public void setOperatorComp(String value) {
        this.operatorComp = value;
    }

    /**
     * 创建人
     */
    public Integer getCreateUser() {
        return createUser;
    }

    public void setCreateUser(Integer value) {
        this.createUser = value;
    }

    /**
     * 创建时间
     */
    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The given Date reference is kept, so later changes to that Date object show up through
     * getCreateTime.
     */
    public void setCreateTime(Date value) {
        this.createTime = value;
    }

    /**
     * 更新人
     */
    public Integer getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(Integer value) {
        this.updateUser = value;
    }

    /**
     * 更新时间
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

}
