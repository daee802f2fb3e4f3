/*
 * Gender with string codes "1" and "2" and display labels, resolved from a code through a static
 * map built at class initialisation.
 */
package com.pridezo.dataaccess.enums;

import java.util.HashMap;
import java.util.Map;

public enum Gender {

    MALE("1", "先生"),
    FEMALE("2", "女士");

    /**
     * Filled by the static block below, which runs after the constants exist.
     */
    private static Map<String, Gender> genderMap = new HashMap<>();

    static {
        Gender[] genders = Gender.values();
        for (Gender gender : genders) {
            genderMap.put(gender.getCode(), gender);
        }
    }

    private final String code;

    private final String description;

    private Gender(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public static Gender parseGender(final String gender) {
        // Gives null for null or unknown codes, for example "3".
        return genderMap.get(gender);
    }
}
