/*
 * Gives each photo type an int code and a label.
 */
package com.pridezo.dataaccess.enums;

/**
 * 安检拍照类型（EmpSecurityCheckImagePo.type）：燃气表 1、现场全景 2、现场情况 6，与 SecurityImageType 的 bigType 一致
 */
public enum SecurityType {
    GAS_METER(1, "燃气表"),
    SCENE(2, "现场全景"),
    /**
     * Codes skip 3 to 5, so ordinal() does not match the code: SCENE_SITUATION has ordinal 2 but
     * code 6.
     */
    SCENE_SITUATION(6, "现场情况");

    private final int code;
    private final String description;

    SecurityType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
