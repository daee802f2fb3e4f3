/*
 * Two material flags with Integer codes 0 and 1.
 */
package com.pridezo.dataaccess.enums;

/**
 * 特殊物料标识
 */
public enum SpecialMaterialFlag {
    /**
     * 普通物料
     */
    NORMAL(0),
    /**
     * 燃气表
     */
    GAS_METER(1);

    private final Integer code;

    SpecialMaterialFlag(Integer code) {
        this.code = code;
    }

    /**
     * The accessor is code(), not getCode() as in most enums here.
     */
    public Integer code() {
        return code;
    }
}
