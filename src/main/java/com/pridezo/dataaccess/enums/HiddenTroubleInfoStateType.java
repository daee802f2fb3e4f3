/*
 * Maps each hidden-trouble info state to a numeric code and a label; the codes are 0, 1 and 3, so
 * no constant has code 2 and a code is not the same as the ordinal.
 */
package com.pridezo.dataaccess.enums;

/**
 * 安全隐患信息状态
 */
public enum HiddenTroubleInfoStateType {
    HIDDEN_TROUBLE_NO_RECTIFICATION(0, "未整改"),
    HIDDEN_TROUBLE_RECTIFICATION(1, "整改"),
    HIDDEN_TROUBLE_INFORM(3, "告知");
    public int code;
    public String str;

    public int getCode() {
        return code;
    }

    public String getStr() {
        return str;
    }

    HiddenTroubleInfoStateType(int code, String str) {
        this.code = code;
        this.str = str;
    }
}
