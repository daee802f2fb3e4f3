/*
 * Lists the unit words a unit number can carry, with Integer codes 1 to 4 and labels.
 */
package com.pridezo.dataaccess.enums;

/**
 * 单元单位
 */
public enum UnitUnit {

    unit(1, "单元"),
    number(2, "号"),
    door(3, "门"),
    /**
     * emptyUnit is code 4 here but 8 in BuildingUnit, so the two codes are not interchangeable.
     */
    emptyUnit(4, "空");

    private final Integer code;
    private final String description;

    UnitUnit(Integer code, String description) {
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
