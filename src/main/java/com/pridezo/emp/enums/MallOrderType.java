/*
 * Mall order statuses with codes 0–10, each label pairing two texts joined by '-'. NULL uses code
 * -1 and an empty label.
 */
package com.pridezo.emp.enums;

/**
 * 商城订单状态 0 待付款  1 待预约 2 待收货-待出库  3 待收货-已出库 4 待安装-待安装 5 已完成-已完成 6 待退款-待退款（取消）7 处理中-处理中 8 待退款-待退款（拒收）9 已取消-已取消 10 已取消-已拒收
 */
public enum MallOrderType {
    NULL(-1, ""), PENDING_PAYMENT(0, "待付款"), PENDING_RESERVATION(1, "待预约"), PENDING_OUTBOUND(2, "待收货-待出库"), HAVE_OUTBOUND(3, "待收货-已出库"), PENDING_INSTALL(4, "待安装-待安装"), COMPLETED(5, "已完成-已完成"), PENDING_REFUND_CANCEL(6, "待退款-待退款（取消）"), PROCESSING(7, "处理中-处理中"), PENDING_REFUND_REJECT(8, "待退款-待退款（拒收）"), CANCELED(9, "已取消-已取消"), REJECT(10, "已取消-已拒收");
    public int code;

    public String str;

    MallOrderType(int code, String str) {
        this.code = code;
        this.str = str;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Scans values() in order. Any code outside 0–10, such as 11, returns NULL rather than null.
     */
    public static MallOrderType getMallOrderType(int code) {
        for (MallOrderType type : MallOrderType.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return NULL;
    }
}
