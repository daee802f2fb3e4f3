/*
 * Card types, each with a numeric code, a display label and a requestCode value, plus two lookups
 * by code.
 */
package com.pridezo.emp.enums;

public enum BlueCardType {
    BLUE_CARD(100, "蓝牙卡", 6),
    IC_CARD(101, "IC卡", 20),
    NFC_CARD(102, "NFC卡", 22);
    public int code;
    public String str;
    public int requestCode;

    BlueCardType(int code, String str, int requestCode) {
        this.code = code;
        this.str = str;
        this.requestCode = requestCode;
    }
    public int getCode() {
        return code;
    }

    /**
     * Returns null, not a fallback constant, when no type has the code, for example 103.
     */
    public static BlueCardType BlueCardType(int code) {
        for (BlueCardType status : BlueCardType.values()) {
            if (code == status.code) {
                return status;
            }
        }
        return null;
    }

    /**
     * Only codes 100 and 101 are tested, and every other code, known or not, yields NFC_CARD's
     * value: 100 gives 6, 101 gives 20, 999 gives 22.
     */
    public static int getRequestCode(int code) {
        if (BLUE_CARD.code == code) {
            return BLUE_CARD.requestCode;
        } else if (IC_CARD.code == code) {
            return IC_CARD.requestCode;
        }
        return NFC_CARD.requestCode;
    }
}
