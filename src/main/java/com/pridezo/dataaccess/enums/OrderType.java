/*
 * Two order types with Integer codes 1 and 2 and their labels.
 */
package com.pridezo.dataaccess.enums;

/**
 * 工单类型（svc_work_order.order_type）
 */
public enum OrderType {

    /**
     * ordinal() is 0 for DAILY while its code is 1, so the two are not interchangeable.
     */
    DAILY(1, "日常工单"),
    SPECIAL(2, "专项任务");

    private final Integer code;
    private final String description;

    OrderType(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
