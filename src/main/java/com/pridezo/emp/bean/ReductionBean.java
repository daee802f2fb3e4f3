/*
 * Serializable bean pairing a card reduction total, held as BigDecimal, with the list of
 * ReductionDetailBean entries behind it; both fields are package-private and the accessors mirror
 * their upper-case names.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ReductionBean implements Serializable {

    BigDecimal CARD_360_REDUCTION_AMOUNT;

    public BigDecimal getCARD_360_REDUCTION_AMOUNT() {
        return CARD_360_REDUCTION_AMOUNT;
    }

    public void setCARD_360_REDUCTION_AMOUNT(BigDecimal CARD_360_REDUCTION_AMOUNT) {
        this.CARD_360_REDUCTION_AMOUNT = CARD_360_REDUCTION_AMOUNT;
    }

    public List<ReductionDetailBean> getCARD_360() {
        return CARD_360;
    }

    public void setCARD_360(List<ReductionDetailBean> CARD_360) {
        this.CARD_360 = CARD_360;
    }

    List<ReductionDetailBean> CARD_360;
}
