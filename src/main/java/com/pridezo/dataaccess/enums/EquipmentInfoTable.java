/*
 * Maps logical equipment fields to their stored column names, which toString returns. Several
 * column names differ from the constant names, for example MODEL is "equip_model" and NUMBER is
 * "equip_code_no".
 */
package com.pridezo.dataaccess.enums;

public enum EquipmentInfoTable {

    EQUIPMENT_ID("equipment_id"),
    HOUSE_PROPERTY_ID("house_property_id"),
    EQUIPMENT_TYPE("equipment_type"),
    STATUS("status"),
    BRAND("brand"),
    MODEL("equip_model"),
    NUMBER("equip_code_no"),
    BEGIN_TIME("warranty_begin_date"),
    END_TIME("warranty_end_date"),
    SELLER("seller_name"),
    OPERATION_TYPE("operation_type");


    private String fieldName;

    private EquipmentInfoTable(String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public String toString() {
        return String.valueOf(this.fieldName);
    }
}
