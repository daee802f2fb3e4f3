/*
 * Lists the columns of the material-used table; toString returns the raw column string, for
 * example RECEIVABLE_MONEY gives "receivable_money".
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 物料清单
 **/
public enum MaterialUsedTable {

    MATERIAL_USED_ID("material_used_id"),
    WORK_ORDER_ID("work_order_id"),
    SERVICE_ITEM_ID("service_item_id"),
    FITTING_ID("fitting_id"),
    FITTING_TYPE("fitting_type"),
    FITTING_NO("fitting_no"),
    FITTING_NAME("fitting_name"),
    UNIT_PRICE("unit_price"),
    USED_COUNT("used_count"),
    RECEIVABLE_MONEY("receivable_money"),
    PAID_MONEY("paid_money"),
    SELLER_NAME("seller_name"),
    EQUIPMENT_ID("equipment_id"),
    WARRANTY_END_DATE("warranty_end_date"),
    INSURANCE_MARK("insurance_mark"),
    WARRANTY_BEGIN_DATE("warranty_begin_date"),
    ;

    MaterialUsedTable(String columnName){
        this.columnName = columnName;
    }
    private String columnName;

    @Override
    public String toString() {
        // Returned directly without String.valueOf; every constant passes a non-null literal, so
        // the result is never null.
        return columnName;
    }
}
