/*
 * Holds visit fee settings: a fee item ID and, for the outlet side and the customer side each, a
 * charge flag, a fee amount, a parts fee and a parts threshold; none are primitives, so any can be
 * null.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class VisitFeeDTO implements Serializable {
    public Integer visitingFeeServiceItem;//上门费收费项目ID
    /**
     * 是否收取上门费(0-否 1-是)
     */
    public Integer busCommissionStandard;
    /**
     * 收取上门费金额
     */
    public BigDecimal busCommissionValue;
    /**
     * 网点可收取上门费用材料
     */
    public BigDecimal busPartsFee;
    /**
     * 网点可收上门费用材料的金额
     */
    public BigDecimal busPartsAmountThreshold;
    /**
     * 是否收取上门费(0-否 1-是)
     */
    public Integer userCommissionStandard;
    /**
     * 收取上门费金额
     */
    public BigDecimal userCommissionValue;
    /**
     * 客户可收取上门费用材料的金额
     */
    public BigDecimal userOnsiteAmountThreshold;
    /**
     * 客户可收取上门费用材料
     */
    public BigDecimal userOnsiteFee;
}
