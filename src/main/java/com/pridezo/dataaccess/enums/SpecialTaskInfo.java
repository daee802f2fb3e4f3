/*
 * Holds the snake_case key of each task-detail field, and toString hands that key back, so a
 * constant can stand in for the field name wherever it is turned into a string.
 */
package com.pridezo.dataaccess.enums;

/**
 * @功能描述 任务详情相关枚举信息
 */
public enum SpecialTaskInfo {
    TASK_TYPE("task_type"),
    COMMUNITY("community"),
    DETAIL_ADDRESS("detail_address"),
    SERVE_ADDR("serve_addr"),
    TASK_START_TIME("task_start_time"),
    TASK_END_TIME("task_end_time"),
    PAY_TYPE("pay_type"),
    PAID_MONEY("paid_money"),
    SERVICE_CLASS_NAME("service_class_name"),
    BOOK_START_TIME("book_start_time"),
    BOOK_END_TIME("book_end_time"),
    ORDER_STATUS("order_status"),
    WORK_ORDER_ID("work_order_id"),
    THIRDORDERNO("third_order_no"),
    ORDER_SOURCE("order_source"),
    USER_LEVEL_TASK_DETAIL_ID("user_level_task_detail_id"),
    COMPANY_CODE_NO("comany_code_no"),
    WORK_ORDER_NO("work_order_no"),
    HOUSE_PROPERTY_ID("house_property_id");
    private String fieldName;

    SpecialTaskInfo(String name){
        this.fieldName = name;
    }

    @Override
    public String toString() {
        // Returns the stored key, for example "third_order_no" for THIRDORDERNO, not the
        // constant's own name.
        return String.valueOf(this.fieldName);
    }

}
