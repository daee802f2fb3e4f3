/*
 * Names the dictionary categories by their string keys, which toString returns for use wherever a
 * category key is needed. Some constants also name an enum class that models the category's
 * values, and getEnumClass exposes it. Several constants share a key ("gas_type",
 * "equipment_type", "meter_location"), so a key alone cannot tell those constants apart.
 */
package com.pridezo.dataaccess.enums;

public enum DictionaryType {

    /**
     * Constants built with only a key leave enumClass null; those with a second argument link to
     * an enum class.
     */
    TYPE_PHONE_SOLVE("phone_solve_reason"),
    TYPE_TULBE_MAGESS("main_riser_code"),
    TYPE_EQUIPMENT("equipment_type"),
    TYPE_METER_POSITION("meter_location"),
    TYPE_USE_GAS_TYPE("gas_type"),
    TYPE_SUBJECT_FLAG("subject_flag"),
    TYPE_BRAND("brand"),
    TYPE_MODEL("model"),
    TYPE_SETTLED_TYPE("settled_type"),
    TYPE_OPERATION_TYPE("operation_type", OptType.MeterOptType.class),
    TYPE_ORDER_STATUS("order_status"),
    TYPE_HIDDEN_DANGER_TYPE("hidden_danger_type"),
    SF_TYPE_HIDDEN_DANGER_TYPE("sf_hidden_danger_type"),
    TYPE_PAY_TYPE("pay_type", PayTypeFlag.class),
    TYPE_METER_TRADE("meter_trade"),
    TYPE_METER_STATUS("meter_status", MeterStatus.class),
    /**
     * Same key as TYPE_USE_GAS_TYPE, so toString gives the same string for both.
     */
    TYPE_GAS_TYPE("gas_type"),
    TYPE_METER_TYPE("meter_type", MeterType.class),
    TYPE_METER_TYPE_ITEM("meter_type_item"),
    TYPE_IN_OUT_FLAG("in_out_flag", InOrOutFlag.class),
    TYPE_INSERT_CARD_DIRECTION("insert_card_direction", InsertCardDirection.class),
    /**
     * Same key as TYPE_METER_POSITION.
     */
    TYPE_METER_LOCATION("meter_location"),
    TYPE_CARD_TYPE("card_type"),
    TYPE_INSTALL_METER("install_meter_type", InstallMeterType.class),
    TYPE_LABEL("label_type", LabelType.class),
    TYPE_ORDER("order_type", OrderType.class),
    TYPE_GENDER("gender", Gender.class),
    TYPE_CERTIFICATE("certificate_type", CertificateType.class),
    TYPE_DISMANTLE_METER_REASON("dismantle_meter_reason"),
    BUSINESS_TYPE("business_type", BusinessType.class),
    SPECIAL_TASK_TYPE("special_task_type"),
    /**
     * Same key as TYPE_EQUIPMENT.
     */
    TYPE_EQUIP_TYPE("equipment_type"),
    TYPE_EQUIP_STATUS("equipment_status", EquipmentStatus.class),
    TYPE_HIDDEN_DANGER_LEVEL("hidden_danger_level"),
    TYPE_HIDDEN_DANGER_ATTACH("hidden_danger_attach"),
    TYPE_IMPROVE_STATUS("improve_status", ImproveStatus.class),
    NO_REASON_TO_COPY("no_reason_to_copy"),
    TASK_TYPE("task_type", TaskType.class),
    TYPE_LIMIT_CHANGE_DAYS("limit_change_days"),
    WATER_HEATER_MODEL("water_heater_model"),
    HEATING_FURNACE_MODEL("heating_furnace_model"),
    FACILITY_TYPE("facility_type"),
    FITTING_TYPE("fitting_type"),
    EQUIPMENT_CLASS("equipment_class"),
    FACILITY_CLASS("facility_class"),
    EMP_DEDUCTION_REASON("emp_deduction_reason"),
    READMETER_STOP("readmeter_stop"),
    DEVICE_INSTALL_POSTION("device_install_position"),
    SPORADIC_BUSINESS_SALE_ORDER_CHANGE_PRICE_REASON("sporadic_reduction_reason"),
    AFTER_SALE_FAULT_CAUSE("after_sale_fault_cause"),
    AFTER_SALE_RETURN_REASON("after_sale_return_reason"),

    AFTER_SALE_MAINTENANCE_MEASURE("after_sale_maintenance_measure"),

    UNIVERSAL_JOINT_MATERIAL("universal_joint_material"),
    ORDER_TIMEOUT_REASON("order_timeout_reason");

    private String type;

    /**
     * Stays null unless the two-argument constructor is used, so callers of getEnumClass must
     * handle null.
     */
    private Class<? extends Enum> enumClass;

    private DictionaryType(String type) {
        this.type = type;
    }

    private DictionaryType(String type, Class<? extends Enum> enumClass) {
        this.type = type;
        this.enumClass = enumClass;
    }

    public Class<? extends Enum> getEnumClass() {
        return enumClass;
    }

    @Override
    public String toString() {
        // Returns the dictionary key rather than the constant name, so any code that builds
        // strings from these constants gets the key.
        return String.valueOf(this.type);
    }
}
