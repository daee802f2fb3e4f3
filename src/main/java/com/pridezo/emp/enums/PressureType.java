/*
 * Maps string codes of pressure test kinds to labelled constants, with NULL as the lookup
 * fallback.
 */
package com.pridezo.emp.enums;

public enum PressureType {
    NULL("", ""),
    PRESSURE_MONITORING("Main_riser_inspection", "主立管保压"),
    INDOOR_HORIZONTAL_PIPE("Indoor_horizontal_pipe", "室内水平管"),
    VERTICAL_PIPE_WITH_HORIZONTAL_PIPE("Vertical_pipe_with_horizontal_pipe", "立管带水平管带表"),
    DAYNIGHT("Daynight", "夜间保压");

    public String code;
    public String str;


    /**
     * Enum constants are single shared instances, so this setter changes the code for every holder
     * of that constant and for later getPressureType lookups.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }


    public String getCode() {
        return code;
    }

    PressureType(String code, String str) {
        this.code = code;
        this.str = str;
    }


    public static PressureType getPressureType(String code) {
        for (PressureType pressureType : PressureType.values()) {
            // The match is case-sensitive: "Daynight" yields DAYNIGHT, but "daynight" yields NULL.
            if (code.equals(pressureType.code)) {
                return pressureType;
            }
        }
        return PressureType.NULL;
    }
}
