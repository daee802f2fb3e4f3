/*
 * Carries the price result for an entered payment amount: price name and detail text, other fees,
 * and three BigDecimal money values for the gas deduction, the amount payable and the amount
 * actually paid. The money fields start null and are stored exactly as given, with no scale or
 * rounding applied. Compare them with compareTo rather than equals, because BigDecimal equals
 * treats 1.0 and 1.00 as different.
 */
package com.pridezo.emp.bean.yyt;

import java.math.BigDecimal;

/**
 * 输入金额获取的气价信息
 */
public class GasPayMoneyBean implements java.io.Serializable {
    /**
     * This key is not final, unlike the keys in the other beans, so reassigning it changes the key
     * for every reader at once.
     */
    public static String INTENT_DATA = "GasPayMoneyBean";
    /**
     * 气价名称
     */
    private String gasPrice;

    private String gsfRemarks;

    /**
     * 气价明细
     */
    private String gasPriceDetail;

    /**
     * 其他费用
     */
    private String otherFees;

    /**
     * 燃气扣除金额
     */
    private BigDecimal gasDeductible;

    /**
     * 应付金额
     */
    private BigDecimal payableMoney;

    /**
     * 交易金额（实付金额）
     */
    private BigDecimal paidMoney;

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getOtherFees() {
        return otherFees;
    }

    public void setOtherFees(String otherFees) {
        this.otherFees = otherFees;
    }

    public BigDecimal getGasDeductible() {
        return gasDeductible;
    }

    public void setGasDeductible(BigDecimal gasDeductible) {
        this.gasDeductible = gasDeductible;
    }

    public BigDecimal getPayableMoney() {
        return payableMoney;
    }

    public void setPayableMoney(BigDecimal payableMoney) {
        this.payableMoney = payableMoney;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(BigDecimal paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getGasPriceDetail() {
        return gasPriceDetail;
    }

    public void setGasPriceDetail(String gasPriceDetail) {
        this.gasPriceDetail = gasPriceDetail;
    }

    public String getGsfRemarks() {
        return gsfRemarks;
    }

    public void setGsfRemarks(String gsfRemarks) {
        this.gsfRemarks = gsfRemarks;
    }
}
