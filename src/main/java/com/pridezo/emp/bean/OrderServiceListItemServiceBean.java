package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderServiceListItemServiceBean implements Serializable {
    private String itemName;
    private String offerMoney;
    private String unitAmt;
    private String itemNum;
    private BigDecimal paidAmt;

    public String getItemName() {
        return itemName;
    }

    public String getOfferMoney() {
        return offerMoney;
    }

    public String getUnitAmt() {
        return unitAmt;
    }

    public String getItemNum() {
        return itemNum;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }
}
