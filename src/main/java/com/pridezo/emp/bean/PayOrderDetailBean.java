/*
 * Serializable holder for a single reduction amount, kept as BigDecimal so it stays exact. It is
 * null until set.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayOrderDetailBean implements Serializable{
    BigDecimal reductionAmount;

    public BigDecimal getReductionAmount() {
        return reductionAmount;
    }

    public void setReductionAmount(BigDecimal reductionAmount) {
        this.reductionAmount = reductionAmount;
    }
}
