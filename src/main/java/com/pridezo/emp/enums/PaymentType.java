/*
 * Maps integer payment-type codes to labelled constants; unlike the sibling lookups,
 * getPickupStatus has no fallback constant.
 */
package com.pridezo.emp.enums;

/**
 * 支付类型
 */
public enum PaymentType {

    CURRENT_MONEY(4, "微信"),
    POS_PAY(2, "支付宝"),
    POS_BALANCE(0, "余额");


    public int code;
    public int getCode() {
        return code;
    }
    public String string;

    PaymentType(int code, String str){
        this.code = code;
        this.string = str;
    }

    public static PaymentType getPickupStatus(int code){

        for (PaymentType pickupType : PaymentType.values() ){
            if(code==pickupType.code){
                return pickupType;
            }
        }

        // Reached for any code other than 0, 2 or 4, so callers must check the result for null.
        return null;
    }
}
