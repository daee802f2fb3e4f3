/*
 * Gives the two self-improvement states the codes 0 and 1, which are read through code() rather
 * than a getter.
 */
package com.pridezo.dataaccess.enums;

/**
 * 工单自改状态
 */
public enum ImproveStatus {
    IMPROVE_NO(0),
    IMPROVE(1);

    private int code;

    ImproveStatus(int code) {
        this.code = code;
    }

    public int code() {
        return this.code;
    }
}
