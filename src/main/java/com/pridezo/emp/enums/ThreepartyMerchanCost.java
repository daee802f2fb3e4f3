/*
 * Labels who bears third-party pickup fees: code 0 for the user, 1 for the merchant.
 */
package com.pridezo.emp.enums;

/**
 * 三方取物-费用承担
 */
public enum ThreepartyMerchanCost {

    USER_UNDERTAKE(0, "用户承担"),
    MERCHANTS_UNDERTAKE(1, "商家承担");


    public int code;

    public String str;

    ThreepartyMerchanCost(int code, String str) {
        this.code = code;
        this.str = str;
    }
}
