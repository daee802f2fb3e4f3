/*
 * Meter plan states with codes 1 and 2 and display labels. NULL, with code 0, is the fallback.
 */
package com.pridezo.emp.enums;

public enum MeterPlanType {

    NULL(0, ""),ALREADY_PLANNED(1, "已计划"),UNPLANNED(2, "未计划");

    /** 状态码 */
    public int code;
    /** 状态 */
    public String str;

    public int getCode() {
        return code;
    }

    MeterPlanType(int code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * Scans values() in order. Code 0 and unknown codes both return NULL.
     */
    public static MeterPlanType getMeterPlanType(int code) {
        for (MeterPlanType pickupStatus : MeterPlanType.values()) {
            if (code == pickupStatus.code) {
                return pickupStatus;
            }
        }
        return NULL;
    }
}
