/*
 * Three constants, each pairing a display text in str with a distinct integer code from 1 to 3.
 */
package com.pridezo.emp.ui.order.historyorder.enums;

/**
 * 驳回原因
 */
public enum OrderHistoryRejectType {

    MESSAGE_LACK("信息录入不全", 1),
    SERVICE_ERROR("服务时异常", 2),
    MESSAGE_ERROR("信息录入错误", 3);

    OrderHistoryRejectType(String str, int code) {
        this.str = str;
        this.code = code;
    }

    public String str;
    public int code;
}
