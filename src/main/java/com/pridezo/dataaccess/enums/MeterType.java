/*
 * Identifies card and ordinary meters by the string codes "1" and "0" and resolves a code back to
 * its constant through a map built at class initialization.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 表类型
 **/
public enum MeterType {

    CARD("1", "卡表"),
    ORDINARY("0", "普表"),
    ;

    MeterType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    static final Map<String, MeterType> meterTypeMap = new HashMap<String, MeterType>();

    // code
    private String code;
    // 描述
    private String description;

    static {
        MeterType[] values = MeterType.values();
        for (MeterType value : values) {
            meterTypeMap.put(value.getCode(), value);
        }
    }

    /**
     * Needs an exact string match: "1" gives CARD, while " 1" or null give null.
     */
    public static MeterType parseMeterType(String code) {
        return meterTypeMap.get(code);
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

}
