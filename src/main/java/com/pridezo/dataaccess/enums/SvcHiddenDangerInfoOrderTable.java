/*
 * Column names for a work order's hidden-danger records, covering type, content, level,
 * attachment, improvement status, and the find, deadline and improvement dates.
 */
package com.pridezo.dataaccess.enums;

public enum SvcHiddenDangerInfoOrderTable {

    HIDDEN_DANGER_ID("hidden_danger_id"),
    WORK_ORDER_ID("work_order_id"),
    HIDDEN_DANGER_TYPE("hidden_danger_type"),
    HIDDEN_DANGER_CONTENT("hidden_danger_content"),
    HIDDEN_DANGER_LEVEL("hidden_danger_level"),
    HIDDEN_DANGER_ATTACH("hidden_danger_attach"),
    IMPROVE_STATUS("improve_status"),
    FIND_DATE("find_date"),
    LIMIT_CHANGE_DATE("limit_change_date"),
    IMPROVE_DATE("improve_date"),
    TYPE("type");

    private String columnName;

    private SvcHiddenDangerInfoOrderTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        // Returns the column, so IMPROVE_DATE prints as "improve_date".
        return String.valueOf(this.columnName);
    }
}
