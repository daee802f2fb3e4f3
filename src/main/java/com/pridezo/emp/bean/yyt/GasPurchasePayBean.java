/*
 * Wraps a single GasPurchasePayEnum value, the chosen payment option, in a holder with one getter
 * and one setter. The field is package-private and null until set.
 */
package com.pridezo.emp.bean.yyt;

import com.pridezo.emp.enums.GasPurchasePayEnum;

/**
 * 实付金额  选择支付方式
 */
public class GasPurchasePayBean {

    GasPurchasePayEnum mGasPurchasePayEnum;

    public GasPurchasePayEnum getmGasPurchasePayEnum() {
        return mGasPurchasePayEnum;
    }

    public void setmGasPurchasePayEnum(GasPurchasePayEnum mGasPurchasePayEnum) {
        this.mGasPurchasePayEnum = mGasPurchasePayEnum;
    }
}
