/*
 * Goods order statuses keyed by integer codes 1–7 with display labels. NULL, with code 0, is the
 * fallback.
 */
package com.pridezo.emp.enums;

public enum GoodsOrderType {
    NULL(0, ""),
    FOR_OUTBOUND(1, "待出库"),
    CANCELED(2, "已取消"),
    ON_DOOR_OUTBOUND(3, "上门前已出库"),
    ON_DOOR_INSTALLED(4, "上门前待安装"),
    AFTER_DOOR_OUTBOUND(5, "上门后已出库"),
    AFTER_DOOR_INSTALLED(6, "上门后待安装"),
    COMPLETED(7, "已完成");

    public int code;
    public String str;

    public void setCode(int code) {
        this.code = code;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    public int getCode() {
        return code;
    }

    GoodsOrderType(int code, String str) {
        this.code = code;
        this.str = str;
    }

    /**
     * Scans values() in order. Code 0 and unmatched codes such as 8 both return NULL.
     */
    public static GoodsOrderType getGoodsOrderType(int code) {
        for (GoodsOrderType status : GoodsOrderType.values()) {
            if (code == status.code) {
                return status;
            }
        }
        return  NULL;
    }

}
