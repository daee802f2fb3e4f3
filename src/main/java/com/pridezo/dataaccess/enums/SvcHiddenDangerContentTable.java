/*
 * Column names for a table of hidden-danger content entries; toString returns the column name, so
 * LIMIT_CHANGE_DAYS prints as "limit_change_days".
 */
package com.pridezo.dataaccess.enums;

public enum SvcHiddenDangerContentTable {
    CITY_HIDDEN_DANGER_ID("city_hidden_danger_id"),
    HIDDEN_TYPE("hidden_type"),
    HIDDEN_CONTENT("hidden_content"),
    ATTACH("attach"),
    LIMIT_CHANGE_DAYS("limit_change_days"),
    HIDDEN_DANGER_LEVEL("hidden_danger_level"),
    UPDATE_TIME("update_time"),
    TAKE_PHOTO_TYPE("take_photo_type");

    private String columnName;

    SvcHiddenDangerContentTable(String columnName) {
        this.columnName = columnName;
    }

    /**
     * Without this override, a constant would print as its upper-case name.
     */
    public String toString() {
        return String.valueOf(this.columnName);
    }
}
