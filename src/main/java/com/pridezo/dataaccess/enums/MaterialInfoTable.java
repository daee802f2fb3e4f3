/*
 * Names the columns of the material info table; toString yields the column text, for example
 * MATERIAL_NO gives "material_no", so queries should use toString() rather than name().
 */
package com.pridezo.dataaccess.enums;

/**
 * @Description 物料信息表常量
 **/

public enum  MaterialInfoTable {

    MATERIAL_ID("material_id"),
    BIG_CLASS_ID("big_class_id"),
    MATERIAL_CLASS("material_class"),
    MATERIAL_NO("material_no"),
    MATERIAL_NAME("material_name"),
    SALE_PRICE("sale_price"),
    RELATED_EQUIP_FLAG("related_equip_flag"),
    ORIGINAL_SYSTEM_MATERIAL_NO("original_system_material_no"),
    MATERIAL_TYPE("material_type"),
    MEASURE_UNIT("measure_unit"),
    PLATFORM_GUARANTEE("platform_guarantee"),
    UPDATE_TIME("update_time"),
    SPECIAL_MATERIAL_FLAG("special_material_flag")
    ;

    MaterialInfoTable(String fieldName){
        this.fieldName = fieldName;
    }
    private String fieldName;

    @Override
    public String toString() {
        return String.valueOf(fieldName);
    }
}
