/*
 * Maps integer mode codes 1–4 to constants with display labels. NULL, with code 0 and an empty
 * label, is the fallback for any unmatched code.
 */
package com.pridezo.emp.enums;

public enum BleCurrentMode {

    NULL(0, ""),
    BAOYA(1, "保压"),
    JIANLOU(2, "检漏"),
    YUNXING(3, "运行"),
    ZHIHUAN(4, "置换");

    public int code;
    public String str;

    public void setCode(int code) {
        this.code = code;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    public int getCode() {
        return code;
    }

    BleCurrentMode(int code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * Scans values() in order. Code 0 and any unknown code, such as 9, both return NULL and never
     * null.
     */
    public static BleCurrentMode getBleCurrentMode(int code) {
        for (BleCurrentMode bleCurrentMode : BleCurrentMode.values()) {
            if (code == bleCurrentMode.code) {
                return bleCurrentMode;
            }
        }
        return NULL;
    }
}
