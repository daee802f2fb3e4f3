/*
 * Order operation roles keyed by codes 1–4 and 27, each with a label. There is no fallback
 * constant.
 */
package com.pridezo.emp.enums;

public enum OrderOperationRoleType {

    USER(1, "用户"),EMP(2, "员工"), CHENER(3, "呼叫中心"),B(4, "B端下单时选的服务项目"), CONNECT(27, "接驳下单时选的服务项目");

    /** 状态码 */
    public int code;
    /** 状态 */
    public String string;

    public int getCode() {
        return code;
    }

    OrderOperationRoleType(int code, String string) {
        this.code = code;
        this.string = string;
    }

    /**
     * Returns null for any other code, for example 5, so callers must null-check the result.
     */
    public static OrderOperationRoleType getPickupStatus(int code) {
        for (OrderOperationRoleType pickupStatus : OrderOperationRoleType.values()) {
            if (code == pickupStatus.code) {
                return pickupStatus;
            }
        }
        return null;
    }
}
