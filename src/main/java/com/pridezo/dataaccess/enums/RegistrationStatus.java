/*
 * Codes registration states 1 to 4, with NULL as code 0.
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 注册表状态
 **/
public enum RegistrationStatus {

    NULL(0, ""),
    REGISTERED(1, "已注册"),
    FAILEDREGISTRATION(2, "注册失败"),
    WRITROFF(3, "已注销"),
    CANCELLATIONFAILED(4, "注销失败")
    ;

    // code
    public int code;
    // 描述
    public String str;

    RegistrationStatus(int code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * Scans values() for the code; both 0 and an unknown value such as 7 yield NULL, so the result
     * cannot tell them apart.
     */
    public static RegistrationStatus getMyOrderTypeFlag(int code) {
        for (RegistrationStatus myOrderTypeFlag : values()) {
            if (code == myOrderTypeFlag.code) {
                return myOrderTypeFlag;
            }
        }
        return NULL;
    }
}
