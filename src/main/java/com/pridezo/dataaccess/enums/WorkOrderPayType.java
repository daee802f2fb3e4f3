/*
 * Maps integer payment-method codes for a work order to constants, through a map filled when the
 * class initializes, and returns DATA_PROBLEM for codes that fit none of them.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @功能描述 工单支付枚举类
 */
public enum WorkOrderPayType {

    DATA_PROBLEM(-1),
    NO_PAY(0),
    CASH(1),
    APP(2),
    WECHAT_COLLECTION_CODE(3),
    ALIPAY_COLLECTION_CODE(4),
    WECHAT_ALIPAY_COLLECTION_CODE(5);

    final static Map<Integer, WorkOrderPayType> WORK_ORDER_PAY_TYPE_MAP = new HashMap<>();

    static {
        WorkOrderPayType[] workOrderPayTypes = values();
        for (WorkOrderPayType type : workOrderPayTypes) {
            WORK_ORDER_PAY_TYPE_MAP.put(type.getCode(), type);
        }
    }

    private final Integer code;

    WorkOrderPayType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }


    public static WorkOrderPayType parseWorkOrderPayType(Integer code) {

        // A null or unlisted code, such as 6, gives DATA_PROBLEM; 3 gives WECHAT_COLLECTION_CODE,
        // and -1 maps to DATA_PROBLEM through its own entry.
        return null == WORK_ORDER_PAY_TYPE_MAP.get(code) ? DATA_PROBLEM : WORK_ORDER_PAY_TYPE_MAP.get(code);

    }
}
