/*
 * Maps audit result codes 0, 5 and 6 to constants and back, through a map filled once when the
 * enum class initializes.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

public enum SpecialAuditState {

    STATE_1(0, "已完成"), STATE_2(5, "已完成未通过"), STATE_3(6, "已完成通过");

    static Map<Integer, SpecialAuditState> pecialAuditStateMap = new HashMap<>();

    static {
        SpecialAuditState[] vals = SpecialAuditState.values();
        for (SpecialAuditState val : vals) {
            // The map is declared above this block, so it exists when the loop runs, and the codes
            // are distinct, so no entry is overwritten.
            pecialAuditStateMap.put(val.code(), val);
        }
    }

    private Integer code;
    private String desc;

    SpecialAuditState(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer code() {
        return this.code;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 根据整型转换成SpecialAuditState对象
     *
     * @param code
     * @return
     */
    public static SpecialAuditState parseSpecialAuditState(Integer code) {
        // Returns null for a null or unlisted code, for example 1.
        return pecialAuditStateMap.get(code);
    }
}
