/*
 * Serializable payment breakdown entry with a description and an exact BigDecimal amount; it is
 * the element type of MallOrderBasicInfo's paymentModes list.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentModes implements Serializable {
    private String desc;
    private BigDecimal amount;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
