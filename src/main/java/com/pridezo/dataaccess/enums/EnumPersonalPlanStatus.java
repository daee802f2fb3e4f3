/*
 * Plan statuses with integer codes 0, 1 and 2, read through code().
 */
package com.pridezo.dataaccess.enums;

public enum EnumPersonalPlanStatus {

    HAD_ALLOTTED(0),

    HAD_PLANNED(1),

    HAD_FINISHED(2);

    private int code;

    EnumPersonalPlanStatus(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
