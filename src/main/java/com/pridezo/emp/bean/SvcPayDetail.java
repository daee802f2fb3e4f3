/*
 * Holds one payment line: the pay type code, its display name and the amount paid as BigDecimal.
 * It has getters only and no setters.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class SvcPayDetail implements Serializable {
    private String payType;
    private BigDecimal paidMoney;
    private String payTypeName;

    public String getPayType() {
        return payType;
    }

    public BigDecimal getPaidMoney() {
        return paidMoney;
    }

    public String getPayTypeName() {
        return payTypeName;
    }
}
