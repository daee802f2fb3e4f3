/*
 * Column names for images of a work order's on-site situation, each tied to a record by
 * live_situation_id; toString returns each column name.
 */
package com.pridezo.dataaccess.enums;

public enum SvcLiveSituationImageTable {

    LIVE_SITUATION_IMAGE_ID("live_stuation_image_id"),
    LIVE_SITUATION_ID("live_situation_id"),
    WORK_ORDER_ID("work_order_id"),
    IMAGE_PATH("image_path"),
    IMAGE_SUMMARY("image_summary"),
    CREATE_TIME("create_time"),
    SYNC_STATUS("sync_status");

    private String columnName;

    private SvcLiveSituationImageTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        // Returns the stored column, not name().
        return String.valueOf(this.columnName);
    }


}
