/*
 * Distinguishes an editable view (code 1) from a read-only one (code 2); no lookup method or NULL
 * fallback is defined.
 */
package com.pridezo.emp.enums;

/**
 * 查看操作类型-编辑/只可以查看
 */
public enum ViewHandleType {


    HANDLE_EDIT(1, "编辑"),
    HANDLE_CHECK(2, "只可以查看");


    public int code;
    public int getCode() {
        return code;
    }
    public String str;

    ViewHandleType(int code, String str) {
        this.code = code;
        this.str = str;
    }

}
