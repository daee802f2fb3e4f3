/*
 * Payment methods keyed by uppercase string codes with display names. NULL carries a null code and
 * is the lookup fallback.
 */
package com.pridezo.emp.enums;

public enum BusinessHallPaymentType {
    NULL(null, ""),
    CASH("CASH", "现金"),
    WECHAT("WECHAT", "微信"),
    ALIPAY("ALIPAY", "支付宝"),
    UNIONPAY("UNIONPAY", "银联"),
    WALLET("WALLET", "余额"),
    COUPON("COUPON", "优惠券");


    public String code;
    /**
     * This field is separate from Enum.name(). CASH.name holds the display text, while CASH.name()
     * returns "CASH".
     */
    public String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    BusinessHallPaymentType(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static BusinessHallPaymentType getBusinessHallPaymentType(String code) {
        for (BusinessHallPaymentType pickupStatus : BusinessHallPaymentType.values()) {
            // Null-safe comparison: a null code matches NULL first. Otherwise equals is exact and
            // case-sensitive, so "cash" finds nothing and returns NULL.
            if (code == null ? pickupStatus.code == null : code.equals(pickupStatus.code)) {
                return pickupStatus;
            }
        }
        return NULL;
    }

}
