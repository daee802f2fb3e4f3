/*
 * Holds a read-only replace-card order: remark, amount as BigDecimal, payment type text,
 * third-party back order number and card count. There are getters only.
 */
package com.pridezo.emp.bean.yyt;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReplaceCardReasonOrderBean implements Serializable {
    private String remark;
    private BigDecimal amount;
    private String paymentTypeStr;
    private String thirdBackOrderNo;
    /**
     * The card count is stored as text, so callers that need a number must parse it.
     */
    private String cardCount;

    public String getRemark() {
        return remark;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public String getPaymentTypeStr() {
        return paymentTypeStr;
    }

    public String getThirdBackOrderNo() {
        return thirdBackOrderNo;
    }

    public String getCardCount() {
        return cardCount;
    }
}
