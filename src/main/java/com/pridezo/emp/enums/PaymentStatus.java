/*
 * Maps integer payment-order status codes to labelled constants; getPaymentStatus falls back to
 * NULL for unmatched codes.
 */
package com.pridezo.emp.enums;

/**
 * 支付单状态
 */
public enum PaymentStatus {

    NULL(0, ""),
    COMPLETE(1, "完成"),
    PROCESSING(2, "处理中"),
    CANCEL(4, "取消");

    public int code;
    public int getCode() {
        return code;
    }
    public String str;

    PaymentStatus(int code, String str) {
        this.code = code;
        this.str = str;
    }


    public static PaymentStatus getPaymentStatus(int code){
        for(PaymentStatus pickupStatus : PaymentStatus.values()){
            // Code 3 is unassigned, so getPaymentStatus(3) returns NULL while getPaymentStatus(4)
            // returns CANCEL.
            if(code==pickupStatus.code){
                return pickupStatus;
            }
        }

        return PaymentStatus.NULL;
    }

}
