/*
 * Classifies a repair's charge state by an Integer code and resolves codes back to constants, with
 * NULL (code -100) as the result for any unmatched code.
 */
package com.pridezo.dataaccess.enums;

/**
 * 当前维修时是否收费状态
 */
public enum MaintenanceStatus {
    NULL(-100, ""),
    BAO_OUTER(0, "保外"),
    BAO_INNER(1, "保内"),
    BAO_OUTER_NOT_CHARGE(2, "保外不收费"),
	;

    // 状态
    public Integer code;
    // 状态描述
    public String str;

    MaintenanceStatus(Integer code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * Calls equals on each constant's code, so a null argument matches nothing and yields NULL
     * rather than throwing.
     */
    public static MaintenanceStatus getMaintenanceStatus(Integer code) {
        for (MaintenanceStatus status : values()) {
            if (status.code.equals(code)) {
                return status;
            }
        }
        return NULL;
    }

    /**
     * True only for codes 1 and 2; for example 2 returns true and 0 returns false, and null
     * returns false.
     */
    public static boolean notCharge(Integer code) {
        if (code == null) {
            return false;
        }
        return BAO_INNER.code.intValue() == code.intValue() ||
                BAO_OUTER_NOT_CHARGE.code.intValue() == code.intValue();
    }

    /**
     * True for 0 and 2, so code 2 counts both as out of warranty and as not charged.
     */
    public static boolean isBaoOuter(Integer code) {
        if (code == null) {
            return false;
        }
        return BAO_OUTER.code.intValue() == code.intValue() ||
                BAO_OUTER_NOT_CHARGE.code.intValue() == code.intValue();
    }

}
