/*
 * Holds one pricing rule for a material under a service company: a service fee as either a fixed
 * amount or a minimum and maximum range, a validity window, and an insurance flag with its own
 * date window. Getters and setters pass values straight through, so nothing here chooses between
 * the fixed and range amounts or checks that a start time comes before its end time.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class MaterialChangePriceConfigPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * Public constants naming the backing table and its alias; no method in this class reads them.
     */
    public static final String TABLE_NAME = "material_change_price_config";
    public static final String TABLE_ALIAS = "MaterialChangePriceConfigPo";

    /**
     * 服务公司id
     */
    private String companyId;

    /**
     * 物料id
     */
    private String materialId;

    /**
     * 物料编号
     */
    private String materialNo;

    /**
     * 服务费类型(1:固定费用 3:区间费用)
     */
    private String serviceFeeType;

    /**
     * 固定费用
     */
    private BigDecimal fixedFeeAmt;

    /**
     * 区间费用最低价
     */
    private BigDecimal rangeFeeMinAmt;

    /**
     * 区间费用最高价
     */
    private BigDecimal rangeFeeMaxAmt;

    /**
     * 生效开始时间
     */
    private Date validStartTime;

    /**
     * 生效结束时间
     */
    private Date validEndTime;
    /**
     * 是否需要保险,0:不需要，1：需要
     */
    private Integer insuranceStat;
    /**
     * 保险到期结束时间
     */
    private Date insuranceValidEndTime;
    /**
     * 保险到期开始时间
     */
    private Date insuranceValidStartTime;

    /**
     * Returns null until the setter runs; any Integer, not only the documented 0 and 1, is stored.
     */
    public Integer getInsuranceStat() {
        return insuranceStat;
    }

    public void setInsuranceStat(Integer insuranceStat) {
        this.insuranceStat = insuranceStat;
    }

    public Date getInsuranceValidStartTime() {
        return insuranceValidStartTime;
    }

    public void setInsuranceValidStartTime(Date insuranceValidStartTime) {
        this.insuranceValidStartTime = insuranceValidStartTime;
    }

    public Date getInsuranceValidEndTime() {
        return insuranceValidEndTime;
    }

    public void setInsuranceValidEndTime(Date insuranceValidEndTime) {
        this.insuranceValidEndTime = insuranceValidEndTime;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    /**
     * Kept as a String, so the documented codes must be compared as text:
     * serviceFeeType.equals("1") matches, while comparing against the number 1 never does.
     */
    public String getServiceFeeType() {
        return serviceFeeType;
    }

    public void setServiceFeeType(String serviceFeeType) {
        this.serviceFeeType = serviceFeeType;
    }

    public BigDecimal getFixedFeeAmt() {
        return fixedFeeAmt;
    }

    /**
     * BigDecimal keeps exact decimal amounts, but its equals also compares scale, so 5.0 and 5.00
     * are unequal there while compareTo returns 0 for them.
     */
    public void setFixedFeeAmt(BigDecimal fixedFeeAmt) {
        this.fixedFeeAmt = fixedFeeAmt;
    }

    public BigDecimal getRangeFeeMinAmt() {
        return rangeFeeMinAmt;
    }

    /**
     * Stored independently of rangeFeeMaxAmt; the setter does not relate the two, so a minimum of
     * 80 with a maximum of 50 is kept as given.
     */
    public void setRangeFeeMinAmt(BigDecimal rangeFeeMinAmt) {
        this.rangeFeeMinAmt = rangeFeeMinAmt;
    }

    public BigDecimal getRangeFeeMaxAmt() {
        return rangeFeeMaxAmt;
    }

    public void setRangeFeeMaxAmt(BigDecimal rangeFeeMaxAmt) {
        this.rangeFeeMaxAmt = rangeFeeMaxAmt;
    }

    public Date getValidStartTime() {
        return validStartTime;
    }

    /**
     * The Date reference is stored, not copied, so a caller changing it afterwards also changes
     * this window.
     */
    public void setValidStartTime(Date validStartTime) {
        this.validStartTime = validStartTime;
    }

    public Date getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(Date validEndTime) {
        this.validEndTime = validEndTime;
    }
}
