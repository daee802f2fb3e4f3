/*
 * Gives a visit log's validity as an Integer: 1 for effective, 0 for invalid.
 */
package com.pridezo.dataaccess.enums;

public enum SpecialVisitLogStatus {

    // 有效
    EFFECTIVE(1),
    // 无效
    INVALID(0);

    private final Integer code;

    SpecialVisitLogStatus(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return this.code;
    }

}
