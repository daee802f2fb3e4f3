package com.pridezo.emp.bean;

import java.io.Serializable;

public class SvcPayDetail implements Serializable {
    private String payType;
    private String paidMoney;
    private String payTypeName;

    public String getPayType() {
        return payType;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public String getPayTypeName() {
        return payTypeName;
    }
}
