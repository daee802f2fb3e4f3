/*
 * Gives the two ways of installing a meter Integer codes 1 and 2 plus labels.
 */
package com.pridezo.dataaccess.enums;

/**
 * 装表方式
 */
public enum InstallMeterType {

    /**
     * Codes match InOrOutFlag's in and out, so converting between the two enums has to go through
     * getCode.
     */
    indoor(1, "户内"),
    outdoor(2, "户外");

    private final Integer code;
    private final String description;

    InstallMeterType(Integer code, String description) {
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
