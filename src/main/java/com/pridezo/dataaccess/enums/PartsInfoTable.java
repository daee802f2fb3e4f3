/*
 * Names part-table columns; toString yields the column, for example BEGIN_TIME gives
 * "warranty_begin_date" and SELLER gives "seller_name".
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 零件信息表
 **/
public enum PartsInfoTable {

    FITTING_ID("fitting_id"),
    EQUIPMENT_ID("equipment_id"),
    FITTING_NAME("fitting_name"),
    BEGIN_TIME("warranty_begin_date"),
    END_TIME("warranty_end_date"),
    SELLER("seller_name"),
    OPERATION_TYPE("operation_type"),
    P_SELLER("p_seller"),
    P_BEGIN_TIME("p_begin_time"),
    P_END_TIME("p_end_time"),
    P_OPERATION_TYPE("p_operation_type"),
    ;

    private String fieldName;
    @Override
    public String toString() {
        return String.valueOf(fieldName);
    }

    PartsInfoTable(String fieldName) {
        this.fieldName = fieldName;
    }
}
