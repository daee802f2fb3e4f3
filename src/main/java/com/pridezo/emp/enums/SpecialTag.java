/*
 * Maps special-tag labels to constants carrying integer codes; the lookup goes from label to
 * constant, not from code.
 */
package com.pridezo.emp.enums;

/**
 * 特殊标签
 */
public enum SpecialTag {

    X_5(5, "审核驳回"),
    X_7(7, "到访不遇"),
    X_10(10, "用户拒绝"),
    X_8(8, "拒绝检查"),
    X_9(9, "拒绝更换"),
    X_11(11, "长期无人户"),
    X_12(12, "技术手段");


    public int code;

    public int getCode() {
        return code;
    }

    public String str;

    SpecialTag(int code, String str) {
        this.code = code;
        this.str = str;
    }

    public static SpecialTag getSpeciialTagStr(String str) {
        for (SpecialTag specialTag : SpecialTag.values()) {
            if (specialTag.str.equals(str)) {
                return specialTag;
            }
        }

        // Any unmatched label, including null, falls back to X_5, since
        // specialTag.str.equals(null) is false.
        return SpecialTag.X_5;
    }


}
