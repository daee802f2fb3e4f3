/*
 * Names the meter table's columns for building queries; toString returns the column, which can
 * differ from the constant name, so use toString rather than name().
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 表具表
 **/
public enum MeterInfoTable {

    METER_ID("meter_id"),
    HOUSE_PROPERTY_ID("house_property_id"),
    METER_TRADE("meter_trade"),
    STATUS("status"),
    /**
     * GAS_TYPE maps to the column "use_gas_type".
     */
    GAS_TYPE("use_gas_type"),
    METER_TYPE("meter_type"),
    METER_DESC_CODE_NO("meter_desc_code_no"),
    METER_DESC("meter_desc"),
    COMPANY_CODE_NO("company_code_no"),
    IN_OUT_FLAG("in_out_flag"),
    REAL_STEEL_GRADE("real_steel_grade"),
    INSERT_CARD_DIRECTION("insert_card_direction"),
    INSTALL_DATE("install_date"),
    WARRANTY_BEGIN_DATE("warranty_begin_date"),
    WARRANTY_END_DATE("warranty_end_date"),
    METER_LOCATION("meter_location"),
    /**
     * LAST_READ_METERA_NUM maps to the column "last_mechanical_meter_count", whose text differs
     * from the constant name.
     */
    LAST_READ_METERA_NUM("last_mechanical_meter_count"),
    MECHANICAL_METER_BASE("mechanical_meter_base"),
    ELEC_METER_REMAIN_VOLUME("elec_meter_remain_volume"),
    ELEC_METER_BASE("elec_meter_base"),
    LAST_READ_METER_TIME("last_read_meter_time"),
    /**
     * Uses the same column name as PartsInfoTable.OPERATION_TYPE.
     */
    OPERATION_TYPE("operation_type"),
    ;

    private String columnName;

    MeterInfoTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public String toString() {
        return String.valueOf(columnName);
    }
}
