/*
 * Maps integer payment-mode codes to constants with display labels; lookup by code falls back to
 * NULL.
 */
package com.pridezo.emp.enums;

/**
 * 支付方式
 */
public enum PaymentMode {

    NULL(0, ""),
    WX(110, "微信支付"),
    ZFB(111, "支付宝");


    public int code;
    public int getCode() {
        return code;
    }
    public String string;

    PaymentMode(int code, String str){
        this.code = code;
        this.string = str;
    }

    public static PaymentMode getPaymentMode(int code){

        for (PaymentMode paymentMode : PaymentMode.values() ){
            // Only 110 and 111 map to real modes; getPaymentMode(112) reaches the NULL fallback.
            if(code==paymentMode.code){
                return paymentMode;
            }
        }

        return PaymentMode.NULL;
    }
}
