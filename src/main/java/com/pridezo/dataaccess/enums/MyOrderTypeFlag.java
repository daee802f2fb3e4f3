/*
 * Selects which order types a my-orders query covers.
 */
package com.pridezo.dataaccess.enums;

/*
 * 描述: 我的订单查询类型   0、全部 1、专项 2、日常
 */
public enum MyOrderTypeFlag {

    NULL(-1, ""),
	All(0, "日常+专项"),
    SPECIAL(1, "专项"),
    DAILY(2, "日常"),
    ;

    // code
    public int code;
    // 描述
    public String str;

    MyOrderTypeFlag(int code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * Scans values() in turn; an unmatched code such as 5 returns NULL (code -1) instead of null,
     * so callers need no null check.
     */
    public static MyOrderTypeFlag getMyOrderTypeFlag(int code) {
        for (MyOrderTypeFlag myOrderTypeFlag : values()) {
            if (code == myOrderTypeFlag.code) {
                return myOrderTypeFlag;
            }
        }
        return NULL;
    }
}
