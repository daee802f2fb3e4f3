/*
 * Gives each equipment status a text code and a label.
 */
package com.pridezo.dataaccess.enums;

/**
 * 设备状态（equipment_info.status）
 */
public enum EquipmentStatus {

    /**
     * Codes "0" to "3" are Strings, each equal to its constant's ordinal written as text; compare
     * them with equals.
     */
    PREPARE_INSTALL("0", "待安装"),
    USED("1", "在用"),
    DEACTIVATED("2", "停用"),
    REMOVED("3", "拆除");

    private final String code;
    private final String description;

    EquipmentStatus(String code, String description) {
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
