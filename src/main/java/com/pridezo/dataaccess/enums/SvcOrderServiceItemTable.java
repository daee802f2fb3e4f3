/*
 * Column names for the service items on a work order, with their receivable and paid amounts.
 */
package com.pridezo.dataaccess.enums;

/**
 * @功能描述 服务项Table
 */
public enum SvcOrderServiceItemTable {

    SERVICE_ITEM_ID("service_item_id"),        // 服务项ID
    WORK_ORDER_ID("work_order_id"),        //工单ID
    SERVICE_CLASS_ID("service_class_id"),
    ITEM_ID("item_id"),
    ITEM_NAME("item_name"),
    RECEIVABLE_MONEY("receivable_money"),
    PAID_MONEY("paid_money");

    /**
     * No getter or toString override reads this, so toString still gives the constant name.
     */
    private String columnName;

    SvcOrderServiceItemTable(String columnName) {
        this.columnName = columnName;
    }
}
