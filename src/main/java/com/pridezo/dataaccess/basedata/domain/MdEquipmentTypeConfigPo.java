/*
 * Holds one row of the md_equipment_type_config table: a dictionary entry's id, type key and code,
 * with a service life, a verification period and warning settings. Its accessors store and return
 * values unchanged.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;

public class MdEquipmentTypeConfigPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * A compile-time constant, so referencing code inlines the value and must be recompiled after
     * a change.
     */
    public static final String TABLE_NAME = "md_equipment_type_config";
    public static final String TABLE_ALIAS = "MdEquipmentTypeConfigPo";

    private Integer equipmentTypeDicId; //燃气表型号
    private String dictTypeKey;// 燃气表型号
    /**
     * Read and written through getDicCode and setDicCode, so JavaBeans-based mapping sees the
     * property as dicCode, not dictCode.
     */
    private Integer dictCode; // 字典key
    /**
     * BigDecimal, so a fractional value such as 7.5 stays exact, while verificationPeriod and
     * warningTime are whole Integers.
     */
    private BigDecimal serviceLife; // 使用年限，折旧，燃气表有使用年限
    private Integer verificationPeriod; // 强检周期
    private Integer warningTime; // 提前预警时间
    /**
     * An Integer wrapper, so null and 0 are distinct unset and set states for readers.
     */
    private Integer warningBased; // 预警依据

    public Integer getVerificationPeriod() {
        return verificationPeriod;
    }

    public void setVerificationPeriod(Integer verificationPeriod) {
        this.verificationPeriod = verificationPeriod;
    }

    public String getDictTypeKey() {
        return dictTypeKey;
    }

    public void setDictTypeKey(String dictTypeKey) {
        this.dictTypeKey = dictTypeKey;
    }

    public Integer getEquipmentTypeDicId() {
        return equipmentTypeDicId;
    }

    public void setEquipmentTypeDicId(Integer equipmentTypeDicId) {
        this.equipmentTypeDicId = equipmentTypeDicId;
    }

    public Integer getDicCode() {
        return dictCode;
    }

    public void setDicCode(Integer dictCode) {
        this.dictCode = dictCode;
    }

    public BigDecimal getServiceLife() {
        return serviceLife;
    }

    public void setServiceLife(BigDecimal serviceLife) {
        this.serviceLife = serviceLife;
    }

    public Integer getWarningTime() {
        return warningTime;
    }

    public void setWarningTime(Integer warningTime) {
        this.warningTime = warningTime;
    }

    public Integer getWarningBased() {
        return warningBased;
    }

    public void setWarningBased(Integer warningBased) {
        this.warningBased = warningBased;
    }
}
