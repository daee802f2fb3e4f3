/*
 * Lists order sources as integer codes with Chinese labels, turns a code back into its constant,
 * and tells whether a code counts as a mall order.
 */
package com.pridezo.dataaccess.enums;

import java.util.Arrays;
import java.util.List;

public enum ServiceItemOrderType {

    NULL(0, ""),
    NORMAL(100, "正常单"),
    PINGDUODUO(101, "拼多多"),
    STRAIGHTHAIR(102, "商城直发"),
    SENDWITHONE(103, "送装一体"),
    LOOSE_CONNECTION(104, "零散接驳"),
    B_DUAN(105,"B端"),
    COMBINATION_ORDER(106,"组合订单"),
    HOME_FEE(107,"上门费"),
    ALL_CHAGNE_SCATTERED(111,"整体转零散"),
    SEND_INSTALL_ONE_BODY(112,"送装一体");

    private final int code;
    private final String description;

    ServiceItemOrderType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }


    /**
     * Linear scan over values() that falls back to NULL: 999 gives NULL, and 0 also gives NULL
     * because that is NULL's own code.
     */
    public static ServiceItemOrderType getServiceItemOrderType(int code) {
        for (ServiceItemOrderType s : ServiceItemOrderType.values()) {
            if (code == s.code) {
                return s;
            }
        }
        return NULL;
    }

    /**
     * 商城的工单类型
     */
    public static final List<Integer> mall_order_type
            = Arrays.asList(STRAIGHTHAIR.getCode(), SENDWITHONE.getCode());


    /**
     * 是否为商城订单
     *
     * @param code
     * @return
     */
    public static boolean isMall(Integer code) {
        if(code == null){
            return false;
        }
        // Only 102 and 103 are in mall_order_type, so isMall(103) is true and isMall(112) is
        // false.
        if (mall_order_type.contains(code)) {
            return true;
        }
        return false;
    }



}
