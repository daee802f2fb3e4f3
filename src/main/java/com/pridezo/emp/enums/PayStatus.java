/*
 * Payment states keyed by two-digit string codes "01" through "06", each with a label. NULL has
 * code "".
 */
package com.pridezo.emp.enums;

public enum PayStatus {

    NULL("", "无"), YJQN("01", "已缴暖费"), YFKHHT("02", "已发给客户签字的合同"), YQHT("03", "已签的合同"), YKTWJF("04", "已开通未缴费"), YJJCNF("05", "已缴基础暖费"), BT("06", "报停");

    public String code;
    public String str;

    public String getCode() {
        return code;
    }

    PayStatus(String code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * status must be non-null because equals is called on it. The comparison is exact, so "1" does
     * not match "01" and returns NULL.
     */
    public static PayStatus getPayStatusDes(String status) {
        for (PayStatus payStatus : PayStatus.values()) {
            if (status.equals(payStatus.code)) {
                return payStatus;
            }
        }
        return NULL;
    }
}
