/*
 * Gives each verification image kind a text code and a label.
 */
package com.pridezo.dataaccess.enums;

/**
 * 校验报告图片类型（VerificationImagePo.reportType）
 */
public enum VerificationImageType {
    /**
     * Codes are the Strings "1" to "3"; compare them with equals, since "1" and Integer 1 are
     * never equal.
     */
    METER("1", "燃气表"),
    ALARM("2", "报警器"),
    DEFENSE_DEVICE_ALARM("3", "主动防御装置");

    private final String code;
    private final String description;

    VerificationImageType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
