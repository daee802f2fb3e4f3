package com.pridezo.emp.bean.yyt;

import java.io.Serializable;

public class ReplaceCardReasonOrderBean implements Serializable {
    private String remark;
    private String amount;
    private String paymentTypeStr;
    private String thirdBackOrderNo;
    private String cardCount;

    public String getRemark() {
        return remark;
    }

    public String getAmount() {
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
