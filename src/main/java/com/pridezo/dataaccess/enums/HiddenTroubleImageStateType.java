/*
 * Image states for hidden trouble, each with an integer code from 1 to 5 and a Chinese label.
 */
package com.pridezo.dataaccess.enums;

public enum HiddenTroubleImageStateType {
    HIDDEN_TROUBLE_NO_RECTIFICATION(1, "未整改"),
    HIDDEN_TROUBLE_RECTIFICATION(2, "整改"),
    HIDDEN_TROUBLE_INFORM(3, "告知"),
    HIDDEN_TROUBLE_MEASURES(4, "采取措施"),
    HIDDEN_TROUBLE_UPDATE(5, "更新图");

    /**
     * Both fields are public and non-final, so they can be read directly as well as through the
     * getters.
     */
    public int code;
    public String str;

    public int getCode() {
        return code;
    }

    public String getStr() {
        return str;
    }

    HiddenTroubleImageStateType(int code, String str) {
        this.code = code;
        this.str = str;
    }
}
