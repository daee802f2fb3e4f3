/*
 * Pairs the two flag values with Integer codes 1 and 2 and their labels.
 */
package com.pridezo.dataaccess.enums;

/**
 * 户内户外标志
 */
public enum InOrOutFlag {

    /**
     * Same codes and labels as InstallMeterType, but the two enums are distinct types and cannot
     * be used in place of each other.
     */
    in(1, "户内"),
    out(2, "户外");

    private final Integer code;
    private final String description;

    InOrOutFlag(Integer code, String description) {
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
