/*
 * Lists the unit words a building number can carry, each with an Integer code and a label.
 */
package com.pridezo.dataaccess.enums;

/**
 * 建筑单位
 */
public enum BuildingUnit {

    /**
     * Codes run 1 to 8 in declaration order, so each equals ordinal() + 1; emptyUnit holds code 8.
     */
    floor(1, "楼"),
    numberbuilding(2, "号楼"),
    number(3, "号"),
    building(4, "栋"),
    zhuang(5, "幢"),
    zuo(6, "座"),
    pai(7, "排"),
    emptyUnit(8, "空");

    private final Integer code;
    private final String description;

    BuildingUnit(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
