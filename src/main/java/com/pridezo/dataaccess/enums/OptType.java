/*
 * Defines generic operation codes (add 1, modify 2, delete 3) and a nested enum of meter operation
 * codes 1 to 4. The nested enum resolves codes to constants through a map built when it
 * initializes, read by parseMeterOptType; the outer enum offers only getCode.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 操作类型
 **/
public enum OptType {
    // 新增
    add(1),
    // 修改
    modify(2),
    // 删除
    delete(3);

    // code
    private Integer code;

    OptType(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public enum MeterOptType {
        // 拆表
        DISMANTLED_METER(1, "拆表"),
        // 换表旧表
        EXCHANGE_OLD_METER(2, "换表旧表"),
        // 换表新表
        EXCHANGE_NEW_METER(3, "换表新表"),
        // 装表
        INSTALL_METER(4, "装表");

        /**
         * Filled by the static block below; each int from getCode is autoboxed into an Integer
         * key.
         */
        private static final Map<Integer, MeterOptType> METER_OPT_TYPE_MAP = new HashMap<>();
        // code
        private int code;
        // 描述
        private String description;

        static{
            MeterOptType[] values = MeterOptType.values();
            for (MeterOptType value : values) {
                METER_OPT_TYPE_MAP.put(value.getCode(), value);
            }
        }

        MeterOptType(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public int getCode() {
            return code;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Returns null for null or unknown codes; for example 3 gives EXCHANGE_NEW_METER and 5
         * gives null.
         */
        public static MeterOptType parseMeterOptType(Integer code){
            return METER_OPT_TYPE_MAP.get(code);
        }
    }
}
