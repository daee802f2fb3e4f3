/*
 * Maps channel string codes to constants that carry display labels; lookups fall back to NULL
 * rather than returning null.
 */
package com.pridezo.emp.enums;

/**
 * 支付渠道
 */

public enum PaymentChannel {

    NULL("", ""),

    WX("WX", "微信"),

    CUP("CUP", "银联"),

    ZFB("ZFB", "支付宝");


    public String code;

    public String getCode() {
        return code;
    }

    public String str;

    PaymentChannel(String code, String str) {
        this.code = code;
        this.str = str;
    }

    public static PaymentChannel getPaymentChannel(String code) {

        for (PaymentChannel paymentChannel : PaymentChannel.values()) {
            // The match is case-sensitive, so "wx" yields NULL; a null code throws
            // NullPointerException because equals is called on it.
            if (code.equals(paymentChannel.code)) {
                return paymentChannel;
            }
        }

        return PaymentChannel.NULL;
    }
}
