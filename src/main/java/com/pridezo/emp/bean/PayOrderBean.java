/*
 * Serializable wrapper that holds one PayOrderDetailBean in the field CARD_360, read and written
 * through a getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable{
    PayOrderDetailBean CARD_360;

    public PayOrderDetailBean getCARD_360() {
        return CARD_360;
    }

    public void setCARD_360(PayOrderDetailBean CARD_360) {
        this.CARD_360 = CARD_360;
    }
}
