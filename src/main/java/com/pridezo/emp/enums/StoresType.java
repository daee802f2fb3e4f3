/*
 * Pairs each card or gas-purchase operation with an integer code, a string type key and a display
 * label.
 */
package com.pridezo.emp.enums;

/**
 * Stores枚举
 */
public enum StoresType {

    OPEN_CARD(1, "open_card", "开卡"),
    GAS_PURCHASE(2, "gas_purchase", "购气"),
    GAS_PURCHASE_ORDER(3, "gas_purchase_order", "订单"),
    READ_CARD(4, "read_card", "读卡"),
    REPLACE_CARD(5, "replace_card", "补卡"),
    CHANGE_CARD(6, "change_card", "卡转换"),
    /**
     * Code -1 and empty strings set DEFAUL apart from the six operations, which are numbered 1 to
     * 6.
     */
    DEFAUL(-1, "", "");


    public int code;
    public int getCode() {
        return code;
    }
    public String type;
    public String getType() {
        return type;
    }
    public String string;

    StoresType(int code, String type, String str){
        this.code = code;
        this.type = type;
        this.string = str;
    }




}
