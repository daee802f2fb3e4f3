/*
 * Pairs three business types with text codes and labels.
 */
package com.pridezo.dataaccess.enums;

/**
 * 购气记录业务类型（purchase_history.business_type）
 */
public enum BusinessType {

    /**
     * Codes are Strings, so match them with equals against the column text; "1" never equals
     * Integer 1.
     */
    BUY("1", "购气"),
    OPEN_CARD("2", "开户"),
    REISSUE_CARD("3", "补卡");

    private final String code;
    private final String description;

    BusinessType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
