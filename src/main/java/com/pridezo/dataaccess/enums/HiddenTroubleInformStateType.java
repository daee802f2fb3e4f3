/*
 * Pairs the two inform states of a hidden trouble with codes 0 and 1 and their labels; here each
 * code equals the constant's ordinal.
 */
package com.pridezo.dataaccess.enums;

/**
 * 安全隐患的告知状态
 */
public enum HiddenTroubleInformStateType {
    HIDDEN_TROUBLE_NO_INFORM(0, "未告知"),
    HIDDEN_TROUBLE_INFORM(1, "告知");
    public int code;
    public String str;

    public int getCode() {
        return code;
    }

    public String getStr() {
        return str;
    }

    HiddenTroubleInformStateType(int code, String str) {
        this.code = code;
        this.str = str;
    }
}
