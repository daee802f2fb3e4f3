/*
 * Payment sources keyed by integer codes 0–2 with display text. NULL, with code -1, is the
 * fallback for unknown codes.
 */
package com.pridezo.emp.enums;

public enum BusinessHallPaySource {
    NULL(-1, ""),
    APP_PAY(0, "app支付"),
    BUSINESS_HALL_PAY(1, "营业厅"),
    SWEEP_CODE_PAY(2, "扫码支付");

    /** 状态码 */
    public int code;
    /** 状态 */
    public String string;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    BusinessHallPaySource(int code, String string) {
        this.code = code;
        this.string = string;
    }

    /**
     * Scans values() in order. getPaySource(5) returns NULL and never null.
     */
    public static  BusinessHallPaySource getPaySource(int code) {
        for (BusinessHallPaySource pickupStatus : BusinessHallPaySource.values()) {
            if (code == pickupStatus.code) {
                return pickupStatus;
            }
        }
        return NULL;
    }
}
