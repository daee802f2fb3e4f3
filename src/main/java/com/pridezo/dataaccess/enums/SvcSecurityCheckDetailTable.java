/*
 * Column names for the details of a security-check item, linked by item_id to a hidden-danger
 * content entry; toString returns the column name.
 */
package com.pridezo.dataaccess.enums;

public enum SvcSecurityCheckDetailTable {
    DETAIL_ID("detail_id"),
    ITEM_ID("item_id"),
    HIDDEN_DANGER_TYPE("hidden_danger_type"),
    HIDDEN_DANGER_CONTENT_ID("hidden_danger_content_id");

    private String columnName;

    SvcSecurityCheckDetailTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return String.valueOf(this.columnName);
    }
}
