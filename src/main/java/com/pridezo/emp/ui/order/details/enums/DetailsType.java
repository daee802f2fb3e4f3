/*
 * Numbers the stages of an order's details, from before the visit through servicing to completion,
 * each with a fixed integer code.
 */
package com.pridezo.emp.ui.order.details.enums;

public enum DetailsType {

    TYPE_BEFORE_VISIT(0),  //上门前
    TYPE_IN_SERVICE_BEFORE_MAINTENANCE (1),  //服务中检修前
    TYPE_IN_SERVICE_AFTER_MAINTENANCE (2),  //服务中检修后
    TYPE_COMPLETE_ORDER (3);  //完单

    private int code;

    DetailsType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
