/*
 * Maps meter statuses, codes 0 to 2, to constants through a static map that is filled once when
 * the enum class initializes; parseMeterStatus reads that map.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 表计状态枚举
 * 0:永久拆除,1:正常使用,2:临时拆除
 */
public enum MeterStatus {
    deactivated(0,"永久拆除"), //停用
    installed(1,"正常使用"), //装表
    dismantled(2,"临时拆除"); //拆表

    /**
     * Declared before the static block, so the map already exists when the block fills it; its
     * keys are the autoboxed codes.
     */
    static Map<Integer, MeterStatus> meterStatusMap = new HashMap<>();

    static {
        MeterStatus[] values = MeterStatus.values();
        for (MeterStatus value : values) {
            meterStatusMap.put(value.getCode(), value);
        }
    }

    // code
    private Integer code;
    // 描述
    private String description;

    MeterStatus(Integer code, String description) {
        this.code= code;
        this.description = description;
    }


    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Changes the description on the shared constant, which every caller sees.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns null for unknown codes and for null; for example 2 gives dismantled and 3 gives
     * null.
     */
    public static MeterStatus parseMeterStatus(Integer code){
        return meterStatusMap.get(code);
    }
}
