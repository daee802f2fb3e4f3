/*
 * Column names for images attached to a work order's hidden dangers, linked through
 * hidden_danger_id and work_order_id; toString returns the column name instead of the constant
 * name.
 */
package com.pridezo.dataaccess.enums;

public enum SvcHiddenDangerImageOrderTable {

    HIDDEN_DANGER_IMAGE_ID("hidden_danger_image_id"),
    HIDDEN_DANGER_ID("hidden_danger_id"),
    WORK_ORDER_ID("work_order_id"),
    IMAGE_PATH("image_path"),
    IMAGE_SUMMARY("image_summary"),
    LABEL_CONTENT("label_content"),
    CREATE_TIME("create_time"),
    SYNC_STATUS("sync_status"),
    TYPE("type");

    private String columnName;

    SvcHiddenDangerImageOrderTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return String.valueOf(this.columnName);
    }
}
