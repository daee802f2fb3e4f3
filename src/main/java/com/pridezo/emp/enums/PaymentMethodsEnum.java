/*
 * Maps integer payment-method codes to constants with display labels; getPaymentMethodsEnum
 * returns NULL (code 0) for any code that no constant carries.
 */
package com.pridezo.emp.enums;

/**
 * 收款方式
 */

public enum PaymentMethodsEnum {

    NULL(0, ""),

    WX_CODE(1, "微信收款码"),

    USER_APP(3, "用户app支付"),

    CASH(4, "现金支付"),

    ALI_PAY(5, "支付宝收款码");


    public int code;

    public int getCode() {
        return code;
    }

    public String string;

    PaymentMethodsEnum(int code, String str) {
        this.code = code;
        this.string = str;
    }

    public static PaymentMethodsEnum getPaymentMethodsEnum(int code) {

        for (PaymentMethodsEnum paymentMethodsEnum : PaymentMethodsEnum.values()) {
            // Codes are not contiguous: 2 matches nothing, so getPaymentMethodsEnum(2) returns
            // NULL, while 3 returns USER_APP.
            if (code == paymentMethodsEnum.code) {
                return paymentMethodsEnum;
            }
        }

        return PaymentMethodsEnum.NULL;
    }


}
