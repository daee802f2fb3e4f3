/*
 * Encodes a yes/no flag as the int 0 or 1 returned by getCode.
 */
package com.pridezo.dataaccess.enums;

/**
 * 组合工单标识
 */
public enum CombinationFlagType {
    FALSE(0),
    TRUE(1);

    private final int code;

    CombinationFlagType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
