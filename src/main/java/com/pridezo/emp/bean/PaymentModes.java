package com.pridezo.emp.bean;

import java.io.Serializable;

public class PaymentModes implements Serializable {
    private String desc;
    private String amount;

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }
}
