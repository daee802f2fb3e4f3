/*
 * Integer codes for service-item and material entries, with NULL (-1) as the fallback. The code
 * field is private and is read through getCode.
 */
package com.pridezo.emp.enums;

import java.io.Serializable;

public enum MaintenanceType implements Serializable {

    NULL(-1), SERVICE_ITEM(1), MATERIAL(2);

    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    MaintenanceType(int stockCode) {
        this.code = stockCode;
    }

    /**
     * Returns NULL for unknown codes, for example 0 or 3.
     */
    public static MaintenanceType getMaintenanceType(int code) {
        for (MaintenanceType type : MaintenanceType.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return NULL;
    }
}
