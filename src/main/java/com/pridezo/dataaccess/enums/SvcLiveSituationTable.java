/*
 * Column names for a work order's on-site situation record, with its remark and creation time;
 * toString returns the column name.
 */
package com.pridezo.dataaccess.enums;

public enum SvcLiveSituationTable {

    LIVE_SITUATION_ID("live_situation_id"),
    WORK_ORDER_ID("work_order_id"),
    REMARK("remark"),
    CREATE_TIME("create_time");

    private String columnName;

    SvcLiveSituationTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return String.valueOf(this.columnName);
    }
}
