/*
 * Column names for a work order's security-check items, including the existence flag; toString
 * returns the column name, for example "exist_flag".
 */
package com.pridezo.dataaccess.enums;

public enum SvcSecurityCheckItemTable {
    ITEM_ID("item_id"),
    WORK_ORDER_ID("work_order_id"),
    HIDDEN_DANGER_TYPE("hidden_danger_type"),
    EXIST_FLAG("exist_flag"),
    TYPE("type");

    private String columnName;

    SvcSecurityCheckItemTable(String columnName) {
        this.columnName = columnName;
    }

    public String toString() {
        return String.valueOf(this.columnName);
    }
}
