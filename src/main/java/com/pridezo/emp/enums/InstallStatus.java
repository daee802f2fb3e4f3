/*
 * Installation statuses with codes 1 and 2 and display labels. NULL, with code 0, covers every
 * other code.
 */
package com.pridezo.emp.enums;

public enum InstallStatus {

    NULL(0, ""),
    NOT_TAKE_GOODS(1, "未安装"),
    HAVE_TAKE_GOODS(2, "已安装");

    /**
     * 状态码
     */
    public int code;
    /**
     * 状态
     */
    public String string;

    public int getCode() {
        return code;
    }

    InstallStatus(int code, String string) {
        this.code = code;
        this.string = string;
    }

    /**
     * Scans values() in order. getPickupStatus(3) returns NULL.
     */
    public static InstallStatus getPickupStatus(int code) {
        for (InstallStatus status : InstallStatus.values()) {
            if (code == status.code) {
                return status;
            }
        }
        return NULL;
    }

}
