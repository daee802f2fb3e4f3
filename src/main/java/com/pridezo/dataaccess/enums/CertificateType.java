/*
 * String-coded identity document types, with a static index from code to constant for reverse
 * lookup.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

public enum CertificateType {
    ID_CARD("1", "身份证"),
    SOCIAL_SECURITY_NUMBER("2", "社会保障号"),
    OFFICER_SOLDIER_CERTIFICATE("3", "军官/士兵证"),
    PASSPORT("4", "护照"),
    OTHER("5", "其他");

    private final String code;
    private final String description;

    /**
     * Filled once by the static block below, which runs after every constant has been constructed,
     * so the index holds all five entries.
     */
    private static Map<String, CertificateType> certificateTypeMap = new HashMap<>();

    static {
        for (CertificateType type : values()) {
            certificateTypeMap.put(type.getCode(), type);
        }
    }

    CertificateType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Exact string match only: "1" yields ID_CARD, while "01", "6" or null return null.
     */
    public static CertificateType parseCertificateType(String code) {
        return certificateTypeMap.get(code);
    }
}
