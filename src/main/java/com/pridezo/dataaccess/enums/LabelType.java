/*
 * Three fixed label kinds, each pairing a numeric code with a Chinese display description.
 */
package com.pridezo.dataaccess.enums;

/**
 * 标签类型
 */
public enum LabelType {

    /**
     * Codes run 0 to 2 in declaration order, matching each constant's ordinal.
     */
    CUSTOMER(0, "客户标签"),
    HOUSE(1, "房产标签"),
    SECURITY_CHECK(2, "安检标签");

    private final Integer code;
    private final String description;

    LabelType(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
