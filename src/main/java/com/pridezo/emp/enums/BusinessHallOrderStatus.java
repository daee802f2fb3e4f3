/*
 * Order statuses keyed by integer codes 0–3 with display text, with NULL (-1) as the fallback. The
 * two lookups return either the constant or just its text.
 */
package com.pridezo.emp.enums;

public enum BusinessHallOrderStatus {
    NULL(-1, ""),
    NOTPAY(0, "未付款"),
    PAY(1, "已支付"),
    CANCELED(2, "已取消"),
    COMPLETED(3, "已完成");


    public int code;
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

    BusinessHallOrderStatus(int code, String string) {
        this.code = code;
        this.string = string;
    }

    /**
     * Scans values() in order. Both -1 and unknown codes such as 4 give NULL.
     */
    public static  BusinessHallOrderStatus getBusinessHallOrderStatus(int code) {
        for (BusinessHallOrderStatus pickupStatus : BusinessHallOrderStatus.values()) {
            if (code == pickupStatus.code) {
                return pickupStatus;
            }
        }
        return NULL;
    }

    /**
     * Runs the same scan but returns the text. An unknown code yields "", the same as NULL's text,
     * so callers cannot tell an unknown code from -1.
     */
    public static  String getStringBusinessHallOrderStatus(int code) {
        for (BusinessHallOrderStatus businessHallOrderStatus : BusinessHallOrderStatus.values()) {
            if (code == businessHallOrderStatus.code) {
                return businessHallOrderStatus.getString();
            }
        }
        return "";
    }
}
