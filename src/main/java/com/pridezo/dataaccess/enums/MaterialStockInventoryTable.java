/*
 * Holds the column names of the stock inventory table, each returned by toString; for example
 * STOCK_COUNT prints "stock_count", while name() gives the upper-case constant.
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 库存
 **/
public enum MaterialStockInventoryTable {

    STOCK_INVENTORY_ID("stock_inventory_id"),
    STORAGE_LOCATION_ID("storage_location_id"),
    MATERIAL_ID("material_id"),
    EMP_ID("emp_id"),
    STOCK_COUNT("stock_count"),
    UPDATE_TIME("update_time"),
    ;

    private String filedName;
    @Override
    public String toString() {
        return String.valueOf(filedName);
    }

    MaterialStockInventoryTable(String filedName) {
        this.filedName = filedName;
    }
}
