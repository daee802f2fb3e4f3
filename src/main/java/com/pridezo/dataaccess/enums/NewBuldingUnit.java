/*
 * Lists building unit suffixes with Integer codes 1 to 8 and labels; emptyUnit is declared first
 * but has code 8, so ordinal and code differ, and getCode() should be stored rather than
 * ordinal().
 */
package com.pridezo.dataaccess.enums;

/**
 * 描述: 建筑单位
 */
public enum NewBuldingUnit {

    //空
    emptyUnit(8, "空"),

    //楼
    floor(1, "楼"),

    //号楼
    numberbuilding(2, "号楼"),

    //号
    number(3, "号"),

    //栋
    building(4, "栋"),

    //幢
    zhuang(5, "幢"),

    //座
    zuo(6, "座"),

    //排
    pai(7, "排"),
    ;

    // code
    private Integer code;
    // 描述
    private String description;

    NewBuldingUnit(Integer code, String description) {
        this.code= code;
        this.description = description;
    }

    public Integer getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }
}
