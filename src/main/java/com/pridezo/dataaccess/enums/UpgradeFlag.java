/*
 * Integer work-order flag: 0 for UPGRADE, 1 for UPGRADE_HAD.
 */
package com.pridezo.dataaccess.enums;

/**
 * 工单标记
 */
public enum UpgradeFlag {

    UPGRADE(0),
    UPGRADE_HAD(1);

    private Integer code;

    UpgradeFlag(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

}
